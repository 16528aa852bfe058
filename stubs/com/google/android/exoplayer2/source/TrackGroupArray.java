// Stand-in for the video player's track groups: c, their count; d, the groups.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
    public final int c;
    public final TrackGroup[] d;

    public TrackGroupArray(TrackGroup... d) {
        this.c = d.length;
        this.d = d;
    }
}
