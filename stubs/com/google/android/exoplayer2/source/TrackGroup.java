// Stand-in for the video player's track group: its formats.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Lacks the library's public length field.
 */
public class TrackGroup {
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
