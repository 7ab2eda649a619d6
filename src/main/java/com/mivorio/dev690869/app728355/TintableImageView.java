/*
 * An ImageView that tints its drawable from a ColorStateList read from the first TintableImageView
 * styleable attribute, applied as an SRC_IN colour filter. The colour for the current drawable
 * state is set once after the attributes load. It is set again on every drawable state change, but
 * only when the list is stateful.
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
	private ColorStateList tintColors;
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTintAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadTintAttributes(context, attrs, defStyle);
	}

	private void applyTint() {
		if (tintColors != null) {
			// getColorForState falls back to 0 when no state in the list matches the current
			// drawable state.
			setColorFilter(tintColors.getColorForState(getDrawableState(), 0), tintMode);
		}
	}

	@SuppressWarnings("ResourceType")
	private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle) {
		try {
			if (context == null) { return; }
			TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableResources.Styleables.TintableImageView, defStyle, 0);
			int tintColorsResource = a.getResourceId(0, 0);
			// A resource reference is resolved through AppCompatResources, which handles colour
			// state list resources; an inline colour has no resource id and is read directly.
			if (tintColorsResource != 0) {
				tintColors = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintColorsResource);
			} else {
				tintColors = a.getColorStateList(0);
			}

			a.recycle();
			applyTint();
		} catch(Resources.NotFoundException ignored) {}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (tintColors != null) {
			// A stateless list holds one colour that was already applied, so it is not applied
			// again.
			if (tintColors.isStateful()) {
				applyTint();
			}
		}
	}
}
