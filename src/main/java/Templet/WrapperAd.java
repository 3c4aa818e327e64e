/*
 * Full-screen canvas showing the house ad image on white; the right soft key or any touch either
 * starts the main app or stops the midlet, as chosen by AdsForm.
 */
package Templet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class WrapperAd extends Canvas {

    ApplicationMidlet AppMidlet;
    boolean isStartAd;

    public WrapperAd() {
        setFullScreenMode(true);
    }

    //true: the ad shown when the game starts, false: the one shown on exit
    public void AdsForm(ApplicationMidlet midlet, boolean isStartAd) {
        // Must run before any key or touch arrives, because HandleRight dereferences AppMidlet.
        this.AppMidlet = midlet;
        this.isStartAd = isStartAd;
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(LoadingCanvas.HouseaddImg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.setColor(0, 221, 255);
        // Drawn bottom-right, two pixels in, beside the right soft key it describes.
        g.drawString(isStartAd ? "Continue" : "Exit", getWidth() - 2, getHeight() - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == Constants.RIGHT_SOFT_KEY) {
            HandleRight();
        }
    }

    protected void pointerPressed(int x, int y) {
        // Any touch, wherever it lands, acts like the right soft key.
        HandleRight();
    }

    private void HandleRight() {
        if (isStartAd) {
            AppMidlet.startMainApp();
        } else {
            AppMidlet.midpStop();
        }
    }
}
