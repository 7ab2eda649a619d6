/*
 * A FeatureHandler with no effect: it is never active, never shows, handles no item and ranks at
 * priority zero, so each method returns false or 0.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * No-op feature handler
 */
public final class NoOpNativeHandler extends FeatureHandler {
	@Override
	protected final boolean isActive() { return false; }
	@Override
	protected final boolean shouldShow(Activity activity, View view) { return false; }
	@Override
	public final boolean handleItem(Activity activity, ViewGroup view, int itemId) { return false; }
	@Override
	protected final int getPriority() { return 0; }
}
