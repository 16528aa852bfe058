// Stand-in for the video player's track format: its mime type, language and label.
package com.google.android.exoplayer2;

public class Format {
    public final String sampleMimeType;
    public final String language;
    public final String label;

    public Format(String sampleMimeType, String language, String label) {
        this.sampleMimeType = sampleMimeType;
        this.language = language;
        this.label = label;
    }
}
