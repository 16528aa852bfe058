/*
 * Checks how engine events parse their JSON message into code and message fields.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The stand-in decoder hands back "", so every key the events read is "".
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void codeOnlyEventsReadTheirCode() {
        assertEquals(3, new Events.InitedEvent("{\"\":3}").code);
        assertEquals(3, new Events.QuitEvent("{\"\":3}").code);
        assertEquals(3, new Events.InfoEvent("{\"\":3}").code);
        // With no code, InitedEvent keeps -1000 while InfoEvent keeps 0.
        assertEquals(-1000, new Events.InitedEvent("{}").code);
        assertEquals(0, new Events.InfoEvent("{}").code);
    }

    @Test
    public void successReadsTheMessage() {
        // A code of 0 equals Events.SUCCESS, and on success these events also keep a message.
        assertEquals("0", new Events.PreparedEvent("{\"\":0}").message);
        assertEquals("0", new Events.StartEvent("{\"\":0}").message);
        Events.StopEvent stop = new Events.StopEvent("{\"\":0}");
        assertEquals(Events.SUCCESS, stop.code);
        assertEquals("0", stop.message);
    }

    @Test
    public void failureKeepsNoMessage() {
        // Any other code, such as 5, is kept, while message stays null.
        Events.StartEvent start = new Events.StartEvent("{\"\":5}");
        assertEquals(5, start.code);
        assertNull(start.message);
    }

    @Test
    public void notJsonKeepsTheDefaults() {
        // Text that is not JSON leaves every field at its default: -1000 and null, or 0 for
        // InfoEvent.
        Events.StopEvent stop = new Events.StopEvent("not json");
        assertEquals(-1000, stop.code);
        assertNull(stop.message);
        assertEquals(-1000, new Events.QuitEvent("not json").code);
        assertEquals(0, new Events.InfoEvent("not json").code);
    }
}
