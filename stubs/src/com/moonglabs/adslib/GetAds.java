/*
 * Stand-in for the ad library's banner request (the ad service is not part of
 * this project), run on the emulator's host. It serves no ad of its own: the system property
 * "adslib.banner" names a PNG file on this machine and "adslib.url" its link.
 * With no banner set, or one that cannot be read, the observer gets
 * adsReceivedError, as from an ad server that cannot be reached.
 */
package src.com.moonglabs.adslib;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds implements Runnable {

    private final AdsObserver observer;

    public GetAds(MIDlet midlet, String appId, int width, int height, AdsObserver observer, String store, String flag) {
        this.observer = observer;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        String banner = System.getProperty("adslib.banner");
        if (banner == null) {
            observer.adsReceivedError(0);
            return;
        }
        Vector ad = new Vector();
        try {
            InputStream in = new FileInputStream(banner);
            ad.addElement(Image.createImage(in));
            in.close();
        } catch (Exception e) {
            observer.adsReceivedError(1);
            return;
        }
        ad.addElement(System.getProperty("adslib.url"));
        observer.adsReceived(ad);
    }
}
