// Stand-in for the video player's timeline.
package com.google.android.exoplayer2;

/**
 * Concrete and empty here; the library's Timeline is abstract.
 */
public class Timeline {
}
