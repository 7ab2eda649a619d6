/*
 * A LinearLayout panel that slides in from, and out past, the bottom of a RelativeLayout parent.
 * setShown acts only when the requested state differs from the current one. Showing pins the panel
 * to the parent's bottom, makes it visible and can slide it up by its own height. Hiding, when
 * animated and partly on screen, slides the panel down while the fade animation plays, and
 * hideListener sets GONE at the end; otherwise the panel becomes GONE at once. The duration comes
 * from the first SlidingPanel styleable attribute and defaults to 300 ms.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
	private int duration = 300;
	/**
	 * Starts false, so a first setShown(false, …) is ignored even when the panel is visible in the
	 * layout.
	 */
	private boolean shown = false;
	private Animation fadeAnimation = null;

	/**
	 * Sets GONE only after the slide-out ends, so the panel stays drawn while it moves.
	 */
	Animation.AnimationListener hideListener = new Animation.AnimationListener() {
		public final void onAnimationEnd(Animation animation) {
			setVisibility(GONE);
		}
		public final void onAnimationStart(Animation animation) {}
		public final void onAnimationRepeat(Animation animation) {}
	};

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.Styleables.SlidingPanel, 0, 0);
		duration = a.getInt(0, 300);
		a.recycle();
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setShown(boolean shown, boolean animate) {
		if (shown != this.shown) {
			// True when any part of the panel is on screen; an off-screen panel is hidden without
			// animation.
			boolean visible = getLocalVisibleRect(new Rect());
			TranslateAnimation translate = null;
			// The true argument makes the slide and the fade share the set's interpolator.
			AnimationSet animation = new AnimationSet(true);

			this.shown = shown;
			if (this.shown) {
				// Replacing the layout params assumes a RelativeLayout parent, whose
				// ALIGN_PARENT_BOTTOM rule pins the panel to the bottom at full width.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(layoutParams);
				setVisibility(VISIBLE);
				if (animate) {
					// Starts one panel height below its resting place: with a height of 200 px, it
					// moves from +200 to 0.
					translate = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0);
				}
			} else {
				if (animate && visible) {
					translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
					translate.setAnimationListener(hideListener);
					animation.addAnimation(fadeAnimation);
				} else {
					setVisibility(GONE);
				}
			}

			// When the change is not animated, or a hide happens off screen, translate stays null
			// and no animation starts.
			if (animate) {
				if (translate != null) {
					animation.addAnimation(translate);
					animation.setDuration(duration);
					animation.setInterpolator(new AccelerateInterpolator(1.0f));
					startAnimation(animation);
				}
			}
		}
	}

	/**
	 * Carries the panel's visibility through a Parcel after the superclass state; writeToParcel
	 * and the Parcel constructor must read and write in the same order.
	 */
	static class SavedState extends BaseSavedState {
		int savedVisibility;

		private SavedState(Parcel in) {
			super(in);
			savedVisibility = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(savedVisibility);
		}

		/**
		 * Parcelable requires this static CREATOR to rebuild a SavedState from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public final SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public final SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
