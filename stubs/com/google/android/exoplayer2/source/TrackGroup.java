// Stand-in for the video player's track group: d, its formats.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public class TrackGroup {
    public final Format[] d;

    public TrackGroup(Format... d) {
        this.d = d;
    }
}
