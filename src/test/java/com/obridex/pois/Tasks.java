package com.obridex.pois;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/**
 * Runs the app's AsyncTasks on the test thread: each background step, then what it posts to the
 * main looper, until nothing is left.
 */
public final class Tasks {

    private static PausedExecutorService executor;

    public static void install() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    public static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    public static void settleFor(long seconds) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
        settle();
    }
}
