// Stand-in for the video player's track selections: a, their count.
package r3;

public class c {
    public final int a;

    public c(int a) {
        this.a = a;
    }
}
