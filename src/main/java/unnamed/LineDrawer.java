/*
 * Draws a filled triangle from horizontal lines. Each row is 2 px wider and starts 1 px further
 * left, so it grows evenly on both sides, upward when direction is 2 and downward otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LineDrawer {
    public static void drawSlantedLine(Graphics graphics, int x, int y, int maxWidth, int maxSteps, int direction) {
        byte stepY = 1;
        int width = 0;
        int step = 0;
        if (direction == 2) {
            stepY = -1;
        }

        while(width <= maxWidth && step <= maxSteps) {
            graphics.drawLine(x, y, x + width, y);
            --x;
            width += 2;
            y += stepY;
            ++step;
        }

    }
}
