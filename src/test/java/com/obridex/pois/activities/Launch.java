package com.obridex.pois.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obridex.pois.Tasks;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays the user and Android between the app's screens: answers dialogs, starts what an activity
 * started and hands results back.
 */
public final class Launch {

    /** Set by StartApp to print what the user sees. */
    static boolean verbose;

    public static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (verbose) {
            System.out.println("[dialog] " + title(dialog) + ": "
                    + ((ShadowAlertDialog) Shadow.extract(dialog)).getMessage());
        }
        return dialog;
    }

    public static String title(AlertDialog dialog) {
        return String.valueOf(((ShadowAlertDialog) Shadow.extract(dialog)).getTitle());
    }

    /** Presses the latest dialog's positive button. */
    public static void ok() {
        AlertDialog dialog = dialog();
        if (verbose) {
            System.out.println("[press] " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tasks.settle();
    }

    /** Creates the activity that the caller started last, as Android would. */
    public static <T extends Activity> T started(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        if (verbose) {
            System.out.println("[screen] " + intent.getComponent().getShortClassName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Tasks.settle();
        return activity;
    }

    /** Hands the finished activity's result back to the activity that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        Tasks.settle();
    }

    /**
     * A first launch against the served data: Download, the sync and its OK, then the 3 s until
     * the menu opens. Returns the opened MenuActivity.
     */
    public static MenuActivity firstLaunch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
        ok();
        SyncActivity sync = started(main, SyncActivity.class);
        ok();
        returnResult(main, sync);
        Tasks.settleFor(3);
        return started(main, MenuActivity.class);
    }
}
