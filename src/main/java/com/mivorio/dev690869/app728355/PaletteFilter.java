/*
 * Defines eight Palette targets that split lightness into quarters from light to dark, each
 * quarter in a vivid form (saturation 0.5 to 1) and a muted form (0 to 0.5). All are built by one
 * helper, so they differ only in their ranges; odd-numbered targets are the vivid ones.
 */
package com.mivorio.dev690869.app728355;

import android.support.v7.graphics.Target;

/**
 * Palette targets in four lightness bands, each vivid and muted. Weights sum to 1, so
 * normalizing them leaves them unchanged.
 */
final class PaletteFilter {
	/**
	 * Example: lightness 0.75 to 1 aiming at 0.875, saturation 0.5 to 1 aiming at 0.75, so a
	 * light, strong colour.
	 */
	static final Target customTarget1 = target(0.75f, 0.875f, 1f, 0.5f, 0.75f, 1f);
	static final Target customTarget2 = target(0.75f, 0.875f, 1f, 0f, 0.25f, 0.5f);
	static final Target customTarget3 = target(0.5f, 0.625f, 0.75f, 0.5f, 0.75f, 1f);
	static final Target customTarget4 = target(0.5f, 0.625f, 0.75f, 0f, 0.25f, 0.5f);
	static final Target customTarget5 = target(0.25f, 0.375f, 0.5f, 0.5f, 0.75f, 1f);
	static final Target customTarget6 = target(0.25f, 0.375f, 0.5f, 0f, 0.25f, 0.5f);
	static final Target customTarget7 = target(0f, 0.125f, 0.25f, 0.5f, 0.75f, 1f);
	static final Target customTarget8 = target(0f, 0.125f, 0.25f, 0f, 0.25f, 0.5f);

	/**
	 * Each range's target is its midpoint; lightness counts twice as much as saturation or
	 * population when swatches are scored.
	 */
	private static Target target(float minLightness, float targetLightness, float maxLightness,
			float minSaturation, float targetSaturation, float maxSaturation) {
		return new Target.Builder()
				.setMinimumLightness(minLightness)
				.setTargetLightness(targetLightness)
				.setMaximumLightness(maxLightness)
				.setMinimumSaturation(minSaturation)
				.setTargetSaturation(targetSaturation)
				.setMaximumSaturation(maxSaturation)
				.setSaturationWeight(0.25f)
				.setLightnessWeight(0.5f)
				.setPopulationWeight(0.25f)
				.build();
	}
}
