// Plain stand-in for the video player, a renderer that is not rebuilt: keeps its listeners and its media.
package g2;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public class g0_2 {
    public final List<a_2> listeners = new ArrayList<>();
    public String media;
    public boolean playing;

    public void addListener(a_2 listener) {
        listeners.add(listener);
    }

    public void play(String url) {
        media = url;
        playing = true;
    }

    public void J() {
        playing = false;
    }

    public void P(boolean reset) {
        playing = false;
        if (reset) {
            media = null;
        }
    }

    public void release() {
        P(true);
        listeners.clear();
    }

    public interface a_2 {
        void A(k_2 error);
        void C(boolean isLoading);
        void F(o0_2 timeline, Object manifest, int reason);
        void M(TrackGroupArray trackGroups, r3.c trackSelections);
        void P(boolean isPlaying);
        void d(boolean playWhenReady, int playbackState);
        void e(boolean shuffleModeEnabled);
        void f(int reason);
        void o();
        void onRepeatModeChanged(int repeatMode);
        void c(int playbackSuppressionReason);
        void s(o0_2 timeline, int reason);
        void u(e0_2 playbackParameters);
    }
}
