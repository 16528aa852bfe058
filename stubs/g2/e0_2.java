// Stand-in for the video player's playback parameters.
package g2;

public class e0_2 {
}
