/*
 * Full-screen Nokia canvas holding references to the game state and the four screens; its own
 * paint draws nothing.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class MainCanvas extends FullCanvas {
    public GameState gameState;
    public LogoScreen logoScreen;
    public OptionScreen optionScreen;
    public ShopScreen menuScreen;
    public BackgroundScreen gameScreen;

    public void paint(Graphics graphics) {
    }
}
