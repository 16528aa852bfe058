/*
 * Runs Spark under Robolectric, driving it through the player listener it registers and the engine
 * listener it hands to TvCar. The main looper's clock moves only by hand, so timer ticks, retries
 * and hiding happen only inside wait.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import io.binstream.libtvcar.TvCar;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SparkTest {
    private Spark start(String mode, String... sources) {
        // setup() carries the activity through creation to resume, so play has already run when
        // this returns.
        Intent intent = new Intent().putExtra("mode", mode).putExtra("sources", sources);
        return Robolectric.buildActivity(Spark.class, intent).setup().get();
    }

    private static Player.EventListener playerSide(Spark spark) {
        // The only listener added to the player is the one onCreate registers.
        return spark.player.listeners.get(0);
    }

    private static void wait(int seconds) {
        // Runs each main-thread task that falls due within the given seconds, such as PlayTimer
        // ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The README's start: mvn -q test -Dtest=SparkTest#start -Dspark.mode=... -Dspark.sources=a,b
    @Test
    public void start() {
        // Without properties, it plays a and then b in VOD mode.
        Spark spark = start(System.getProperty("spark.mode", "VOD"), System.getProperty("spark.sources", "a,b").split(","));
        System.out.println("Spark " + spark.mode + " plays " + spark.player.media + ", next " + (spark.nextSource != null ? spark.nextSource.url : "none"));
        assertTrue(spark.player.isPlaying());
        assertEquals(spark.sources.get(0).url, spark.player.media);
    }

    @Test
    public void engineCallbacksReachSparkThroughTheBus() {
        Spark spark = start("VOD", "a");
        // TvCar keeps the listener Spark set, so calling it here acts as the engine.
        TvCar.listener.onStart("{\"\":0}");
        assertTrue(spark.isConnected());
        TvCar.listener.onStop("{\"\":0}");
        assertFalse(spark.isConnected());
    }

    @Test
    public void remoteErrorShowsTheTailOfItsText() {
        Spark spark = start("REMOTE", "a");
        // In REMOTE mode an error only shows a toast, and playback goes on. Longer texts are cut
        // to their last 20 characters: the 36-character host message shows as t to the remote
        // host.
        playerSide(spark).onPlayerError(new ExoPlaybackException("Source error: 404"));
        assertEquals("Source error: 404", ShadowToast.getTextOfLatestToast());
        playerSide(spark).onPlayerError(new ExoPlaybackException("timeout"));
        assertEquals(" timeout", ShadowToast.getTextOfLatestToast());
        playerSide(spark).onPlayerError(new ExoPlaybackException("Unable to connect to the remote host"));
        assertEquals("t to the remote host", ShadowToast.getTextOfLatestToast());
        assertTrue(spark.player.isPlaying());
    }

    @Test
    public void liveErrorStopsAndPlaysAgainAfterFourSeconds() {
        Spark spark = start("LIVE", "a");
        // In LIVE mode an error stops playback; the checks at 2 and 5 seconds bracket the
        // four-second retry that PlayTimer's ticks make.
        playerSide(spark).onPlayerError(new ExoPlaybackException("timeout"));
        assertFalse(spark.player.isPlaying());
        wait(2);
        assertFalse(spark.player.isPlaying());
        wait(3);
        assertTrue(spark.player.isPlaying());
        assertEquals("a", spark.player.media);
    }

    @Test
    public void tracksInSeveralLanguagesAddSubtitles() {
        Spark spark = start("VOD", "a");
        TrackGroupArray one = new TrackGroupArray(new TrackGroup(new Format("text/vtt", "en", "English")));
        // A single text language adds no subtitles.
        playerSide(spark).onTracksChanged(one, new TrackSelectionArray(1));
        assertNull(spark.subtitles);
        TrackGroupArray two = new TrackGroupArray(new TrackGroup(new Format("text/vtt", "en", "English")),
                new TrackGroup(new Format("text/vtt", "fr", "French")), new TrackGroup(new Format("video/avc", null, null)));
        // Two languages give two subtitles; the video track adds none, and the repeated call adds
        // none either.
        playerSide(spark).onTracksChanged(two, new TrackSelectionArray(3));
        playerSide(spark).onTracksChanged(two, new TrackSelectionArray(3));
        assertEquals(2, spark.subtitles.size());
        assertEquals(2, spark.controls.getAdapter().getCount());
    }

    @Test
    public void endPlaysTheNextSourceThenCloses() {
        Spark spark = start("VOD", "a", "b");
        // The end of a moves to b, the last source, so nextSource becomes null; a second end finds
        // no next source and closes with finished set.
        playerSide(spark).onPlayerStateChanged(false, Player.STATE_ENDED);
        assertEquals("b", spark.player.media);
        assertNull(spark.nextSource);
        playerSide(spark).onPlayerStateChanged(false, Player.STATE_ENDED);
        assertTrue(spark.isFinishing());
        assertTrue(shadowOf(spark).getResultIntent().getBooleanExtra("finished", false));
    }

    @Test
    public void endWhileConnectedPlaysTheSameSourceAgain() {
        Spark spark = start("VOD", "a", "b");
        // When connected after a successful start, an end replays the current source on the next
        // tick instead of moving on.
        TvCar.listener.onStart("{\"\":0}");
        spark.player.stop();
        playerSide(spark).onPlayerStateChanged(false, Player.STATE_ENDED);
        wait(1);
        assertTrue(spark.player.isPlaying());
        assertEquals("a", spark.player.media);
        assertFalse(spark.isFinishing());
    }

    @Test
    public void playWantedHidesTheControlsAfterFiveSeconds() {
        Spark spark = start("VOD", "a");
        // Wanting play schedules the controls to hide after five seconds: they are still shown at
        // 4 and gone at 5.
        playerSide(spark).onPlayerStateChanged(true, 3);
        wait(4);
        assertEquals(View.VISIBLE, spark.controls.getVisibility());
        wait(1);
        assertEquals(View.GONE, spark.controls.getVisibility());
    }

    @Test
    public void timelineChangeWithoutManifestIsLoggedWithItsReason() {
        Spark spark = start("VOD", "a");
        // The two-argument call forwards to the three-argument one with a null manifest, and the
        // reason the listener logs is read back from ShadowLog.
        playerSide(spark).onTimelineChanged(new Timeline(), 7);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("7", logs.get(logs.size() - 1).msg);
    }
}
