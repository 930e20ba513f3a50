/*
 * Drives the running game through a test phone started in memory and checks the forum features.
 * These are the ranking read from the file named by a system property, the reconnect prompt shown
 * when no file is set, and the forum menu row. Two text helpers are also checked. Each forum page
 * is left through leaveThePage, which waits for shop state 20 and for the canvas to be shown
 * again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import Engine.Midlet;

public class ForumTest {
    @BeforeClass
    public static void start() {
        Phone.start("memory");
    }

    /** Leaves the forum's page shown now with its 返回 command, and waits for the menu. */
    private static void leaveThePage() {
        // Waits until GameUtil.forum exists and reports that its page is up.
        Phone.waitFor(() -> GameUtil.forum != null && GameUtil.forum.isInForumBBS());
        Form page = (Form)Display.getDisplay(Midlet.instance).getCurrent();
        GameUtil.forum.commandAction(null, page);
        Phone.waitFor(() -> Phone.shopState() == 20);
        assertFalse(GameUtil.forum.isInForumBBS());
        assertTrue(Display.getDisplay(Midlet.instance).getCurrent() == Phone.canvas());
    }

    @Test
    public void theRankingShowsTheTenHighestScoresFirst() throws Exception {
        File top = new File("target/top.txt");
        FileOutputStream out = new FileOutputStream(top);
        out.write("averyveryverylongplayername 700\n".getBytes("UTF-8"));
        // Twelve players: p1 to p11 score 100 to 1100 and the long name scores 700, so the top ten
        // run from p11 down to p3, with the long name tied with p7 and ahead of p6.
        for (int i = 1; i <= 11; ++i) {
            out.write(("p" + i + " " + i * 100 + "\n").getBytes("UTF-8"));
        }
        out.close();
        System.setProperty("qqforum.top", top.getAbsolutePath());

        Phone.choose(2);
        // The order checks use the first index of each text on the screen.
        Phone.waitFor(() -> Phone.texts().contains("1100"));
        List<String> texts = Phone.texts();
        assertTrue(texts.indexOf("1100") < texts.indexOf("700"));
        assertTrue(texts.indexOf("700") < texts.indexOf("p6"));
        // ten rows: p3 is the tenth, p2 and p1 are left out
        assertTrue(texts.contains("p3"));
        assertFalse(texts.contains("p2"));
        // The long name does not fit, so it is shown cut short and ends in an ellipsis.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("averyvery") && text.endsWith("…")));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(20, Phone.shopState());
    }

    @Test
    public void repliesAndTextsAreReadToTheirLastCharacter() {
        // A trailing '#', backslash or '$' must survive splitting and wrapping.
        assertArrayEquals(new String[]{"100", "p1#"}, TextUtil.splitOptions("100|p1#"));
        assertEquals(2, TextUtil.splitOptions("100|名字很长的一个玩家\\").length);
        assertArrayEquals(new String[]{"5元$"}, TextUtil.wrapText("5元$", 216));
    }

    @Test
    public void withoutAFileTheRankingAsksToReconnectAndOpensTheScorePage() {
        System.clearProperty("qqforum.top");
        Phone.choose(2);
        Phone.waitFor(() -> Phone.texts().contains("请返回重新连接"));
        // The left soft key on the prompt opens the score page, which leaveThePage then closes.
        Phone.press(Phone.LEFT_SOFT);
        leaveThePage();
    }

    @Test
    public void theForumRowOpensTheForumAndComesBack() {
        Phone.choose(7);
        leaveThePage();
    }
}
