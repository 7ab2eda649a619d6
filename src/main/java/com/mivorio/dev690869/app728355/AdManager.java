/*
 * Keeps one banner handler, created when the class loads and shared by every call, and asks it per
 * slot whether a banner belongs there; a slot it declines is hidden, and refresh does nothing.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad manager: there is no ad network here, so the banner handler never shows
 * and there is nothing to refresh.
 */
final class AdManager {
    private static final NoOpBannerHandler bannerHandler = new NoOpBannerHandler();

    /**
     * Hides the slot when the banner handler will not show in it.
     */
    static void showBanner(Activity activity, LinearLayout adLayout, AdConfig.AdPlacement placement) {
        // Short-circuits, so shouldShow is asked only of an active handler; the placement argument
        // plays no part, and a slot that passes both checks keeps its current visibility.
        if (!bannerHandler.isActive() || !bannerHandler.shouldShow(activity, adLayout)) {
            adLayout.setVisibility(View.GONE);
        }
    }

    static void refresh() {
        // The stand-in network has no ads to refresh.
    }
}
