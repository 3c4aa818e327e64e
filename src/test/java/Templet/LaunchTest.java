/*
 * Checks the start-up path from the start ad through the loading screen to the main menu. It also
 * builds both canvases where setFullScreenMode reports a size at once, reads the version from the
 * jad and follows a link handed to the host.
 */
package Templet;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class LaunchTest {

    static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
    }

    @Test
    public void launchGoesThroughStartAdAndLoadingToMenu() throws Exception {
        assertTrue(Phone.shows(midlet.wrapperAd));
        midlet.wrapperAd.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertTrue(Phone.shows(midlet.lc));
        assertTrue(Phone.shows(midlet.MC));
    }

    //some phones report the new size from inside setFullScreenMode, while the constructor runs
    @Test
    public void screensBuildWhenSizeComesDuringFullScreenMode() {
        // With no ad image yet, sizeChanged must still work while the constructor runs.
        MenuCanvas.addImg = null;
        new MenuCanvas(midlet) {
            public void setFullScreenMode(boolean mode) {
                super.setFullScreenMode(mode);
                sizeChanged(getWidth(), getHeight());
            }
        };
        new Frozen.FrozenCanvas(midlet) {
            public void setFullScreenMode(boolean mode) {
                super.setFullScreenMode(mode);
                sizeChanged(getWidth(), getHeight());
            }
        };
    }

    @Test
    public void versionComesFromJad() {
        assertEquals("1.0.0", ApplicationMidlet.getVersion());
    }

    @Test
    public void openUrlHandsLinkToHost() throws Exception {
        midlet.iOpenUrl("http://www.company.example/");
        // Phone records the link the host was asked to open.
        assertEquals("http://www.company.example/", Phone.request());
    }
}
