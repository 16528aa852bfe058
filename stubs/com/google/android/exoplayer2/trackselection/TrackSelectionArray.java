// Stand-in for the video player's track selections: length, their count.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
    public final int length;

    /**
     * Takes only a count, whereas the library's constructor takes the selections themselves.
     */
    public TrackSelectionArray(int length) {
        this.length = length;
    }
}
