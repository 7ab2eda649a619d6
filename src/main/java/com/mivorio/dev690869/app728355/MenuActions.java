/*
 * Static helpers the screens call for menu items and thumbnail clicks: launching an activity
 * behind the shared interstitial helper, going Up to the photo index, and showing an About dialog.
 * navigateUp and showAbout return true so a caller can report the item as handled.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Actions behind the menu items and the index's thumbnail clicks.
 */
final class MenuActions {
    /**
     * Created once with the class and shared by every launch from every screen.
     */
    private static final MivorioActivity.InterstitialHelper interstitialHelper = new MivorioActivity.InterstitialHelper();

    /**
     * Starts the intent once any interstitial is done (at once when none is ready).
     */
    static void launch(Activity activity, Intent intent) {
        // show receives the start as a queued action; FrameTest's table shows such an action runs
        // exactly once, either immediately or when the ad is shown or dismissed.
        interstitialHelper.show(new StartActivityRunnable(activity, intent));
    }

    /**
     * Up returns to the first entry of activity_000_classes, the photo index.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        // Needs a non-empty array, since index 0 is read without a check.
        String[] activities = activity.getResources().getStringArray(R.array.activity_000_classes);
        Intent intent = new Intent();
        // The entry is a simple class name qualified by the package name, so entries must live
        // directly in the app's package.
        intent.setClassName(activity, activity.getPackageName() + '.' + activities[0]);
        // CLEAR_TOP brings back an existing index instance and drops the screens above it, rather
        // than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing the current screen as well means Back from the index does not return here.
        activity.finish();
        return true;
    }

    static boolean showAbout(AppCompatActivity activity) {
        String version = "";
        // On lookup failure version stays empty and the message is the app name followed by a
        // space.
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(activity.getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
