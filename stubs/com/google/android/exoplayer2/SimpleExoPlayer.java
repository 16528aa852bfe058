// Plain stand-in for the video player, a renderer that is not rebuilt: keeps its listeners and its media.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    public final List<EventListener> listeners = new ArrayList<>();
    public String media;
    private boolean playing;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * The library has no play method that takes a URL; this one starts playing at once.
     */
    public void play(String url) {
        media = url;
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void stop(boolean reset) {
        playing = false;
        if (reset) {
            media = null;
        }
    }

    public void release() {
        stop(true);
        listeners.clear();
    }
}
