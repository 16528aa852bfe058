// Stand-in for the video player's playback parameters.
package com.google.android.exoplayer2;

/**
 * Empty here; the library's class carries speed and pitch.
 */
public class PlaybackParameters {
}
