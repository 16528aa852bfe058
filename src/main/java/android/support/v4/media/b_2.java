package android.support.v4.media;

public class b_2 {
    public static String a(String text, StringBuilder builder, String value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }
}
