/*
 * Puts a loaded bitmap into an ImageView, but only while the view still exists and its tag still
 * equals, ignoring case, the URL this load was started for. On a match the tag is cleared, so any
 * later delivery to the same view is dropped.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Image Loading Callback Helper Class (ImageView)
 */
public final class ImageViewLoadCallback implements ImageLoader.ImageLoadCallback {
    /**
     * A soft reference lets the view be reclaimed; once it is gone, the callback does nothing.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final String expectedTag;

    public ImageViewLoadCallback(ImageView imageView, String url) {
        imageViewRef = new SoftReference<>(imageView);
        expectedTag = url;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            if (tag != null && tag instanceof String) {
                String tagString = (String) tag;
                if (tagString != null ? tagString.equalsIgnoreCase(expectedTag) : true) {
                    imageView.setImageDrawable(drawable);
                    // Clearing the tag marks the view as served, so a second result for this URL
                    // no longer matches.
                    imageView.setTag(null);
                }
            }
        }
    }
}
