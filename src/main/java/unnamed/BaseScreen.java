package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that GameDisplay runs: init when it becomes current, update each tick, paint each
 * frame, release when another screen takes its place.
 */
public abstract class BaseScreen {
    protected GameDisplay canvas = GameDisplay.instance;

    public abstract void init();

    public abstract void release();

    public abstract void update();

    public abstract void paint(Graphics graphics);

    public abstract void handleKey(int keyCode);

    /**
     * The soft keys -6 and -7 stay as they are; any other key becomes its game action (UP 1,
     * LEFT 2, RIGHT 5, DOWN 6, FIRE 8).
     */
    public int mapKey(int keyCode) {
        if (keyCode == -6 || keyCode == -7) {
            return keyCode;
        }

        return this.canvas.getGameAction(keyCode);
    }
}
