package Templet;

import java.util.TimerTask;

//run by the menu's timer: repaints the menu, which scrolls Help and Disclaimer on small screens
public class Animation extends TimerTask {

    MenuCanvas GC;

    public Animation(MenuCanvas GC) {
        this.GC = GC;
    }

    /**
     * This runs on the timer's thread at each tick.
     */
    public void run() {
        GC.mypaint();
    }
}
