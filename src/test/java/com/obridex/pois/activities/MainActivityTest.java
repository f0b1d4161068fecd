package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obridex.pois.R;
import com.obridex.pois.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Tasks.install();
    }

    @Test
    public void failedUpdateCheckShowsErrorDialogWhoseOkFinishes() {
        // The build points the data server at a closed loopback port.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sync_general_error),
                ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tasks.settle();
        assertTrue(activity.isFinishing());
    }
}
