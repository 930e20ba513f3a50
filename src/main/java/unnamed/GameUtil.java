/*
 * Small helpers shared by the screens: text widths from the display font, filled panels, drawing
 * part of an image, splitting a billing code, and sending an SMS. The decoded parts are static
 * fields, so each decodeString call overwrites the parts of the code decoded before it.
 */
package unnamed;

import QQForum.QQForum_2;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class GameUtil {
    public static QQForum_2 forum;
    public static int[] colors = new int[]{0, 16763904};
    public static String decodedPrefix;
    public static String decodedSuffix;

    public static int charWidth(char ch) {
        return GameDisplay.font.charWidth(ch);
    }

    public static int measureWidth(String text) {
        return GameDisplay.font.stringWidth(text);
    }

    public static void drawPanel(Graphics graphics, int x, int y, int w, int h, int argb) {
        graphics.setColor(argb);
        graphics.fillRect(x, y, w, h);
    }

    public static void drawAligned(Graphics graphics, Image image, int sx, int sy, int w, int h, int x, int y, int anchor) {
        SpriteDrawer.drawRegion(graphics, image, sx, sy, w, h, x, y, anchor);
    }

    /** A billing code is "text#number": decodedPrefix gets the text, decodedSuffix the number. */
    public static void decodeString(String code) {
        // For "abc#10", mark is 3, so the prefix is "abc" and the suffix is "10"; the split is at
        // the first '#', so any later one stays in the suffix.
        int mark = code.indexOf('#');
        decodedPrefix = code.substring(0, mark);
        decodedSuffix = code.substring(mark + 1);
    }

    /** Sends the text as one SMS; true when it was sent, false on any failure. */
    public static boolean sendSms(String number, String text) {
        try {
            MessageConnection connection = (MessageConnection)Connector.open("sms://" + number);
            TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
            connection.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
