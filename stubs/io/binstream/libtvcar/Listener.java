// Stand-in for the streaming engine's callback interface.
package io.binstream.libtvcar;

public interface Listener {
    void onInfo(String message);
    void onInited(String message);
    void onPrepared(String message);
    void onQuit(String message);
    void onStart(String message);
    void onStop(String message);
}
