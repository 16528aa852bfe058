// Stand-in for the app's string decoder: the strings stay hidden, so it hands back what it is given.
package strings;

public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
