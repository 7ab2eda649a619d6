/*
 * An animation listener that sets a view to GONE when the animation ends. The view is held weakly
 * so the listener does not keep it alive, and nothing happens once the view has been collected.
 */
package com.mivorio.dev690869.app728355;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Visibility Animation Helper
 */
final class VisibilityOnAnimationEnd implements Animation.AnimationListener {
	final WeakReference<View> viewRef;
	/**
	 * The only constructor sets this to GONE.
	 */
	final int targetVisibility;

	public VisibilityOnAnimationEnd(View view) {
		this.viewRef = new WeakReference<>(view);
		targetVisibility = View.GONE;
	}

	public final void onAnimationEnd(Animation animation) {
		View view = viewRef.get();
		if (view != null) {
			view.setVisibility(targetVisibility);
		}
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
