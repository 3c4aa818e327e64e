package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

//starts the MIDlet once per test JVM in MicroEmulator's headless runner, as a phone would
public class Phone {

    static final Vector requests = new Vector();

    public static ApplicationMidlet start() throws InterruptedException {
        // Jigsaw is null until the MIDlet runs, which keeps the emulator to one start per JVM.
        if (ApplicationMidlet.Jigsaw == null) {
            // This listener is registered before the start, so no link is lost; the emulator
            // reports the links the MIDlet hands to the host as messages.
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable throwable) {
                    requests.addElement(text);
                }
            });
            Headless.main(new String[] {"--usesystemclassloader", "Templet.ApplicationMidlet", "--propertiesjad", "target/AquaBubbles.jad"});
        }
        // This waits up to 5 s for the first screen.
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(50);
        }
        return ApplicationMidlet.Jigsaw;
    }

    public static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.Jigsaw).getCurrent();
    }

    public static Displayable menu() {
        return ApplicationMidlet.Jigsaw.MC;
    }

    //true once the display shows d
    public static boolean shows(Displayable d) throws InterruptedException {
        // This waits up to 3 s.
        for (int i = 0; i < 150 && current() != d; i++) {
            Thread.sleep(20);
        }
        return current() == d;
    }

    //the game screen once the display shows one, or null
    public static Frozen.FrozenCanvas game() throws InterruptedException {
        for (int i = 0; i < 150 && !(current() instanceof Frozen.FrozenCanvas); i++) {
            Thread.sleep(20);
        }
        return current() instanceof Frozen.FrozenCanvas ? (Frozen.FrozenCanvas) current() : null;
    }

    //the last link the MIDlet handed to the host, waited for
    static String request() throws InterruptedException {
        // This waits up to 2 s.
        for (int i = 0; i < 40 && requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        String text = requests.isEmpty() ? "" : (String) requests.lastElement();
        // The list is emptied so the next call sees only newer links.
        requests.removeAllElements();
        // The link is the text after the first ": ".
        return text.substring(text.indexOf(": ") + 2);
    }
}
