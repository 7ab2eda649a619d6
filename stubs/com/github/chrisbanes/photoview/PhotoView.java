/*
 * Only the two-argument constructor exists, unlike the library's PhotoView, which also has a
 * context-only constructor.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView), which no registry here
 * serves: a plain ImageView without zooming, with only the constructor its layout needs.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
