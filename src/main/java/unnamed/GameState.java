/*
 * Holds the game's shared static state and the drawing helpers for the 240x320 screen. The
 * constructor must run before any draw helper, because it loads the button, arrow, tile and
 * menu-bar images they draw and stores the canvas that handleKey and initForum use. It also reads
 * activated and teachOver from record stores. startSmsGame resets round values (score, speed,
 * timer, mode flags) and addScore clamps the score. The SMS counters that startSmsGame bumps are
 * the fields RecordStorage.syncActivation reads and writes. handleKey drives the volume screen
 * drawn by drawVolumeScreen, and notifyInfo is the InfoListener callback that copies pay info from
 * the forum that initForum creates.
 */
package unnamed;

import Engine.Midlet;

import QQForum.InfoListener;
import QQForum.QQForum_2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameState implements InfoListener {
    public static GameState instance;
    private static Image confirmImg = null;
    private static Image returnImg = null;
    private static Image nextPageImg = null;
    private static Image moreImg = null;
    private static Image updateImg = null;
    private static Image skipImg = null;
    private static Image arrowImg = null;
    private static Image tileImg = null;
    private static Image menuBarImg = null;
    /**
     * pageData has three empty slots after resetPages and is null after clearPages; only
     * resetPages puts pageIndex back to 0.
     */
    public static byte pageIndex;
    public static byte[][] pageData;
    public static boolean activated = false;
    public static boolean teachOver = false;
    /**
     * smsCount through smsSent make up the record that RecordStorage.syncActivation loads and
     * saves, in the same order as its reads and writes.
     */
    public static short smsCount;
    public static short bulldozerCount;
    public static short bulldozerTotal;
    public static byte rank;
    public static boolean activationFlag;
    public static byte stage;
    public static boolean soundOn;
    public static byte smsTypeCode;
    public static boolean smsSent;
    public static boolean musicOn = true;
    public static boolean started = false;
    public static boolean challengeGame = false;
    public static boolean practiceGame = false;
    public static boolean battleGame = false;
    public static int score = 0;
    /**
     * Upper bound used by addScore, which keeps score within 0..99999.
     */
    private static int maxScore = 99999;
    public static byte speed = 1;
    public static byte maxLevel = 9;
    public static byte initLives = 30;
    public static short timer;
    private static GameDisplay canvas = null;
    /**
     * volume is the live level, 0..9, moved by LEFT and RIGHT. savedVolume is the last level
     * committed with -6 or FIRE, and key -7 restores it.
     */
    public static byte volume;
    public static byte savedVolume;
    /**
     * Dialog rectangle, recomputed on every drawVolumeScreen call.
     */
    private static int dialogX = 0;
    private static int dialogY = 0;
    private static int dialogW = 0;
    private static int dialogH = 0;
    public static String[] payInfo = null;
    public static long startTime;
    // Set by ShopScreen before each new game; BackgroundScreen reads and clears them.
    public static boolean resetPending;
    public static boolean refreshPending;

    /**
     * The draw helpers use these static images directly, so calling any of them before this
     * constructor has run throws NullPointerException.
     */
    public GameState(GameDisplay display) {
        canvas = display;
        instance = this;
        confirmImg = GameDisplay.loadImage("/confirm.png");
        returnImg = GameDisplay.loadImage("/return.png");
        nextPageImg = GameDisplay.loadImage("/nextPage.png");
        moreImg = GameDisplay.loadImage("/more.png");
        updateImg = GameDisplay.loadImage("/updata.png");
        skipImg = GameDisplay.loadImage("/skip.png");
        arrowImg = GameDisplay.loadImage("/arrow.png");
        tileImg = GameDisplay.loadImage("/tile.png");
        menuBarImg = GameDisplay.loadImage("/menubar.png");
        GameDisplay.loadImage("/number_S.png");
        RecordStorage.loadOpenFlags();
        activated = RecordStorage.loadActivated();
        teachOver = RecordStorage.loadTryOver();
        GameDisplay.loadImage("/sms.png");
    }

    /**
     * Clears all three mode flags so no earlier mode carries over. The SMS counters rise only
     * while smsSent is false. smsSent is then set and the whole activation record is saved, so
     * later calls leave the counters alone for as long as the stored smsSent stays true.
     */
    public static void startSmsGame() {
        started = true;
        score = 0;
        speed = 1;
        timer = 0;
        challengeGame = false;
        practiceGame = false;
        battleGame = false;
        System.out.println("sms_isOnegame:" + smsSent);
        if (!smsSent) {
            smsSent = true;
            ++smsCount;
            ++bulldozerCount;
            ++bulldozerTotal;
            System.out.println("sms_Bulldozernum:" + bulldozerTotal);
            RecordStorage.syncActivation(true);
        }
    }

    /**
     * Adds first, then clamps into 0..99999: 99990 plus 20 gives 100010, which is cut to 99999; 5
     * plus -10 gives -5, which becomes 0.
     */
    public static void addScore(int amount) {
        score += amount;
        score = score >= maxScore ? maxScore : score;
        score = score < 0 ? 0 : score;
    }

    /**
     * Left buttons are anchored bottom-left at x 2 and right buttons bottom-right at x 238, both
     * at y 319. Codes 2, 3, 5 and any unlisted code draw nothing.
     */
    private static void drawButton(Graphics graphics, int button, boolean left) {
        int x = left ? 2 : 238;
        int anchor = left ? 36 : 40;
        switch (button) {
            case 0:
                graphics.drawImage(confirmImg, x, 319, anchor);
                return;
            case 1:
                graphics.drawImage(returnImg, x, 319, anchor);
            case 2:
            default:
                return;
            case 4:
                graphics.drawImage(nextPageImg, x, 319, anchor);
            case 5:
                return;
            case 6:
                graphics.drawImage(moreImg, x, 319, anchor);
                return;
            case 7:
                graphics.drawImage(updateImg, x, 319, anchor);
                return;
            case 8:
                graphics.drawImage(skipImg, x, 319, anchor);
        }
    }

    public static void drawMenuBar(Graphics graphics, int leftButton, int rightButton) {
        // The bar's top edge sits at 320 minus its height, so it rests on the screen's bottom edge
        // (anchor 20 is TOP|LEFT). The buttons are drawn after it so they appear over the bar.
        graphics.drawImage(menuBarImg, 0, 320 - menuBarImg.getHeight(), 20);
        drawButton(graphics, leftButton, true);
        drawButton(graphics, rightButton, false);
    }

    public static void drawArrow(Graphics graphics, int x, int y, boolean selected) {
        // Draws only the right half of the arrow image, taking the source x from half the image
        // width. The half is placed 52 px left of and 3 px above the given point.
        SpriteDrawer.drawRegion(graphics, arrowImg, arrowImg.getWidth() >> 1, 0, arrowImg.getWidth() >> 1, arrowImg.getHeight(), x - 43 - 9, y - 3, 9);
    }

    public static void resetPages() {
        pageIndex = 0;
        // Each call replaces the array, so any earlier page slots are dropped.
        pageData = new byte[3][];
    }

    public static void clearPages() {
        // Does nothing when resetPages was never called or the pages are already cleared.
        if (pageData != null) {
            for(int i = 0; i < 3; ++i) {
                pageData[i] = null;
            }

            pageData = null;
        }
    }

    public static void drawVolumeScreen(Graphics graphics) {
        drawTiledBackground(graphics, 0, 0, 240, 320);
        graphics.setClip(0, 0, 240, 320);
        // The 128x52 dialog is centered on the screen: x = 120 - 64 = 56 and y = 160 - 26 = 134.
        dialogW = 128;
        dialogH = 52;
        dialogX = 120 - dialogW / 2;
        dialogY = 160 - dialogH / 2;
        graphics.setColor(16777215);
        graphics.drawString("声音设置", dialogX + (dialogW >> 1), dialogY - 10, 17);
        graphics.drawString("小", dialogX - 10, dialogY + 18 + 7, 20);
        graphics.drawString("大", dialogX + dialogW + 10, dialogY + 18 + 7, 24);
        // With the dialog at 56,134, the bar starts at x 82 and y 168 and is 76 px wide.
        int barX = dialogX + 18 + 8;
        int barY = dialogY + 27 + 7;
        int barWidth = dialogW - 52;
        graphics.setColor(16777215);
        graphics.fillRect(barX, barY - 1, barWidth, 2);
        graphics.setColor(14483456);
        // The knob is a 4x4 square centered at volume/9 of the bar's width. Volume 0 puts its left
        // edge at 80, and volume 9 puts it at 82 + 76 - 2 = 156.
        graphics.fillRect(barX + volume * barWidth / 9 - 2, barY - 2, 4, 4);
        drawMenuBar(graphics, 0, 1);
    }

    /**
     * Returns true only for -7 and for -6 or FIRE; LEFT, RIGHT and every other key return false.
     * The device volume is volume * 10, so levels 0..9 map to 0..90.
     */
    public final boolean handleKey(int key, int action) {
        switch (key) {
            case -7:
                // -7 throws away unconfirmed changes: the live level goes back to savedVolume, and
                // sound restarts if that level is nonzero and sound was muted.
                volume = savedVolume;
                canvas.sound.setVolume(savedVolume * 10);
                if (savedVolume != 0 && canvas.sound.isMuted()) {
                    canvas.sound.setMuted(false);
                    canvas.sound.play(200, -1);
                }

                return true;
            case -6:
            case Canvas.FIRE: {
                try {
                    // Stores the level as a one-byte record 1 in S_Volume, the layout
                    // RecordStorage.loadVolume reads. savedVolume is updated even when the store
                    // write throws.
                    RecordStore store = RecordStore.openRecordStore("S_Volume", true);
                    byte[] data = new byte[]{volume};
                    if (store.getNumRecords() == 0) {
                        store.addRecord(data, 0, data.length);
                    } else {
                        store.setRecord(1, data, 0, data.length);
                    }

                    store.closeRecordStore();
                } catch (Exception ignored) {
                }

                savedVolume = volume;
                return true;
            }
            default:
                break;
            case Canvas.LEFT:
                if (volume > 0) {
                    --volume;
                    canvas.sound.setVolume(volume * 10);
                }

                // Reaching 0 mutes and stops playback. The muted check stops further LEFT presses
                // at 0 from stopping playback again.
                if (volume <= 0 && !canvas.sound.isMuted()) {
                    canvas.sound.setMuted(true);
                    canvas.sound.stop();
                }
                break;
            case Canvas.RIGHT:
                if (volume < 9) {
                    ++volume;
                    canvas.sound.setVolume(volume * 10);
                }

                // Any RIGHT press unmutes a muted sound and restarts it, even when the level is
                // already 9.
                if (canvas.sound.isMuted()) {
                    canvas.sound.setMuted(false);
                    canvas.sound.play(200, -1);
                }
                break;
        }

        return false;
    }

    public static void initForum() {
        // SMSGameID2 must be a numeric application property, or parseInt throws. Missing soft-key
        // properties fall back to -6 and -7, the codes handleKey treats as confirm and cancel.
        int gameId = Integer.parseInt(Midlet.getProperty("SMSGameID2"));
        String leftSoft = Midlet.getProperty("LeftSoft");
        if (leftSoft == null) {
            leftSoft = String.valueOf(-6);
        }

        String rightSoft = Midlet.getProperty("RightSoft");
        if (rightSoft == null) {
            rightSoft = String.valueOf(-7);
        }

        // setAgent runs on every call, but the forum object is built only once, sized 240x320 and
        // tied to the stored canvas.
        QQForum_2.setAgent(gameId, 11, "");
        if (GameUtil.forum == null) {
            GameUtil.forum = new QQForum_2(Midlet.instance, Display.getDisplay(Midlet.instance), canvas, Integer.parseInt(leftSoft), Integer.parseInt(rightSoft), 240, 320);
        }
    }

    public final void notifyInfo(boolean available) {
        // When the callback reports nothing available, the previous payInfo is kept.
        if (available) {
            payInfo = GameUtil.forum.getPayInfo();
        }
    }

    public static void drawTiledBackground(Graphics graphics, int x, int y, int width, int height) {
        int tileWidth = tileImg.getWidth();
        int tileHeight = tileImg.getHeight();
        // Rows and columns are rounded up so partial tiles reach the edges; a 48 px tile gives
        // 320/48 = 6, plus 1, for 7 rows. The whole 240x320 screen is tiled from the origin, and
        // the clip is reset to cover it.
        int rows = 320 / tileHeight + (320 % tileHeight > 0 ? 1 : 0);
        int cols = 240 / tileWidth + (240 % tileWidth > 0 ? 1 : 0);
        graphics.setClip(0, 0, 240, 320);

        for(int row = 0; row < rows; ++row) {
            for(int col = 0; col < cols; ++col) {
                graphics.drawImage(tileImg, col * tileWidth, row * tileHeight, 20);
            }
        }

    }
}
