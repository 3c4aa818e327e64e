/*
 * Drives the main menu through keys and taps: wrapping rows, screens and going back, links handed
 * to the host, banners from the ad stub, help text layout and scrolling, and layout after a
 * resize. Each test starts on the main screen at row 1.
 */
package Templet;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuCanvasTest {

    static ApplicationMidlet midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
        menu = midlet.MC;
    }

    @Before
    public void onMenu() {
        menu.Currentscreen = menu.MScreen;
        menu.selectedMenu = 1;
    }

    /**
     * Sets the row directly and presses OK, as a user would after moving there.
     */
    void choose(int row) {
        menu.Currentscreen = menu.MScreen;
        menu.selectedMenu = row;
        menu.keyPressed(Constants.OK_KEY);
    }

    @Test
    public void upDownWrapOverAdRowsAndTapChoosesRowUnderIt() throws Exception {
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(0, menu.selectedMenu);
        menu.keyPressed(Constants.UP_KEY);
        // Up from row 0 wraps to the last row, 6, and Down wraps back.
        assertEquals(6, menu.selectedMenu);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(0, menu.selectedMenu);
        // A tap two gaps below the first item's top selects row 3, which opens HScreen.
        menu.pointerPressed(10, menu.StartPosYMenuItem - menu.MenuFont.getHeight() / 2 + 2 * menu.MenuGap + 1);
        assertEquals(3, menu.selectedMenu);
        assertEquals(menu.HScreen, menu.Currentscreen);
    }

    @Test
    public void startShowsGameScreen() throws Exception {
        choose(1);
        assertNotNull(Phone.game());
    }

    @Test
    public void screensOpenAndGoBack() {
        int[] screens = {menu.DScreen, menu.HScreen, menu.AScreen};
        for (int i = 0; i < screens.length; i++) {
            choose(i + 2);
            assertEquals(screens[i], menu.Currentscreen);
            menu.keyPressed(Constants.RIGHT_SOFT_KEY);
            assertEquals(menu.MScreen, menu.Currentscreen);
        }
        choose(4);
        // Releasing a tap in the bottom-right corner also returns to the main screen.
        menu.pointerReleased(menu.getWidth() - 1, menu.getHeight() - 1);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void linksGoToHost() throws Exception {
        choose(0);
        assertEquals(MenuCanvas.addURL, Phone.request());
        choose(2);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(MenuCanvas.addURL1, Phone.request());
        choose(4);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(Constants.HyperLink, Phone.request());
        // A tap at the top of the menu opens the ad link.
        menu.pointerPressed(10, 1);
        menu.pointerReleased(10, 1);
        assertEquals(MenuCanvas.addURL, Phone.request());
    }

    @Test
    public void bannerFromAdLibraryShowsOrHouseAdStays() throws Exception {
        // The ad stub reads these properties; the banner is a 32 px image.
        System.setProperty("adslib.banner", "src/main/resources/MoonglabsRes/bubble1.png");
        System.setProperty("adslib.url", "http://ads.example/banner");
        menu.getAdd();
        // The banner arrives on another thread, so the test waits for it.
        for (int i = 0; i < 100 && MenuCanvas.addImg1.getWidth() != 32; i++) {
            Thread.sleep(20);
        }
        assertEquals(32, MenuCanvas.addImg.getWidth());
        assertEquals(32, MenuCanvas.addImg1.getWidth());
        choose(6);
        assertEquals("http://ads.example/banner", Phone.request());

        System.clearProperty("adslib.banner");
        // With no banner set, the stub reports an error and the house ad is used, with its own
        // link.
        menu.getAdd();
        for (int i = 0; i < 100 && MenuCanvas.addImg != LoadingCanvas.HouseaddImg; i++) {
            Thread.sleep(20);
        }
        assertSame(LoadingCanvas.HouseaddImg, MenuCanvas.addImg1);
        choose(6);
        assertEquals("http://www.ads-home.example/", Phone.request());
    }

    @Test
    public void helpBreaksRowsAndScrollsByTimer() throws Exception {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Field field = MenuCanvas.class.getDeclaredField("HPage");
        field.setAccessible(true);
        HelpScreen help = (HelpScreen) field.get(menu);
        // At 1000 px the text breaks into 5 rows; at 100 px into 11, none wider than 100 px.
        String[] rows = HelpScreen.getTextRows(help.HelpText, font, 1000);
        assertEquals(5, rows.length);
        assertEquals("1. Click start to begin.", rows[1]);
        rows = HelpScreen.getTextRows(help.HelpText, font, 100);
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 100);
        }
        assertEquals(11, rows.length);

        midlet.StartMenuScreen();
        assertTrue(Phone.shows(menu));
        choose(3);
        int scroll = help.ReduceHieghtBy;
        // The menu's timer repaints the help screen, which moves its scroll offset within 1.2
        // seconds.
        Thread.sleep(1200);
        assertTrue(help.ReduceHieghtBy != scroll);
    }

    @Test
    public void resizeRescalesImagesAndLaysOutMenu() {
        menu.sizeChanged(240, 320);
        assertEquals(240, MenuCanvas.BackGround.getWidth());
        assertEquals(320, MenuCanvas.BackGround.getHeight());
        assertEquals(240, LoadingCanvas.HouseaddImg.getWidth());
        assertEquals((int) (0.20833333333333337 * 240), LoadingCanvas.back.getWidth());
        assertEquals(30, menu.MenuGap);
        // The first item starts below the logo, the ad and one font height.
        assertEquals(MenuCanvas.GameLogo.getHeight() + MenuCanvas.addImg.getHeight() + menu.MenuFont.getHeight(), menu.StartPosYMenuItem);
        menu.sizeChanged(240, 400);
        // On a taller screen, a tap below the last item selects row 10.
        menu.pointerPressed(10, menu.StartPosYMenuItem - menu.MenuFont.getHeight() / 2 + menu.MaxMenuItem * menu.MenuGap + 1);
        assertEquals(10, menu.selectedMenu);
        // Restores the emulator's own size, where the gap is 20 px.
        menu.sizeChanged(menu.getWidth(), menu.getHeight());
        assertEquals(20, menu.MenuGap);
    }
}
