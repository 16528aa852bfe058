// Stand-in for the video player's error.
package g2;

public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
