package com.mivorio.dev690869.app728355;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * A {@link com.bumptech.glide.d.a} implementation that sets the bitmap format to {@link DecodeFormat#PREFER_ARGB_8888}.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
