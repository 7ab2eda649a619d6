package com.mivorio.dev690869.app728355;

/**
 * States of an interstitial ad, as InterstitialHelperBase.getState() returns them.
 */
final class InterstitialState {
    static final int STATE_IDLE = 0;
    static final int STATE_LOADED = 1;
    static final int STATE_SHOWING = 2;
    static final int STATE_CLOSED = 3;
}
