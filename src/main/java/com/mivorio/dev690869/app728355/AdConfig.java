/*
 * Declares the ad placement enum, whose only value is BANNER.
 */
package com.mivorio.dev690869.app728355;

/**
 * Ad configuration
 */
final class AdConfig {
    enum AdPlacement {
        BANNER
    }
}
