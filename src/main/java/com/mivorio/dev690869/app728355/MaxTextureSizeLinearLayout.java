/*
 * A LinearLayout that, on its first draw, copies the hardware canvas's largest allowed bitmap
 * width and height into BitmapSampler's static fields. Both constructors turn drawing on, because
 * a ViewGroup otherwise skips onDraw.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    @SuppressWarnings("UnusedDeclaration")
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings("UnusedDeclaration")
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Drawing is turned off after one pass, so the limits are read only on the first frame; a
        // software canvas on that frame leaves them unset.
        setWillNotDraw(true);
    }
}
