/*
 * Turns dp values into pixel counts using the given context's display metrics.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density conversions
 */
final class DensityUtil {
    /**
     * Converts dp to whole pixels for this display, rounded to the nearest pixel.
     */
    static int dpToPx(Context context, float dp) {
        // Example: at density 2.0, 1.3 dp is 2.6 px, which rounds to 3.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
