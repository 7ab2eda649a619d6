/*
 * Finds where the current activity sits in the activity_000_classes string array, and sends two
 * menu item ids to MenuActions.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Navigation Helper Class
 */
final class NavigationHelper {
    static int indexOfActivity(Context context) {
        String[] activities = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String fullClassName = context.getPackageName() + '.';
        // Each entry is a class name relative to the app package: with package com.x, the entry
        // Main matches class com.x.Main. Returns -1 when no entry matches.
        for (int i = 0, n = activities.length; i < n; ++i) {
            if (className.equals(fullClassName + activities[i])) {
                return i;
            }
        }
        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	return MenuActions.navigateUp(activity);
        case R.id.about:
            return MenuActions.showAbout(activity);
        }
        // Any other item id returns false, leaving it unhandled here.
        return false;
    }
}
