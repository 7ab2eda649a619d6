package com.mivorio.dev690869.app728355;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serialized Palette Helper Class
 */
final class SerializedPalette implements Serializable {
	android.support.v7.d.b palette;
	/**
	 * Maps a key built from a target's fields back to the shared target instance, covering six
	 * constants of c and eight PaletteFilter targets.
	 */
	private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();
	static {
		// Two targets with identical fields produce the same key, and the later put replaces the
		// earlier one.
		swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
		swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
		swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
		swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
		swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
		swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

		swatchKeys.put(swatchKey(PaletteFilter.customTarget1), PaletteFilter.customTarget1);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget2), PaletteFilter.customTarget2);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget3), PaletteFilter.customTarget3);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget4), PaletteFilter.customTarget4);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget5), PaletteFilter.customTarget5);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget6), PaletteFilter.customTarget6);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget7), PaletteFilter.customTarget7);
		swatchKeys.put(swatchKey(PaletteFilter.customTarget8), PaletteFilter.customTarget8);
	}

	public SerializedPalette(android.support.v7.d.b palette) {
		this.palette = palette;
	}

	/**
	 * Joins ten fields with underscores in a fixed order: j, i[2], i[1], h[0], h[1], h[2], i[0],
	 * g[0], g[1], g[2]. Equal fields always give equal keys.
	 */
	private static String swatchKey(android.support.v7.d.c swatch) {
		StringBuilder sb = new StringBuilder();
		sb.append(swatch.j);
		sb.append("_").append(swatch.i[2]);
		sb.append("_").append(swatch.i[1]);
		sb.append("_").append(swatch.h[0]);
		sb.append("_").append(swatch.h[1]);
		sb.append("_").append(swatch.h[2]);
		sb.append("_").append(swatch.i[0]);
		sb.append("_").append(swatch.g[0]);
		sb.append("_").append(swatch.g[1]);
		sb.append("_").append(swatch.g[2]);
		return sb.toString();
	}
}
