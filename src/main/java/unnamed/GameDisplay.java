/*
 * Runs the game's screens on one full-screen canvas. The constructor loads the saved volume,
 * starts the music only when that volume is above zero, and schedules RepaintTask. That task holds
 * the canvas and reaches its private state through the static accessors, which take the canvas as
 * an argument. Screens sit in a Vector in the order added, and their index, kept as a byte,
 * selects them. showScreen swaps screens at once, while setScreen only records pendingScreen for
 * the task to act on.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas that runs the screens. RepaintTask drives it at a fixed rate through the
 * static forms below; screens added with addScreen are numbered in the order added.
 */
public final class GameDisplay extends MainCanvas {
    public static GameDisplay instance;
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public final SoundPlayer sound = new SoundPlayer();
    /** False while the MIDlet is paused. */
    public boolean active = true;
    private final Vector screens = new Vector();
    private BaseScreen currentScreen;
    private byte runState;
    private boolean painting;
    private boolean hidden;
    private byte pendingScreen = -1;
    private boolean loading;
    private long frameStart;
    private long frameTime;
    private long secondStart;
    private long elapsedTime;
    private int frames;
    private int fps;

    public GameDisplay() {
        instance = this;
        // The player's level is ten times the volume step, so step 9 gives 90, the top of
        // SoundPlayer's range.
        GameState.volume = GameState.savedVolume = RecordStorage.loadVolume();
        this.sound.setVolume(GameState.volume * 10);
        if (GameState.volume > 0) {
            // A loop count of -1 repeats the music for ever; at volume 0 no player is made and
            // only the mute flag is set.
            this.sound.play(200, -1);
        } else {
            this.sound.setMuted(true);
        }

        // The task runs every 80 ms from the start, about 12.5 ticks a second, so LogoScreen's 25
        // ticks last about two seconds.
        new Timer().scheduleAtFixedRate(new RepaintTask(this), 0L, 80L);
    }

    /** Returns null when the image can't be read. */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }

    public final void addScreen(BaseScreen screen) {
        this.screens.addElement(screen);
    }

    /** Changes the screen at once. */
    public final void showScreen(BaseScreen screen) {
        // The index comes from indexOf, so the screen must already have been added with addScreen.
        changeScreen(this, (byte)this.screens.indexOf(screen));
    }

    /** Changes the screen on the next tick. */
    public final void setScreen(BaseScreen screen) {
        // The field starts at -1, the value indexOf gives for a screen that is not in the list.
        this.pendingScreen = (byte)this.screens.indexOf(screen);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void paint(Graphics graphics) {
        graphics.setFont(font);
        // While loading, the current screen is not painted at all; anchor 33 is HCENTER | BOTTOM,
        // so the text sits centred just above the middle.
        if (this.loading) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(16777215);
            graphics.drawString("加载中...", 120, 160, 33);
        } else if (this.currentScreen != null) {
            this.currentScreen.paint(graphics);
        }
    }

    /**
     * Keys come on the event thread and updates on the timer's; the two take turns on this canvas,
     * so no screen changes state in the middle of another's update.
     */
    public final synchronized void keyPressed(int keyCode) {
        if (this.currentScreen != null) {
            this.currentScreen.handleKey(keyCode);
        }
    }

    /** Keys are handed on once, when pressed. */
    public final void keyReleased(int keyCode) {
    }

    protected final void hideNotify() {
        this.hidden = true;
    }

    protected final void showNotify() {
        this.hidden = false;
    }

    /**
     * These static accessors give RepaintTask, which holds the canvas, the private fields it
     * needs.
     */
    static byte getState(GameDisplay canvas) {
        return canvas.runState;
    }

    static void setState(GameDisplay canvas, byte state) {
        canvas.runState = state;
    }

    static boolean isActive(GameDisplay canvas) {
        return canvas.active;
    }

    static boolean isPainting(GameDisplay canvas) {
        return canvas.painting;
    }

    static void setPainting(GameDisplay canvas, boolean painting) {
        canvas.painting = painting;
    }

    static BaseScreen getCurrentScreen(GameDisplay canvas) {
        return canvas.currentScreen;
    }

    /**
     * This reports the hideNotify and showNotify calls, not the active flag that pauseApp clears;
     * isActive reads that flag.
     */
    static boolean isPaused(GameDisplay canvas) {
        return canvas.hidden;
    }

    static byte getPendingScreen(GameDisplay canvas) {
        return canvas.pendingScreen;
    }

    static void setPendingScreen(GameDisplay canvas, byte index) {
        canvas.pendingScreen = index;
    }

    /**
     * The old screen is released before the new one runs init, and the new one becomes current
     * only after its init has finished.
     */
    static void changeScreen(GameDisplay canvas, byte index) {
        if (canvas.currentScreen != null) {
            canvas.currentScreen.release();
        }

        BaseScreen screen = (BaseScreen)canvas.screens.elementAt(index);
        screen.init();
        canvas.currentScreen = screen;
    }

    static void setFrameStart(GameDisplay canvas, long time) {
        canvas.frameStart = time;
    }

    static void updateFrame(GameDisplay canvas) {
        // Takes the same monitor as keyPressed.
        synchronized (canvas) {
            canvas.currentScreen.update();
        }
    }

    /**
     * Adds this frame's length, now minus frameStart, to elapsedTime and counts the frame;
     * updateFps later moves the count into fps and resets it, so calling it once a second leaves
     * frames per second in fps.
     */
    static void endFrame(GameDisplay canvas) {
        canvas.frameTime = System.currentTimeMillis();
        canvas.elapsedTime += canvas.frameTime - canvas.frameStart;
        ++canvas.frames;
    }

    static long getFrameTime(GameDisplay canvas) {
        return canvas.frameTime;
    }

    static long getSecondStart(GameDisplay canvas) {
        return canvas.secondStart;
    }

    static void setSecondStart(GameDisplay canvas, long time) {
        canvas.secondStart = time;
    }

    static void setElapsedTime(GameDisplay canvas, long time) {
        canvas.elapsedTime = time;
    }

    static void updateFps(GameDisplay canvas) {
        canvas.fps = canvas.frames;
        canvas.frames = 0;
    }
}
