/*
 * A Glide target that takes a loaded Palette and passes it to a PaletteCallback; load start and
 * load failure just defer to BaseTarget. The public constructor sets both sizes to
 * Integer.MIN_VALUE, the value Glide uses for original size, which passes the check in getSize.
 * Any other invalid pair makes getSize throw.
 */
package com.mivorio.dev690869.app728355;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands the loaded palette to a callback
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
	private final int width;
	private final int height;
	/**
	 * This field is package-visible and not final; while it is null, delivered palettes are
	 * dropped.
	 */
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback callback) {
		this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	private PaletteTarget(PaletteCallback callback, int width, int height) {
		this.callback = callback;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
		if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		// Reports the stored size so Glide can start the load.
		cb.onSizeReady(width, height);
	}

	@Override
	public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
		// The request must produce a Palette, or this cast throws.
		android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
		if (callback != null) {
			callback.onPaletteReady(palette);
		}
	}

	@Override
	public final void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	@Override
	public final void onLoadFailed(Exception cause, Drawable errorDrawable) {
		super.onLoadFailed(cause, errorDrawable);
	}
}
