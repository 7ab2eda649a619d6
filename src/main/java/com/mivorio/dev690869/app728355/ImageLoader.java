/*
 * Turns asset paths into BitmapDrawables for views. A lookup first checks a memory cache bounded
 * by bitmap size. On a miss the path is queued on one background thread, which opens the asset,
 * decodes it through BitmapSampler, caches the result and posts it to the caller's callback on the
 * main thread. One process-wide instance holds the cache, executor and application context, so
 * every caller shares decoded bitmaps.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads asset bitmaps off the main thread and keeps them in a memory cache keyed by asset path.
 */
public final class ImageLoader {
    public interface ImageLoadCallback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    /**
     * Package-visible so tests can drop it and start with an empty cache; getInstance creates it
     * lazily.
     */
    static ImageLoader instance = null;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker decodes one asset at a time, so callbacks arrive in request order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Sized in kilobytes: an eighth of the heap.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            // Weighs each entry in kilobytes to match the capacity: a 1024x768 ARGB_8888 bitmap is
            // 3,145,728 bytes, so it counts 3072; with a 256 MB heap the cache holds 32768 KB,
            // about ten such bitmaps.
            return value.getBitmap().getByteCount() / 1024;
        }
    };

    private ImageLoader(Context context) {
        // Keeping the application context stops the shared instance from holding the first
        // caller's activity alive.
        this.context = context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context) {
        // Only the first caller's context is used; later arguments are ignored.
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null; in that case the asset is decoded on the loader's one
     * background thread, in the order asked, and the callback receives it on the main thread. A
     * failed load calls nothing.
     */
    public BitmapDrawable loadBitmap(final String assetPath, final ImageLoadCallback cb) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            // A hit returns at once and never calls cb.
            return cached;
        }
        // Two misses for the same path each queue a decode; the later one replaces the earlier
        // cache entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                InputStream stream = null;
                try {
                    stream = new BufferedInputStream(context.getAssets().open(assetPath));
                    // decodeSampled reads the bounds, then resets to this mark for the full decode. The
                    // limit reaches one byte past the whole asset, so a read up to its end keeps the mark.
                    stream.mark(stream.available() + 1);
                    bitmap = BitmapSampler.decodeSampled(stream);
                } catch (IOException e) {
                    // A missing or unreadable asset leaves bitmap null, so nothing is cached or
                    // delivered.
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs after success or failure; a failed open leaves stream null, hence
                        // the check.
                        if (stream != null)
                            stream.close();
                    } catch (IOException ignored) {}
                }
                // A null decode result is dropped the same way as an IOException.
                if (bitmap != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Cached before posting, so a request made after this point hits the cache
                    // instead of decoding again.
                    cache.put(assetPath, drawable);
                    // Hands off to the main thread so the callback may touch views.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // cb is only dereferenced on a miss, which lets ViewerTest pass null
                            // for a path it knows is cached.
                            cb.onBitmapLoaded(drawable);
                        }
                    });
                }
            }
        });
        // Null means the drawable will come through cb later, or never if loading fails.
        return null;
    }
}
