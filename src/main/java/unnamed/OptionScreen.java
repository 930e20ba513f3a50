/*
 * Three rows are picked with UP and DOWN, which wrap around, and confirmed with the left soft key
 * or FIRE. The right soft key returns to the game just as the first row does, and every change
 * goes through setScreen, so it happens on the next tick. While the volume view is shown, keys go
 * to the game state's handler, and the view closes when that handler returns true.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The pause screen: continue the game, set the volume, or return to the main menu. */
public final class OptionScreen extends BaseScreen {
    private static final String[] rows = new String[]{"继续游戏", "声音设置", "返回菜单"};
    private int row;
    private boolean volumeShown;

    /**
     * Each time the pause screen becomes current it starts on the first row with the volume view
     * closed.
     */
    public void init() {
        this.row = 0;
        this.volumeShown = false;
    }

    public void release() {
    }

    public void update() {
    }

    public void paint(Graphics graphics) {
        if (this.volumeShown) {
            GameState.drawVolumeScreen(graphics);
            return;
        }

        GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
        graphics.setColor(16777215);
        for (int i = 0; i < rows.length; ++i) {
            graphics.drawString(rows[i], 120, 120 + i * 30, 17);
        }

        GameState.drawArrow(graphics, 140, 126 + this.row * 30, true);
        GameState.drawMenuBar(graphics, 0, 1);
    }

    public void handleKey(int keyCode) {
        int key = mapKey(keyCode);
        if (this.volumeShown) {
            this.volumeShown = !this.canvas.gameState.handleKey(key, 200);
            return;
        }

        switch (key) {
            case -7:
                this.canvas.setScreen(this.canvas.gameScreen);
                break;
            case -6:
            case Canvas.FIRE:
                if (this.row == 0) {
                    this.canvas.setScreen(this.canvas.gameScreen);
                } else if (this.row == 1) {
                    this.volumeShown = true;
                } else {
                    this.canvas.setScreen(this.canvas.menuScreen);
                }
                break;
            case Canvas.UP:
                // Adding rows.length - 1 instead of subtracting 1 keeps the index from going
                // negative: from row 0 it gives (0 + 2) % 3 = 2.
                this.row = (this.row + rows.length - 1) % rows.length;
                break;
            case Canvas.DOWN:
                this.row = (this.row + 1) % rows.length;
                break;
        }
    }
}
