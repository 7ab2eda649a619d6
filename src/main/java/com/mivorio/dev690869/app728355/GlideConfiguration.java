/*
 * Glide calls applyOptions while building its instance, so preferring ARGB_8888 (four bytes per
 * pixel, with alpha) becomes the decode format for images loaded afterwards. registerComponents
 * adds nothing.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * A {@link com.bumptech.glide.module.GlideModule} implementation that sets the bitmap format to {@link DecodeFormat#PREFER_ARGB_8888}.
 */
public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
