// Stand-in for the video player's interface: its ended state and its listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_ENDED = 4;

    /**
     * Every method but one is abstract here, whereas the library gives all of them empty default
     * bodies.
     */
    interface EventListener {
        void onPlayerError(ExoPlaybackException error);
        void onLoadingChanged(boolean isLoading);
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
        void onIsPlayingChanged(boolean isPlaying);
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
        void onPositionDiscontinuity(int reason);
        void onSeekProcessed();
        void onRepeatModeChanged(int repeatMode);
        void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason);
        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }
    }
}
