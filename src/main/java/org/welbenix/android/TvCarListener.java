/*
 * Bridges the libtvcar callbacks to the app's EventBus. Each callback logs the raw message, wraps
 * it in the matching Events class, whose constructor parses the JSON on the calling thread, and
 * posts it to the default bus. Subscribers then read the code and message fields; nothing here
 * inspects the parsed result, so a malformed message is still posted with default values.
 */
package org.welbenix.android;

import com.tencent.mars.xlog.Log;

import io.binstream.libtvcar.Listener;

import org.greenrobot.eventbus.EventBus;

import strings.StringDecoder;

public class TvCarListener implements Listener {
    @Override
    public void onInfo(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.InfoEvent(message));

    }

    @Override
    public void onInited(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.InitedEvent(message));
    }

    @Override
    public void onPrepared(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.PreparedEvent(message));
    }

    @Override
    public void onQuit(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.QuitEvent(message));
    }

    @Override
    public void onStart(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.StartEvent(message));
    }

    @Override
    public void onStop(String message) {
        Log.i(StringDecoder.decode(""), "" + message);
        EventBus.getDefault().post(new Events.StopEvent(message));
    }
}
