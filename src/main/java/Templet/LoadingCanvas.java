/*
 * Shows a "Loading..." screen and scales the shared back-button and house-ad images to the screen,
 * for other screens to read. Each time it becomes visible it starts a thread that waits a second
 * and then asks the midlet to show the menu.
 */
package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas implements Runnable {

    public static Image back;
    public static Image HouseaddImg;
    ApplicationMidlet AppMidlet;

    public LoadingCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.AppMidlet = midlet;
        int screenW = getWidth();
        int screenH = getHeight();
        try {
            // Sized as fractions of the screen, for example 50 px wide on a 240 px screen; a
            // failed load is only printed.
            back = scaleImage(Image.createImage("/MoonglabsRes/back.png"), (int) (0.20833333333333337 * screenW), (int) (0.075 * screenH));
            HouseaddImg = scaleImage(Image.createImage("/MoonglabsRes/add.png"), screenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 221, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    protected void showNotify() {
        // showNotify runs on every showing, and each showing starts its own thread.
        new Thread(this).start();
    }

    //the menu is built already: show the loading screen a moment, then the menu
    public void run() {
        try {
            // An interrupt is ignored; the menu is shown either way.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        AppMidlet.StartMenuScreen();
    }

    /**
     * Nearest-neighbour scaling: each target pixel copies the source pixel at the same
     * proportional position. From 32 px to 30 px, x 29 reads source x 29 * 32 / 30 = 30.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        int[] src = new int[srcW * srcH];
        source.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(y * srcH / height) * srcW + x * srcW / width];
            }
        }
        // The alpha of the source pixels is kept.
        return Image.createRGBImage(dst, width, height, true);
    }
}
