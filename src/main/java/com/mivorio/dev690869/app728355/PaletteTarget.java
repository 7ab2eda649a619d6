package com.mivorio.dev690869.app728355;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands the loaded palette to a callback
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
	private final int width;
	private final int height;
	PaletteCallback callback;

	/**
	 * Both sizes are Integer.MIN_VALUE, Glide's original-size value, so the source is requested at
	 * full size.
	 */
	public PaletteTarget(PaletteCallback callback) {
		this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	private PaletteTarget(PaletteCallback callback, int width, int height) {
		this.callback = callback;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void a(com.bumptech.glide.f.b.g cb) {
		// Sizes must either both be positive or be the original-size value, as the message states.
		if (!com.bumptech.glide.h.h.a(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		cb.a(width, height);
	}

	@Override
	public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
		// The resource is cast without a check; with a null callback the result is dropped.
		android.support.v7.d.b palette = (android.support.v7.d.b) resource;
		if (callback != null) {
			callback.onPaletteReady(palette);
		}
	}

	@Override
	public final void a(Drawable placeholder) {
		super.a(placeholder);
	}

	@Override
	public final void a(Exception cause, Drawable errorDrawable) {
		super.a(cause, errorDrawable);
	}
}
