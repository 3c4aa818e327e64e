/*
 * Stand-in for the ad library's observer interface (the ad service is not
 * part of this project): only the calls MenuCanvas implements.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AdsObserver {

    /** element 0: the banner Image, element 1: its link */
    void adsReceived(Vector vector);

    void adsReceivedError(int i);
}
