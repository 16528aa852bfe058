// Stand-in for the video player's timeline.
package g2;

public class o0_2 {
}
