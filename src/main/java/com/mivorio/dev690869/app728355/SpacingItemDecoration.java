/*
 * Gives every RecyclerView item a 2 dp gap on each side, and gives the RecyclerView itself the
 * same padding with clipping to padding turned off. Neighbouring items end up 4 dp apart (2 + 2),
 * and edge items sit 4 dp from the border (2 dp padding plus 2 dp offset).
 */
package com.mivorio.dev690869.app728355;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing ItemDecoration
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        spacing = DensityUtil.dpToPx(context, 2.0f);
    }

	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the left padding is compared, so the padding is set on the first call and skipped
		// afterwards unless the left padding changes.
		if (parent.getPaddingLeft() != spacing) {
			parent.setPadding(spacing, spacing, spacing, spacing);
			parent.setClipToPadding(false);
		}
		outRect.top = spacing;
		outRect.bottom = spacing;
		outRect.left = spacing;
		outRect.right = spacing;
	}
}
