/*
 * Makes a Palette Java-serializable by writing its swatches as colour and population pairs, and
 * its targets as string keys derived from each target's settings. Reading rebuilds the swatches
 * into a new Palette.Builder, resolves each key through the static map of fourteen known targets,
 * and generates the palette again. writeObject and readObject must keep the same order: swatch
 * count, the colour and population pairs, target count, then one key per target.
 */
package com.mivorio.dev690869.app728355;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serialized Palette Helper Class
 */
final class SerializedPalette implements Serializable {
	/**
	 * Transient so that default serialization skips it; writeObject and readObject carry its
	 * contents instead.
	 */
	transient android.support.v7.graphics.Palette palette;
	/**
	 * Maps a key built from a target's fields back to the shared target instance, covering six
	 * constants of Target and eight PaletteFilter targets.
	 */
	private static final Map<String, android.support.v7.graphics.Target> targetsByKey = new HashMap<>();
	static {
		// If two targets produce the same key, the later put replaces the earlier one, and
		// readObject returns that later instance.
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
		targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

		targetsByKey.put(targetKey(PaletteFilter.customTarget1), PaletteFilter.customTarget1);
		targetsByKey.put(targetKey(PaletteFilter.customTarget2), PaletteFilter.customTarget2);
		targetsByKey.put(targetKey(PaletteFilter.customTarget3), PaletteFilter.customTarget3);
		targetsByKey.put(targetKey(PaletteFilter.customTarget4), PaletteFilter.customTarget4);
		targetsByKey.put(targetKey(PaletteFilter.customTarget5), PaletteFilter.customTarget5);
		targetsByKey.put(targetKey(PaletteFilter.customTarget6), PaletteFilter.customTarget6);
		targetsByKey.put(targetKey(PaletteFilter.customTarget7), PaletteFilter.customTarget7);
		targetsByKey.put(targetKey(PaletteFilter.customTarget8), PaletteFilter.customTarget8);
	}

	public SerializedPalette(android.support.v7.graphics.Palette palette) {
		this.palette = palette;
	}

	/**
	 * Writes each swatch as colour and population, then each target by its key.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes nothing of its own, since the only field is transient, but it keeps the stream
		// layout that defaultReadObject expects.
		out.defaultWriteObject();
		List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
		out.writeInt(swatches.size());
		for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<android.support.v7.graphics.Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (android.support.v7.graphics.Target target : targets) {
			out.writeUTF(targetKey(target));
		}
	}

	/**
	 * Rebuilds the palette from the stored swatches with the shared targets the stored keys map to.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		int swatchCount = in.readInt();
		List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>(swatchCount);
		for (int i = 0; i < swatchCount; i++) {
			// Java evaluates arguments left to right, so the first readInt is the colour and the
			// second the population, matching the write order.
			swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
		}
		android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
		int targetCount = in.readInt();
		for (int i = 0; i < targetCount; i++) {
			// Each key resolves to the shared instance in targetsByKey, so the rebuilt palette
			// refers to the same Target objects as the rest of the code.
			builder.addTarget(targetsByKey.get(in.readUTF()));
		}
		// generate works out again which swatch each target selects from the restored swatches;
		// those choices are never stored.
		palette = builder.generate();
	}

	/**
	 * Joins ten fields with underscores in a fixed order: exclusive, population weight, lightness
	 * weight, minimum/target/maximum lightness, saturation weight, minimum/target/maximum saturation.
	 * Equal fields always give equal keys.
	 */
	private static String targetKey(android.support.v7.graphics.Target target) {
		StringBuilder sb = new StringBuilder();
		// For example, an exclusive target with population weight 0.1 gives a key that starts
		// "true_0.1_", followed by the other eight values in the order above.
		sb.append(target.isExclusive());
		sb.append("_").append(target.getPopulationWeight());
		sb.append("_").append(target.getLightnessWeight());
		sb.append("_").append(target.getMinimumLightness());
		sb.append("_").append(target.getTargetLightness());
		sb.append("_").append(target.getMaximumLightness());
		sb.append("_").append(target.getSaturationWeight());
		sb.append("_").append(target.getMinimumSaturation());
		sb.append("_").append(target.getTargetSaturation());
		sb.append("_").append(target.getMaximumSaturation());
		return sb.toString();
	}
}
