/*
 * Static answers about how to set a wallpaper without the attach-data chooser, plus a launcher for
 * the system picker.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.content.Intent;

/**
 * How a wallpaper is set where the "set as" chooser is missing or not wanted.
 */
final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /**
     * Before API 9 the app streams the image straight into WallpaperManager rather than going
     * through the ACTION_ATTACH_DATA chooser.
     */
    static boolean isChooserPreferred() {
        // Returns false at every API level.
        return false;
    }

    /**
     * ACTION_SET_WALLPAPER, the system's wallpaper picker, is part of the platform since API 1.
     */
    static boolean hasWallpaperPicker() {
        return true;
    }

    static void showWallpaperPicker(Activity activity) {
        // Wrapped in a chooser titled set_as_wallpaper, so the user picks among every app that
        // handles ACTION_SET_WALLPAPER.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_wallpaper)));
    }
}
