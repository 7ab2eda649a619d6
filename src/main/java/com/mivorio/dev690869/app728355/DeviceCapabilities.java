/*
 * Answers, from the API level alone and without a Context, whether the device predates wallpaper
 * support.
 */
package com.mivorio.dev690869.app728355;

import android.os.Build;

/**
 * What this device can do, known without a Context.
 */
final class DeviceCapabilities {
    /**
     * Only static queries, so no instance is made.
     */
    private DeviceCapabilities() {
    }

    /**
     * Every wallpaper path of the app ends in WallpaperManager or hands the image to it, and
     * WallpaperManager exists from API 5 (Eclair); older devices can't take a wallpaper here.
     */
    static boolean isWallpaperRestricted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
