package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteDrawer {
    /**
     * Draws a w by h region of the image, untransformed, placed by the anchor: RIGHT or HCENTER,
     * BOTTOM or VCENTER move it, any other bit is the top-left.
     */
    public static void drawRegion(Graphics graphics, Image image, int sx, int sy, int w, int h, int x, int y, int anchor) {
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= w;
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x -= w / 2;
        }

        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= h;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= h / 2;
        }

        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();
        graphics.clipRect(x, y, w, h);
        graphics.drawImage(image, x - sx, y - sy, 20);
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    /** A mutable image that starts as a framed box, for white text. */
    public static Image createImage(int w, int h) {
        Image image = Image.createImage(w, h);
        drawBox(0, 0, w, h, image.getGraphics());
        return image;
    }

    public static void drawBox(int x, int y, int w, int h, Graphics graphics) {
        graphics.setColor(1056816);
        graphics.fillRect(x, y, w, h);
        graphics.setColor(16777215);
        graphics.drawRect(x, y, w - 1, h - 1);
    }
}
