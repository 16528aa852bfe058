// Stand-in for the app's event bus: c() is the shared bus, f(Object) posts; hands on to EventBus.
package e7;

import org.greenrobot.eventbus.EventBus;

public class c extends EventBus {
    private static final c bus = new c();

    public static c c() {
        return bus;
    }

    public void f(Object event) {
        post(event);
    }
}
