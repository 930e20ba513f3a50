/*
 * Drives the running game through Phone to check three things: menu pointer movement, that ticks
 * go on after a screen's update throws, and that the volume setting outlasts a restart. The class
 * sets no method order, so each test begins from whatever the last one left. That is why the
 * pointer test first walks to row 0 and resets the static GameState flag it sets, and why each
 * test ends on the main menu, state 20. The saves are files, so the record written before
 * Midlet.exit is the one the second start loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import Engine.Midlet;

public class MenuTest {
    @BeforeClass
    public static void start() {
        // saves go to files under a fresh home, so that they outlast a restart
        File home = new File("target/menu-home");
        // Clears saves from an earlier run, so the volume test starts from the game's defaults and
        // not from an old record.
        deleteAll(home);
        // Set before Phone.start, since the file saves are placed under this folder.
        System.setProperty("user.home", home.getAbsolutePath());
        Phone.start("file");
    }

    /**
     * Deletes depth first, because a directory only deletes once it is empty. listFiles gives null
     * for a plain file or a missing path, which ends the recursion there; failed deletes are
     * ignored.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private static int cursor() {
        return ((Byte)Phone.shop("cursorIndex")).intValue();
    }

    @Test
    public void theArrowsMoveThePointerAndSkipALockedRowZero() {
        // Earlier tests may leave the pointer on any row, so this first walks it up to 0.
        while (cursor() != 0) {
            Phone.press(Phone.UP);
        }
        Phone.press(Phone.DOWN);
        assertEquals(1, cursor());
        Phone.press(Phone.UP);
        assertEquals(0, cursor());
        // With the flag off, UP from 1 lands on 0. With it on, UP from 0 wraps to 8, and DOWN from
        // 8 wraps past 0 to 1.
        GameState.activated = true;
        Phone.press(Phone.UP);
        assertEquals(8, cursor());
        Phone.press(Phone.DOWN);
        assertEquals(1, cursor());
        // GameState is static and shared with the other tests in this run, so the flag is put
        // back.
        GameState.activated = false;
    }

    @Test
    public void ticksGoOnAfterAFrameThrows() {
        // An array, so the anonymous screen can change the count.
        final int[] updates = {0};
        BaseScreen failing = new BaseScreen() {
            public void init() {}
            public void release() {}
            public void update() {
                // Only the first update throws. waitFor passes once a second update runs, or fails
                // after 25 seconds.
                if (updates[0]++ == 0) {
                    throw new IllegalStateException();
                }
            }
            public void paint(Graphics graphics) {}
            public void handleKey(int keyCode) {}
        };
        Phone.canvas().addScreen(failing);
        Phone.canvas().showScreen(failing);
        Phone.waitFor(() -> updates[0] > 1);
        Phone.canvas().showScreen(Phone.canvas().menuScreen);
    }

    @Test
    public void theVolumeIsSavedAndRestored() {
        // Row 4 opens state 4 at volume 3. Three LEFTs give 0 and mute, two RIGHTs give 2 and
        // unmute, and LEFT_SOFT stores 2 and returns to state 20.
        Phone.choose(4);
        assertEquals(4, Phone.shopState());
        assertEquals(3, GameState.volume);
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT);
        assertEquals(0, GameState.volume);
        assertTrue(Phone.canvas().sound.isMuted());
        Phone.press(Phone.RIGHT, Phone.RIGHT);
        assertFalse(Phone.canvas().sound.isMuted());
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(20, Phone.shopState());
        assertEquals(2, GameState.savedVolume);

        // the right soft key puts the saved volume back
        Phone.choose(4);
        // RIGHT raises the volume to 3, and RIGHT_SOFT then undoes it back to the stored 2.
        Phone.press(Phone.RIGHT, Phone.RIGHT_SOFT);
        assertEquals(2, GameState.volume);
        assertEquals(20, Phone.shopState());

        Midlet.exit();
        // Zeroed so that the 2s asserted after the restart can only come from the saved file.
        GameState.volume = GameState.savedVolume = 0;
        Phone.start("file");
        assertEquals(2, GameState.volume);
        assertEquals(2, GameState.savedVolume);
    }
}
