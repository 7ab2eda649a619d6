/*
 * Groups the styleable attribute arrays of SlidingPanel and TintableImageView, copied from R under
 * the view names.
 */
package com.mivorio.dev690869.app728355;

/**
 * Styleable arrays of the app's custom views.
 */
final class StyleableResources {
    static final class Styleables {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
