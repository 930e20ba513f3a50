package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the screens RepaintTask creates on its first tick; paint draws nothing.
 */
public class MainCanvas extends FullCanvas {
    public GameState state;
    public LogoScreen menuScreen;
    public OptionScreen optionScreen;
    public ShopScreen helpScreen;
    public BackgroundScreen tileScreen;

    public void paint(Graphics graphics) {
    }
}
