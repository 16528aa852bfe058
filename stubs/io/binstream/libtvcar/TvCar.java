// Plain stand-in for the streaming engine, which can't be had: it keeps the listener it is given,
// where the engine's side (a test, the README's start) calls it with a message.
package io.binstream.libtvcar;

public class TvCar {
    public static Listener listener;

    public static void setListener(Listener l) {
        listener = l;
    }
}
