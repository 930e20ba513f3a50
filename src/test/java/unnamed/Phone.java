package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/** Starts the MIDlet in MicroEmulator's headless launcher, presses its keys and reads its screen. */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Starts the game, with its saves in memory or in files under user.home, and waits for the main menu. */
    static void start(String rms) {
        GameDisplay.instance = null;
        Headless.main(new String[]{"--rms", rms, "--appclassloader", "system", "--device",
                "org/microemu/device/large/device.xml", "--propertiesjad", "src/main/jad/blocks.jad", "Engine.Midlet"});
        waitFor(() -> GameDisplay.instance != null && screen() != null && screen() == canvas().menuScreen && shopState() == 20);
    }

    static GameDisplay canvas() {
        return GameDisplay.instance;
    }

    static BaseScreen screen() {
        return GameDisplay.getCurrentScreen(canvas());
    }

    static Object shop(String name) {
        try {
            Field field = ShopScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(canvas().menuScreen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int shopState() {
        return ((Byte)shop("state")).intValue();
    }

    /** Moves the menu pointer to the row and takes it. */
    static void choose(int row) {
        for (int i = 0; i < 9 && ((Byte)shop("cursorIndex")).intValue() != row; ++i) {
            press(DOWN);
        }
        press(LEFT_SOFT);
    }

    /** Presses each key, letting the game run a few ticks after each. */
    static void press(int... keys) {
        for (int key : keys) {
            canvas().keyPressed(key);
            sleep(200);
        }
    }

    /** The strings the canvas draws now. */
    static List<String> texts() {
        final List<String> texts = new ArrayList<String>();
        Graphics2D screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB).createGraphics();
        screen.setClip(0, 0, 240, 320);
        canvas().paint(new J2SEDisplayGraphics(screen, null) {
            public void drawString(String text, int x, int y, int anchor) {
                texts.add(text);
            }
        });
        return texts;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 25000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(50);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
