/*
 * Plays the intent's media URLs one after another. onCreate turns each URL into a source, wires
 * the player, engine and event-bus listeners, and starts the first source. play switches to a
 * source and restarts PlayTimer, which ticks each second on the main thread. The timer counts
 * played time and replays the source once retryAt passes, and reportState returns whether playback
 * finished and that time.
 */
package org.welbenix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.binstream.libtvcar.TvCar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.welbenix.android.beans.ChannelBean;

import session.SessionMode;

public class Spark extends Activity {
    private static Spark running;

    public SessionMode mode;
    public SimpleExoPlayer player;
    public PlayTimer playTimer;
    /**
     * Wall-clock milliseconds at which PlayTimer replays the current source; 0 means no retry
     * pending, and play resets it to 0.
     */
    public long retryAt;
    public List<ChannelBean.SourcesBean.SubtitlesBean> subtitles;
    public ArrayAdapter<String> subtitleAdapter;
    public ChannelBean.SourcesBean nextSource;
    public boolean holdState;

    final List<ChannelBean.SourcesBean> sources = new ArrayList<>();
    ChannelBean.SourcesBean source;
    ListView controls;
    private boolean connected;
    private boolean finished;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = () -> controls.setVisibility(View.GONE);

    public class PlayTimer implements Runnable {
        public long time;

        @Override
        public void run() {
            // play resets retryAt and posts a new timer, so this one must not post itself again.
            // Example: a retryAt four seconds ahead fires on the fourth tick.
            if (retryAt > 0 && System.currentTimeMillis() >= retryAt) {
                play(source);
                return;
            }
            if (player.isPlaying()) {
                // Counts whole seconds only: each tick adds 1000 ms if the player is playing at
                // that moment.
                time += 1000;
            }
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = this;
        // Enum.valueOf throws when the extra is missing or names no mode.
        mode = SessionMode.valueOf(getIntent().getStringExtra("mode"));
        for (String url : getIntent().getStringArrayExtra("sources")) {
            ChannelBean.SourcesBean bean = new ChannelBean.SourcesBean();
            bean.url = url;
            sources.add(bean);
        }
        player = new SimpleExoPlayer();
        player.addListener(new PlayerListener(this));
        TvCar.setListener(new TvCarListener());
        EventBus.getDefault().register(this);
        subtitleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        controls = new ListView(this);
        controls.setAdapter(subtitleAdapter);
        setContentView(controls);
        // Needs at least one URL; an empty array makes get(0) throw.
        play(sources.get(0));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void play(ChannelBean.SourcesBean bean) {
        source = bean;
        // SourcesBean keeps Object's equals, so this matches by identity. Example: with [a, b],
        // playing b gives i = 1, and 2 is not below 2, so next is null.
        int i = sources.indexOf(bean);
        nextSource = i + 1 < sources.size() ? sources.get(i + 1) : null;
        retryAt = 0;
        // The old timer is dropped first so that only one ticks; the new one starts its time at 0.
        if (playTimer != null) {
            handler.removeCallbacks(playTimer);
        }
        playTimer = new PlayTimer();
        player.play(bean.url);
        handler.postDelayed(playTimer, 1000);
    }

    public static boolean playNext(Spark spark, ChannelBean.SourcesBean next) {
        if (next == null) {
            return false;
        }
        spark.play(next);
        return true;
    }

    public void closePlayer(boolean finish) {
        // Removing the timer before release keeps later ticks away from the released player.
        handler.removeCallbacks(playTimer);
        player.release();
        if (finish) {
            finish();
        }
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(running, text, duration).show();
    }

    public void refreshSubtitles() {
        // Clearing first keeps repeated calls from adding codes twice; subtitles must already be
        // set.
        subtitleAdapter.clear();
        for (ChannelBean.SourcesBean.SubtitlesBean bean : subtitles) {
            subtitleAdapter.add(bean.getCode());
        }
    }

    public boolean isConnected() {
        return connected;
    }

    @Subscribe
    public void onEngineStart(Events.StartEvent event) {
        connected = event.code == Events.SUCCESS;
    }

    @Subscribe
    public void onEngineStop(Events.StopEvent event) {
        connected = false;
    }

    @Subscribe
    public void onEngineQuit(Events.QuitEvent event) {
        connected = false;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void reportState() {
        // The time counts only since the last play, because each play starts a new timer.
        setResult(RESULT_OK, new Intent().putExtra("finished", finished).putExtra("time", playTimer.time));
    }

    public void scheduleHide(int delay) {
        // Removing the pending hide makes each call restart the countdown.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, delay);
    }
}
