/*
 * Receives ExoPlayer playback callbacks and acts on the shared Spark instance given at
 * construction, reading and writing its public fields (mode, player, retryAt, subtitles,
 * holdState) directly. An error either shows a shortened message as a toast in REMOTE mode, or
 * stops the player and sets retryAt 4000 ms ahead, leaving the retry to whatever reads retryAt. A
 * track change can grow spark.subtitles with languages found in the stream. The end of playback
 * moves to the next source or closes the player, and most other callbacks only log.
 */
package org.welbenix.android;

import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.welbenix.android.beans.ChannelBean;

import session.SessionMode;
import strings.StringDecoder;

public class PlayerListener implements Player.EventListener {


    /**
     * Every handler depends on this instance, and being final it is never replaced after
     * construction.
     */
    public final Spark spark;

    public PlayerListener(Spark spark){
        this.spark = spark;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + error);
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + Arrays.toString(error.getStackTrace()));
        // Logs 0 when no playTimer is set.
        long time = spark.playTimer !=null?spark.playTimer.time:0;
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + time);

        String msg = error.toString();


        if(spark.mode == SessionMode.REMOTE) {
            // Keep only a short tail of the error text for display
            int colon = msg.lastIndexOf(':');
            // Takes the text after the last colon if it is 20 characters or longer, otherwise
            // widens to the text after the colon before it; e.g. "a.B: Source error: timeout"
            // gives tail " timeout" (8), so msg becomes "Source error: timeout" (21) and the cap
            // below cuts it to "ource error: timeout".
            if (colon != -1) {
                String tail = msg.substring(colon + 1);
                if (tail.length() >= 20) {
                    msg = tail;
                } else {
                    int colonBefore = msg.substring(0, colon).lastIndexOf(':');
                    if (colonBefore != -1) {
                        msg = msg.substring(colonBefore + 1).trim();
                    } else {
                        // With only one colon the short tail is used as is, leading space
                        // included.
                        msg = tail;
                    }
                }
            }
            // This cap keeps the last 20 characters and also covers text with no colon at all.
            if (msg.length() > 20) {
                msg = msg.substring(msg.length() - 20);
            }
            Spark.showToast(StringDecoder.decode("") + msg, Toast.LENGTH_SHORT);
        } else {
            // Outside REMOTE no toast is shown: the player is stopped and retryAt is set 4000 ms
            // from now.
            spark.player.stop();
            spark.retryAt = System.currentTimeMillis() + 4000;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + isLoading);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.i(StringDecoder.decode(""), "" + reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + trackSelections.length + "" + trackGroups.length);
        // The map keys remove duplicate languages; the Boolean values are never read.
        Map<String, Boolean> languages=new HashMap<>();
        for (int i = 0; i < trackGroups.length; i++) {
            // Only the first format of each group is inspected; ExoPlayer track groups always hold
            // at least one format, so index 0 exists.
            String mimeType = trackGroups.get(i).getFormat(0).sampleMimeType;
            String language = trackGroups.get(i).getFormat(0).language;
            String label = trackGroups.get(i).getFormat(0).label;
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + i +StringDecoder.decode("") + mimeType +StringDecoder.decode("") + language +StringDecoder.decode("") + label);

            // A group counts only when label, language and MIME type are all present and the MIME
            // type contains the decoded substring.
            if(label!=null && language!=null &&mimeType!=null && mimeType.contains(StringDecoder.decode(""))){
                languages.put(language,true);
            }
        }


        // A single language adds nothing; with two or more, each one is added as a subtitle entry
        // unless spark.subtitles already holds one with the same decoded type and code.
        if (languages.size()>1) {
//            字幕
            for (String language : languages.keySet()) {
                // The list is created lazily; the check sits inside the loop but only fires on the
                // first pass.
                if(spark.subtitles ==null){
                    spark.subtitles = new ArrayList<>();
                }
                boolean exist=false;
                for(ChannelBean.SourcesBean.SubtitlesBean subtitlesBean:spark.subtitles){
                    if(subtitlesBean.getType().equals(StringDecoder.decode("")) && subtitlesBean.getCode().equals(language)){
                        exist=true;
                        break;
                    }
                }

                if(!exist) {

                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + language);
                    ChannelBean.SourcesBean.SubtitlesBean subtitlesBean = new ChannelBean.SourcesBean.SubtitlesBean();
                    subtitlesBean.setCode(language);
                    subtitlesBean.setType(StringDecoder.decode(""));
                    subtitlesBean.setUrl("");
                    spark.subtitles.add(subtitlesBean);
                }
            }
            // The refresh and adapter notification run whenever at least two languages were seen,
            // even if none of them was new.
            spark.refreshSubtitles();
            spark.subtitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + isPlaying);
    }




    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + playWhenReady+StringDecoder.decode("") + playbackState);
        if(playbackState==Player.STATE_ENDED){
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            // At STATE_ENDED retryAt becomes the current time in both branches below.
            spark.retryAt = System.currentTimeMillis();

            if(spark.isConnected()){
                spark.retryAt = System.currentTimeMillis();
            }else {
                // When not connected in LIVE, VOD or REMOTE mode, the session is marked finished,
                // the player is stopped with reset, state is reported, and the next source is
                // tried; if playNext returns true the method returns before the report and hide
                // below, otherwise the player is closed.
                if(spark.mode == SessionMode.LIVE || spark.mode == SessionMode.VOD || spark.mode == SessionMode.REMOTE){
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + spark.mode);
                    spark.setFinished(true);
                    spark.player.stop(true);
                    spark.reportState();
                    if(Spark.playNext(spark, spark.nextSource)) return;
                    spark.closePlayer(true);
                }
            }
        }
        // This runs on every state change in these modes, so an ended session that closes the
        // player reports state twice.
        if((spark.mode == SessionMode.LIVE || spark.mode == SessionMode.VOD || spark.mode == SessionMode.REMOTE) ){
            spark.reportState();
        }
        if(playWhenReady){
            android.util.Log.d(StringDecoder.decode(""), StringDecoder.decode("") + spark.isConnected() + StringDecoder.decode("") + spark.holdState);
            // The hide is scheduled unless the player is connected and holdState is true.
            if(!spark.isConnected() || !spark.holdState) {
                spark.scheduleHide(5000);
            }
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.i(StringDecoder.decode(""), "" + reason);

    }

    @Override
    public void onSeekProcessed() {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.i(StringDecoder.decode(""), "" + repeatMode);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Delegates to the interface default, unlike the three-argument overload above, which only
        // logs the reason.
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }



}
