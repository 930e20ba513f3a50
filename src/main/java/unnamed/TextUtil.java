/*
 * Text layout helpers that treat every character as 18 px wide for wrapping and centering, plus a
 * splitter that turns a '|'-separated string into shortened labels. splitOptions measures width
 * with GameUtil.charWidth through findWrapIndex rather than the fixed 18 px.
 */
package unnamed;

import java.util.Vector;

public final class TextUtil {
    /**
     * Returns null for null text and an empty array for empty text.
     */
    public static final String[] wrapText(String text, int maxWidth) {
        if (text == null) {
            return null;
        }

        int length = text.length();
        int start = 0;
        int end = 0;

        // The initial capacity assumes one line per maxWidth worth of 18 px characters.
        Vector lines = new Vector(text.length() * 18 / maxWidth, 4);

        int next;
        for(int pos = 0; pos < length; pos = next) {
            int width = 0;
            boolean forcedBreak = false;

            for(; pos < length; ++pos) {
                // "$r" forces a line break
                if (text.charAt(pos) == '$' && pos + 1 < length && text.charAt(pos + 1) == 'r') {
                    end = pos;
                    forcedBreak = true;
                    break;
                }

                if (width + 18 > maxWidth) {
                    end = pos;
                    break;
                }

                // With maxWidth 216 each line takes 12 characters: at width 198 the 12th character
                // fits exactly and is included, so "ABCDEFGHIJKLM" wraps to "ABCDEFGHIJKL" and
                // "M".
                if (width + 18 == maxWidth) {
                    end = pos + 1;
                    break;
                }

                width += 18;
                ++end;
            }

            lines.addElement(text.substring(start, end));
            // A forced break skips both marker characters, so "$r" never appears in the output.
            next = forcedBreak ? end + 2 : end;
            end = next;
            start = next;
        }

        String[] result = new String[lines.size()];

        for(int i = 0; i < lines.size(); ++i) {
            result[i] = (String)lines.elementAt(i);
        }

        return result;
    }

    public static final String[] splitOptions(String text) {
        if (text == null) {
            return null;
        }

        int length = text.length();
        int pos = 0;
        int start = 0;
        int end = 0;
        int markCount = 0;

        for(int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '#') {
                ++markCount;
            }
        }

        // The capacity allows four parts per '#' in the text.
        Vector parts = new Vector(markCount << 2, 4);

        int next;
        for(; pos < length; pos = next) {
            boolean found = false;

            for(; pos < length; ++pos) {
                char ch = text.charAt(pos);
                // "#|" ends a part at the '#'
                if (ch == '#' && pos + 1 < length) {
                    ch = text.charAt(pos + 1);
                }

                // Tracing "ab#|cd": the '#' sees '|' ahead and ends "ab"; the next part starts at
                // the '|' itself and is empty; then "cd" follows, giving three parts.
                if (ch == '|') {
                    end = pos;
                    found = true;
                    break;
                }

                ++end;
            }

            parts.addElement(text.substring(start, end));
            next = found ? end + 1 : end;
            end = next;
            start = next;
        }

        // Entries 2i and 2i+1 come from parts 4i and 4i+1; parts 4i+2 and 4i+3 are dropped, and
        // so is a last part left alone.
        String[] result = new String[(parts.size() + 2) / 4 * 2];

        // every group of four parts holds two entries
        for(int i = 0; i < result.length / 2; ++i) {
            result[i << 1] = (String)parts.elementAt(i << 2);
            result[(i << 1) + 1] = (String)parts.elementAt((i << 2) + 1);
        }

        for(int i = 0; i < result.length; ++i) {
            int cut;
            // Only entries longer than 6 characters are measured. findWrapIndex gives the index of
            // the first character that pushes the width past 108 px, and the text is cut one
            // character before it to make room for the ellipsis. A result of 0 or -1 leaves the
            // entry whole.
            if (result[i].length() > 6 && (cut = findWrapIndex(result[i])) > 0) {
                result[i] = result[i].substring(0, cut - 1) + "…";
            }
        }

        return result;
    }

    /**
     * "\d" counts as 20 px. "\n" restarts the count only when the width so far is greater than
     * every earlier line's. Returns -1 when the text never passes 108 px.
     */
    private static int findWrapIndex(String text) {
        if (text == null) {
            return 0;
        }
        int maxWidth = 0;
        int width = 0;

        for(int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '\\' && i + 1 < text.length()) {
                if (text.charAt(++i) == 'd') {
                    width += 20;
                } else if (text.charAt(i) == 'n' && maxWidth < width) {
                    maxWidth = width;
                    width = 0;
                }
            } else if ((width += GameUtil.charWidth(text.charAt(i))) > 108) {
                return i;
            }
        }

        return -1;
    }

    public static int centerOffset(int total, int width) {
        int used = width / 18 * 18;
        // The shift applies after the subtraction, so this is half the leftover: total 240 and
        // width 222 give (240 - 216) / 2 = 12.
        return total - used >> 1;
    }
}
