// Stand-in for the video player's track format: k, its mime type; C, its language; c, its label.
package com.google.android.exoplayer2;

public class Format {
    public final String k;
    public final String C;
    public final String c;

    public Format(String k, String C, String c) {
        this.k = k;
        this.C = C;
        this.c = c;
    }
}
