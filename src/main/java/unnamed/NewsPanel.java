/*
 * setContent wraps the text to the panel width and stores the box. paint clips to that box, fills
 * it, and draws each line shifted up by offset. When scrolling is on and the text is taller than
 * the panel, each paint adds step to offset, and once offset passes the text height it starts over
 * at 0.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** A text panel that scrolls its text up while it is taller than the panel. */
public final class NewsPanel {
    public String text;
    private String[] lines;
    private int x;
    private int y;
    private int width;
    private int height;
    private int step;
    private int bgColor;
    private int lineHeight;
    private boolean scroll;
    private int offset;

    public void setContent(String text, int x, int y, int width, int height, int step, int bgColor, int lineHeight, boolean scroll) {
        this.text = text;
        this.lines = TextUtil.wrapText(text, width);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.step = step;
        this.bgColor = bgColor;
        this.lineHeight = lineHeight;
        this.scroll = scroll;
        this.offset = 0;
    }

    public void paint(Graphics graphics) {
        // The clip is replaced rather than narrowed, and it is left in place after paint returns.
        graphics.setClip(this.x, this.y, this.width, this.height);
        graphics.setColor(this.bgColor);
        graphics.fillRect(this.x, this.y, this.width, this.height);
        graphics.setColor(0);
        for (int i = 0; i < this.lines.length; ++i) {
            graphics.drawString(this.lines[i], this.x + 2, this.y + i * this.lineHeight - this.offset, 20);
        }

        int textHeight = this.lines.length * this.lineHeight;
        // Example: 8 lines of 20 pixels make 160 in a 100-pixel panel, so it scrolls; at step 2
        // the offset climbs to 160, and the next step goes past that and resets it to 0.
        if (this.scroll && textHeight > this.height) {
            this.offset += this.step;
            if (this.offset > textHeight) {
                this.offset = 0;
            }
        }
    }

    /** UP and DOWN move the text a line. */
    public void handleKey(int key) {
        // UP moves only while a whole line lies above, so it stops at 0; DOWN has no upper limit
        // here.
        if (key == Canvas.UP && this.offset >= this.lineHeight) {
            this.offset -= this.lineHeight;
        } else if (key == Canvas.DOWN) {
            this.offset += this.lineHeight;
        }
    }
}
