/*
 * Builds and caches a rectangle drawable painted with a vertical gradient, running from
 * transparent at the top to mostly opaque black at the bottom. The gradient has twelve colour
 * stops whose alpha follows a cubic curve, so the shade stays faint over most of the height and
 * darkens near the bottom edge. The drawable is stored in a ten-entry LRU cache under one fixed
 * key. Later calls return that same instance for as long as it stays cached.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * Shadow Drawable Cache Helper Class
 */
public final class ShadowDrawableCache {
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getShadowDrawable() {
        Drawable shadowDrawable = drawableCache.get(-1526726204);
        if (shadowDrawable == null) {
			//noinspection deprecation
			PaintDrawable paintDrawable = new PaintDrawable();
			//noinspection deprecation
			paintDrawable.setShape(new RectShape());

            int shaderSize = 12;
            // Math.max keeps at least the two stops a LinearGradient needs; with shaderSize 12
            // there are twelve.
            final int[] colors = new int[Math.max(shaderSize, 2)];
            final float startX = 0;
            final float startY = 0;
            final float endX = 0;
            final float endY = 1;

            int r = Color.red(0xe5000000);
            int g = Color.green(0xe5000000);
            int b = Color.blue(0xe5000000);
            // The top byte of 0xe5000000 gives alpha 229, and red, green and blue are all 0.
            int a = Color.alpha(0xe5000000);

            for (int i = 0, n = colors.length; i < n; ++i) {
                // With n = 12, stop 6 has ratio 6/11 ≈ 0.545, a cube of ≈ 0.162 and alpha ≈ 37;
                // stop 11 has ratio 1 and alpha 229.
                float ratio = (float) i / (n - 1);
                float step = (float) Math.pow(ratio, 3);
                step = Math.min(1.0f, step);
                step = Math.max(0.0f, step);
                int alpha = (int) (step * a);
                colors[i] = Color.argb(alpha, r, g, b);
            }

            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                public Shader resize(int width, int height) {
                    // Runs from y = 0 to y = height at x = 0, giving a vertical gradient that is
                    // rebuilt whenever the drawable is resized.
                    return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
                }
            });
            shadowDrawable = paintDrawable;
			drawableCache.put(-1526726204, shadowDrawable);
        }
        return shadowDrawable;
    }
}
