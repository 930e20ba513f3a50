/*
 * Runs purchases through the emulator's own sms connection, which sends nothing, so every purchase
 * fails. In name order: a checks the shop lists and a failed buy, b checks the limit refusal, and
 * c plays a first game and is then offered the full version. They share one game, so each test
 * ends where the next one expects to start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Engine.Midlet;

/** Purchases as the program runs here: MicroEmulator's sms connection sends nothing. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    @BeforeClass
    public static void start() {
        Phone.start("memory");
    }

    @Test
    public void a_theShopListsTheGoodsAndAPurchaseFails() {
        Phone.choose(3);
        assertEquals(0, Phone.shopState());
        List<String> texts = Phone.texts();
        assertTrue(texts.contains("超值大礼包") && texts.contains("炸弹") && texts.contains("棍子") && texts.contains("消行"));
        // The description text changes with the pointer: DOWN shows the next good's text, and UP
        // brings the first one back.
        assertTrue(texts.contains("超值大礼包：炸弹、棍子、"));
        Phone.press(Phone.DOWN);
        assertTrue(Phone.texts().contains("炸弹10个，可累积购买，"));
        Phone.press(Phone.UP);
        assertTrue(Phone.texts().contains("超值大礼包：炸弹、棍子、"));

        // A failed purchase must leave the counter unchanged.
        short count = GameState.smsCount;
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("购买失败"));
        Phone.press(Phone.FIRE);
        assertEquals(count, GameState.smsCount);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(20, Phone.shopState());
    }

    @Test
    public void b_aGoodThatWouldPassTheLimitIsRefused() {
        // 995 is set and saved before buying, so the purchase would pass the limit. It is refused
        // and the count stays.
        GameState.smsCount = 995;
        RecordStorage.syncActivation(true);
        Phone.choose(3);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("达到上限，不能购买"));
        Phone.press(Phone.FIRE, Phone.RIGHT_SOFT);
        assertEquals(995, GameState.smsCount);
        assertEquals(20, Phone.shopState());
    }

    @Test
    public void c_afterAFirstGameTheMenuOffersTheFullVersion() {
        // Row 0 and LEFT_SOFT start a game. RIGHT_SOFT, DOWN, DOWN and LEFT_SOFT leave it for the
        // menu, which then shows the send offer.
        Phone.choose(0);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(() -> Phone.screen() == Phone.canvas().gameScreen);
        Phone.press(Phone.RIGHT_SOFT, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        Phone.waitFor(() -> Phone.screen() == Phone.canvas().menuScreen);
        assertTrue(Phone.texts().contains("发送"));
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.texts().contains("激活失败"));
        Phone.press(Phone.FIRE);
        // A failed activation ends on state 7, the news page.
        assertEquals(7, Phone.shopState());

        // after a restart the offer is back: 取消 goes to the news page too
        Midlet.exit();
        Phone.start("memory");
        assertTrue(Phone.texts().contains("取消"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, Phone.shopState());
    }
}
