/*
 * Decodes an image stream into a bitmap scaled down by a power-of-two sample size, so that a large
 * image is never fully loaded into memory. decodeSampled first reads only the image bounds, then
 * asks calculateInSampleSize for a factor that fits a 1024 by 1024 box. That box can be narrowed
 * further by the static maxWidth and maxHeight. It then rewinds the stream and decodes the pixels
 * at that factor.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper for loading bitmaps from streams with a frugal amount of memory
 */
public final class BitmapSampler {
    /**
     * Zero means no extra limit; any positive value caps the requested width, and maxHeight below
     * does the same for height.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A positive maximum lowers the requested size, never raises it
        int widthLimit = maxWidth > 0 ? maxWidth : reqWidth;
        int heightLimit = maxHeight > 0 ? maxHeight : reqHeight;

        if (reqWidth > widthLimit) {
            reqWidth = widthLimit;
        }
        if (reqHeight > heightLimit) {
            reqHeight = heightLimit;
        }

        // Doubles until both sides fit. For a 4000x3000 image with a 1024 request: factor 1 gives
        // 4000x3000, factor 2 gives 2000x1500, and factor 4 gives 1000x750, which fits, so the
        // result is 4. With maxWidth 512 the same image needs factor 8 (500x375).
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try {
            // The bounds pass has consumed the stream, so it must be rewound before the real
            // decode; the caller's stream has to support reset for this.
            stream.reset();
        } catch (IOException ignored) {}
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
