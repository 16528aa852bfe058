package android.support.v4.media;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class a_2 {
    public static String i(String text, StringBuilder builder, int value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static void w(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
    }

    public static void a(Player.EventListener listener, Timeline timeline, int reason) {
        listener.onTimelineChanged(timeline, null, reason);
    }
}
