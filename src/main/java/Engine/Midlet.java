/*
 * Creates the single game canvas on the first start and shows it, setting its active flag on start
 * and clearing it on pause. Both static fields point at the last MIDlet constructed, which lets
 * other code read application properties or exit.
 */
package Engine;

import unnamed.GameDisplay;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    public static Midlet instance;
    public static Midlet midlet;
    private GameDisplay display;

    public Midlet() {
        instance = this;
        midlet = this;
    }

    protected void startApp() {
        if (this.display == null) {
            this.display = new GameDisplay();
        }

        this.display.active = true;
        Display.getDisplay(this).setCurrent(this.display);
    }

    protected void pauseApp() {
        this.display.active = false;
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static String getProperty(String key) {
        return instance.getAppProperty(key);
    }

    /**
     * destroyApp runs before notifyDestroyed, and both use instance, so the constructor must
     * already have run.
     */
    public static void exit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
