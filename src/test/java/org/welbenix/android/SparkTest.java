package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import g2.g0_2;
import g2.k_2;
import g2.o0_2;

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
        Intent intent = new Intent().putExtra("mode", mode).putExtra("sources", sources);
        return Robolectric.buildActivity(Spark.class, intent).setup().get();
    }

    private static g0_2.a_2 playerSide(Spark spark) {
        return spark.player.listeners.get(0);
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The README's start: mvn -q test -Dtest=SparkTest#start -Dspark.mode=... -Dspark.sources=a,b
    @Test
    public void start() {
        Spark spark = start(System.getProperty("spark.mode", "VOD"), System.getProperty("spark.sources", "a,b").split(","));
        System.out.println("Spark " + spark.mode + " plays " + spark.player.media + ", next " + (spark.nextSource != null ? spark.nextSource.url : "none"));
        assertTrue(spark.player.playing);
        assertEquals(spark.sources.get(0).url, spark.player.media);
    }

    @Test
    public void engineCallbacksReachSparkThroughTheBus() {
        Spark spark = start("VOD", "a");
        TvCar.listener.onStart("{\"\":0}");
        assertTrue(spark.isConnected());
        TvCar.listener.onStop("{\"\":0}");
        assertFalse(spark.isConnected());
    }

    @Test
    public void remoteErrorShowsTheTailOfItsText() {
        Spark spark = start("REMOTE", "a");
        playerSide(spark).A(new k_2("Source error: 404"));
        assertEquals("Source error: 404", ShadowToast.getTextOfLatestToast());
        playerSide(spark).A(new k_2("timeout"));
        assertEquals(" timeout", ShadowToast.getTextOfLatestToast());
        playerSide(spark).A(new k_2("Unable to connect to the remote host"));
        assertEquals("t to the remote host", ShadowToast.getTextOfLatestToast());
        assertTrue(spark.player.playing);
    }

    @Test
    public void liveErrorStopsAndPlaysAgainAfterFourSeconds() {
        Spark spark = start("LIVE", "a");
        playerSide(spark).A(new k_2("timeout"));
        assertFalse(spark.player.playing);
        wait(2);
        assertFalse(spark.player.playing);
        wait(3);
        assertTrue(spark.player.playing);
        assertEquals("a", spark.player.media);
    }

    @Test
    public void tracksInSeveralLanguagesAddSubtitles() {
        Spark spark = start("VOD", "a");
        TrackGroupArray one = new TrackGroupArray(new TrackGroup(new Format("text/vtt", "en", "English")));
        playerSide(spark).M(one, new r3.c(1));
        assertNull(spark.subtitles);
        TrackGroupArray two = new TrackGroupArray(new TrackGroup(new Format("text/vtt", "en", "English")),
                new TrackGroup(new Format("text/vtt", "fr", "French")), new TrackGroup(new Format("video/avc", null, null)));
        playerSide(spark).M(two, new r3.c(3));
        playerSide(spark).M(two, new r3.c(3));
        assertEquals(2, spark.subtitles.size());
        assertEquals(2, spark.controls.getAdapter().getCount());
    }

    @Test
    public void endPlaysTheNextSourceThenCloses() {
        Spark spark = start("VOD", "a", "b");
        playerSide(spark).d(false, 4);
        assertEquals("b", spark.player.media);
        assertNull(spark.nextSource);
        playerSide(spark).d(false, 4);
        assertTrue(spark.isFinishing());
        assertTrue(shadowOf(spark).getResultIntent().getBooleanExtra("finished", false));
    }

    @Test
    public void endWhileConnectedPlaysTheSameSourceAgain() {
        Spark spark = start("VOD", "a", "b");
        TvCar.listener.onStart("{\"\":0}");
        spark.player.J();
        playerSide(spark).d(false, 4);
        wait(1);
        assertTrue(spark.player.playing);
        assertEquals("a", spark.player.media);
        assertFalse(spark.isFinishing());
    }

    @Test
    public void playWantedHidesTheControlsAfterFiveSeconds() {
        Spark spark = start("VOD", "a");
        playerSide(spark).d(true, 3);
        wait(4);
        assertEquals(View.VISIBLE, spark.controls.getVisibility());
        wait(1);
        assertEquals(View.GONE, spark.controls.getVisibility());
    }

    @Test
    public void timelineChangeWithoutManifestIsLoggedWithItsReason() {
        Spark spark = start("VOD", "a");
        playerSide(spark).s(new o0_2(), 7);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("7", logs.get(logs.size() - 1).msg);
    }
}
