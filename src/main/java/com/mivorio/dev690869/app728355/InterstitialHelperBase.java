package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a queued action around an interstitial ad. runPendingAction clears the action after running
 * it, so each queued action runs at most once across show and the notify callbacks.
 */
public abstract class InterstitialHelperBase {
    /**
     * A {@code Runnable} representing an action to be executed after the ad.
     */
    private Runnable pendingAction;
    boolean enabled = true;

    /**
     * Receiver that remembers the paused audio item.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // PlaybackState.valueOf throws if the state extra is missing or unrecognized.
            if (intent != null && "".equals(intent.getAction())) {
                String extra = intent.getStringExtra("");
                AudioService.PlaybackState state = AudioService.PlaybackState.valueOf(extra);
                switch (state) {
                    case Paused:
                        // Only the first pause after arming is recorded, because the flag is
                        // cleared right away.
                        if (awaitingAudioResume) {
                            pendingAudio = intent.getParcelableExtra("");
                            awaitingAudioResume = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Listener for events from the audio service.
     */
    static AudioServiceReceiver audioReceiver;

    /**
     * Context for obtaining an application reference when needed.
     */
    static Context appContext;

    static AudioItem pendingAudio;
    static boolean awaitingAudioResume;

    /**
     * Queue an action to perform after the ad and check whether an ad is ready.
     *
     * If no ad is ready, the action is performed immediately.
     *
     * @param nextAction The action to perform after the ad is closed.
     * @return True if an ad is ready, false otherwise.
     */
    public final boolean show(Runnable nextAction) {
        // Stored first so the runPendingAction calls below have an action to consume.
        pendingAction = nextAction;
        boolean result = false;

        // When idle, no ad can interrupt, so the action runs immediately.
        if (getState() == InterstitialState.STATE_IDLE) {
            runPendingAction();
            AdManager.refresh();
        }

        if (isReady()) {
            result = true;
        }

        // No ad is ready; run the action. A ready ad keeps it queued until the ad closes.
        if (!result) {
            runPendingAction();
            AdManager.refresh();
        }

        return result;
    }

    /**
     * Call when the ad is closed.
     */
    protected void onAdClosed() {
        // Default implementation does nothing
    }

    /**
     * Perform the pending action, if one is queued.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Inform the helper that the ad was dismissed.
     */
    protected final void notifyDismissed() {
        // The action runs only once the ad is showing or closed. A refresh is requested in every
        // state.
        if (getState() == InterstitialState.STATE_SHOWING || getState() == InterstitialState.STATE_CLOSED) {
            runPendingAction();
        }

        AdManager.refresh();
    }

    /**
     * Inform the helper that the ad was shown.
     */
    protected final void notifyShown() {
        if (getState() == InterstitialState.STATE_CLOSED) {
            runPendingAction();
        }

        AdManager.refresh();
    }

    /**
     * Is an ad ready to show?
     *
     * @return True if an ad is ready to show, false otherwise.
     */
    protected abstract boolean isReady();

    /**
     * Is an ad loaded and ready to be shown?
     *
     * @return True if an ad is loaded, false otherwise.
     */
    protected abstract boolean isLoaded();

    /**
     * Load an ad for future viewing.
     */
    protected abstract void load();

    /**
     * Get the current in-progress state.
     *
     * @return The current state, represented by applicable {@link InterstitialState} constants.
     */
    protected abstract int getState();

    /**
     * Show the ad in the given activity.
     *
     * @return True if the ad was shown successfully, false otherwise.
     */
    protected abstract boolean showAd(Activity activity);
}
