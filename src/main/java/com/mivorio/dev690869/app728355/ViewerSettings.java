/*
 * Process-wide holder, made on the first getInstance call, that binds the shared ImageLoader; any
 * later Context passed in is ignored.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;

/**
 * Settings shared by every page of the photo viewer: the loader the pages load their photos with.
 */
public final class ViewerSettings {
    /**
     * Package-visible so tests can clear it along with ImageLoader.instance.
     */
    static ViewerSettings instance = null;

    final ImageLoader imageLoader;

    private ViewerSettings(Context context) {
        // Also creates the ImageLoader singleton if this is its first use.
        imageLoader = ImageLoader.getInstance(context);
    }

    public static ViewerSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ViewerSettings(context);
        }
        return instance;
    }
}
