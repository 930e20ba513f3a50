/*
 * Checks the rules and help pages and the news page on one game started with in-memory saves. The
 * methods run in name order, so the rules and help test runs first and the news test, which ends
 * the MIDlet, runs last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import Engine.Midlet;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PagesTest {
    @BeforeClass
    public static void start() {
        Phone.start("memory");
    }

    @Test
    public void rulesAndHelpTurnTheirPagesBothWaysAndReturn() {
        // Rows 5 and 6 each open the state equal to their row number. Their page index stays
        // between 0 and 1 whichever way the arrows go, and RIGHT_SOFT returns to the main menu.
        for (int row = 5; row <= 6; ++row) {
            Phone.choose(row);
            assertEquals(row, Phone.shopState());
            Phone.press(Phone.LEFT);
            assertEquals(0, GameState.pageIndex);
            Phone.press(Phone.RIGHT);
            assertEquals(1, GameState.pageIndex);
            Phone.press(Phone.LEFT_SOFT, Phone.RIGHT);
            assertEquals(1, GameState.pageIndex);
            Phone.press(Phone.LEFT);
            assertEquals(0, GameState.pageIndex);
            Phone.press(Phone.RIGHT_SOFT);
            assertEquals(20, Phone.shopState());
        }
    }

    @Test
    public void theNewsPageShowsAnEntryAndItsRightSoftKeyEndsTheMidlet() {
        // Row 8 opens state 7, not 8.
        Phone.choose(8);
        assertEquals(7, Phone.shopState());
        String text = ((NewsPanel)Phone.shop("newsPanel")).text;
        assertTrue(text, text.length() > 0);
        assertTrue(Phone.texts().contains("退出"));
        Phone.press(Phone.RIGHT_SOFT);
        // Waits until the emulator's current MIDlet is no longer this instance, meaning the game
        // has ended.
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Midlet.instance);
    }
}
