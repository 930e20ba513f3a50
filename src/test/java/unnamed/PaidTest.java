/*
 * Registers an sms connection whose sends succeed, so purchases go through, then checks their
 * effects. Tests run in name order and share one game: a sets rank and buys the unlock, b sets
 * stage and buys the full version, and c buys shop goods. After each purchase, reload zeroes the
 * fields and loads them from the saved record. The asserted values therefore prove what was saved,
 * not just what is held in memory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.Connection;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

/** Purchases with a test-only sms connection whose sends succeed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaidTest {
    /**
     * Names of the connections whose send was called; test b clears it and expects 2.
     */
    private static final List<String> sent = new ArrayList<String>();

    @BeforeClass
    public static void start() {
        Phone.start("memory");
        // Registered after start, and before any purchase. newMessage gets a TextMessage proxy
        // whose calls all return null. send records the name. Every other call returns null, which
        // a proxy only accepts for object or void returns.
        ImplFactory.registerGCF("sms", new ConnectorAdapter() {
            public Connection open(final String name, int mode, boolean timeouts) {
                return (Connection)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MessageConnection.class}, (connection, method, args) -> {
                    if (method.getName().equals("newMessage")) {
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TextMessage.class}, (message, call, values) -> null);
                    }
                    if (method.getName().equals("send")) {
                        sent.add(name);
                    }
                    return null;
                });
            }
        });
    }

    /** Clears the fields and loads them again from the saved record. */
    private static void reload() {
        GameState.smsCount = GameState.bulldozerCount = GameState.bulldozerTotal = 0;
        GameState.activationFlag = GameState.soundOn = false;
        GameState.smsTypeCode = 0;
        // Reads the record back into the fields zeroed above.
        RecordStorage.syncActivation(false);
    }

    @Test
    public void a_theChallengeUnlockSetsTheActivationFlag() {
        // Rank is set before row 1 is taken. The activation flag is then asserted after reload, so
        // it must have been saved.
        GameState.rank = 3;
        Phone.choose(1);
        assertTrue(Phone.texts().contains("发送"));
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("购买成功"));
        Phone.press(Phone.FIRE);
        reload();
        assertTrue(GameState.activationFlag);
        assertTrue(Phone.texts().contains("挑战模式"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(20, Phone.shopState());
    }

    @Test
    public void b_theFullVersionTakesTwoSendsAndIsNoLongerOffered() {
        GameState.stage = 1;
        Phone.choose(3);
        // Cleared right before the purchase, so the count of 2 covers only this one.
        sent.clear();
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.texts().contains("发送"));
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("激活成功"));
        Phone.press(Phone.FIRE);
        assertEquals(2, sent.size());
        reload();
        assertTrue(GameState.soundOn);
        assertEquals(2, GameState.smsTypeCode);
        // Reopening the shop and pressing RIGHT_SOFT must no longer draw the send offer.
        Phone.choose(3);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(Phone.texts().contains("发送"));
    }

    @Test
    public void c_aShopPurchaseCreditsTheCountersAndSavesThem() {
        Phone.choose(3);
        // Snapshot taken before two purchases: the first row, then the row two down. Together they
        // add 5, 15 and 5.
        short bombs = GameState.smsCount, sticks = GameState.bulldozerCount, lines = GameState.bulldozerTotal;
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("购买成功"));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT, Phone.FIRE);
        reload();
        assertEquals(bombs + 5, GameState.smsCount);
        assertEquals(sticks + 15, GameState.bulldozerCount);
        assertEquals(lines + 5, GameState.bulldozerTotal);
        // Returns to the main menu.
        Phone.press(Phone.RIGHT_SOFT);
    }
}
