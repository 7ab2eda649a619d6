/*
 * A FeatureHandler that stays inactive: it never shows, never consumes a menu item and has
 * priority zero, so every method returns a constant false or 0.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * No-op feature handler
 */
public final class NoOpRewardHandler extends FeatureHandler {
	@Override
	protected final boolean isActive() { return false; }
	@Override
	protected final boolean shouldShow(Activity activity, View contentView) { return false; }
	@Override
	public final boolean handleItem(Activity activity, ViewGroup contentView, int menuItemId) { return false; }
	@Override
	protected final int getPriority() { return 0; }
}
