/*
 * Checks the exit path: moving up from the main menu's current row to row 5 and pressing OK shows
 * the exit ad, and tapping that ad ends the midlet. The test waits up to two seconds for the
 * emulator's current MIDlet to change.
 */
package Templet;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitShowsExitAdThenEndsMidlet() throws Exception {
        ApplicationMidlet midlet = Phone.start();
        MenuCanvas menu = midlet.MC;
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(5, menu.selectedMenu);
        menu.keyPressed(Constants.OK_KEY);
        assertTrue(Phone.shows(menu.wrapperAd));
        menu.wrapperAd.pointerPressed(0, 0);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(20);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
