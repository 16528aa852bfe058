package android.support.v4.media;

import g2.g0_2;
import g2.o0_2;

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

    public static void a(g0_2.a_2 listener, o0_2 timeline, int reason) {
        listener.F(timeline, null, reason);
    }
}
