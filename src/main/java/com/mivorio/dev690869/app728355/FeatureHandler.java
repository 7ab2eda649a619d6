/*
 * Abstract contract for optional features such as ads, which report activity and visibility per
 * view, handle items and carry a priority.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the feature handlers (ads and the like).
 */
public abstract class FeatureHandler {
	protected abstract boolean isActive();
	protected abstract boolean shouldShow(Activity activity, View view);
	public abstract boolean handleItem(Activity activity, ViewGroup view, int itemId);
	protected abstract int getPriority();
}
