/*
 * Declares the playback state enum, whose only value is Paused.
 */
package com.mivorio.dev690869.app728355;

/**
 * Audio service names used by InterstitialHelperBase.AudioServiceReceiver.
 */
final class AudioService {
    enum PlaybackState {
        Paused
    }
}
