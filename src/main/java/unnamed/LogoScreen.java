/*
 * Shows the logo centred on white and asks for the main menu after 25 update ticks; a key moves
 * the counter to the end, so the next tick leaves. The image is loaded in init and dropped in
 * release.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The logo, for about two seconds or until a key, then the main menu. */
public final class LogoScreen extends BaseScreen {
    private static final int SHOW_TICKS = 25;
    private Image logoImage;
    private int ticks;

    public void init() {
        this.logoImage = GameDisplay.loadImage("/logo.png");
        this.ticks = 0;
    }

    public void release() {
        this.logoImage = null;
    }

    public void update() {
        if (++this.ticks >= SHOW_TICKS) {
            this.canvas.setScreen(this.canvas.menuScreen);
        }
    }

    public void paint(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, 240, 320);
        // Anchor 3 is HCENTER | VCENTER.
        graphics.drawImage(this.logoImage, 120, 160, 3);
    }

    public void handleKey(int keyCode) {
        this.ticks = SHOW_TICKS;
    }
}
