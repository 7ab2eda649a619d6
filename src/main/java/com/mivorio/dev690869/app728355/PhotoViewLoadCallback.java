/*
 * Puts a loaded bitmap into a PhotoView, but only while the view is still reachable and its tag
 * still equals, ignoring case, the URL the load was started for. A match clears the tag, so later
 * results for the same view are ignored.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

/**
 * Image Loading Callback Helper Class (PhotoView)
 */
public final class PhotoViewLoadCallback implements ImageLoader.ImageLoadCallback {
    /**
     * A soft reference lets the view be reclaimed; once it is gone, the delivery is silently
     * skipped.
     */
    private final SoftReference<PhotoView> photoViewRef;
    private final String expectedTag;

    public PhotoViewLoadCallback(PhotoView photoView, String url) {
        photoViewRef = new SoftReference<>(photoView);
        expectedTag = url;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        PhotoView photoView = photoViewRef.get();
        if (photoView != null) {
            Object tag = photoView.getTag();
            if (tag != null && tag instanceof String) {
                String tagString = (String) tag;
                if (tagString != null ? tagString.equalsIgnoreCase(expectedTag) : true) {
                    photoView.setImageDrawable(drawable);
                    // Clearing the tag marks this view as served, so a repeated result no longer
                    // matches.
                    photoView.setTag(null);
                }
            }
        }
    }
}
