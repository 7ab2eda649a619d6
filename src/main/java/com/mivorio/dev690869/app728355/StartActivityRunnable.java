/*
 * Holds a context and an intent, and starts that activity when run is called, so the start can be
 * scheduled as a Runnable.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.content.Intent;

/**
 * Runnable that starts an activity
 */
public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
