/*
 * Entry point of the MIDlet. The constructor stores the instance in a static field and builds the
 * ad, loading and menu screens, and startApp shows the ad form first. Public methods switch
 * screens by setting the Display's current screen, and each StartGameScreen call builds a new game
 * canvas.
 */
package Templet;

import Frozen.FrozenCanvas;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
    WrapperAd wrapperAd;
    LoadingCanvas lc;
    MenuCanvas MC;
    /**
     * Set in the constructor; getVersion and StartGameScreen read it, so both need an instance to
     * exist first.
     */
    public static ApplicationMidlet Jigsaw;
    private String showAdd = "showadd";
    boolean isShowWrapper = false;
    boolean isLiveonOVI = false;
    static Hashtable configHashTable;
    private FrozenCanvas frozenCanvas;

    public static String getVersion() {
        return Jigsaw.getAppProperty("MIDlet-Version");
    }

    public ApplicationMidlet() {
        Jigsaw = this;
        wrapperAd = new WrapperAd();
        lc = new LoadingCanvas(this);
        MC = new MenuCanvas(this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        Display.getDisplay(this).setCurrent(MC);
    }

    public void StartGameScreen() {
        frozenCanvas = new FrozenCanvas(ApplicationMidlet.Jigsaw);
        Display.getDisplay(this).setCurrent(frozenCanvas);
    }

    public void iOpenUrl(String URL) {
        System.out.println("oepn URL" + URL);
        try {

            // Any exception from platformRequest is ignored, so a failed request leaves the app
            // running.
            this.platformRequest(URL);
        } catch (Exception e) {
        }
    }

    public void midpStop() {
        // Called explicitly because notifyDestroyed does not invoke destroyApp.
        this.destroyApp(true);
        this.notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void pauseMainApp() {
    }

    protected void startMainApp() {
        Display.getDisplay(this).setCurrent(lc);
    }

    public void constructorMainApp() {
    }

    public void startApp() {
        wrapperAd.AdsForm(ApplicationMidlet.Jigsaw, true);
        Display.getDisplay(this).setCurrent(wrapperAd);
    }
}
