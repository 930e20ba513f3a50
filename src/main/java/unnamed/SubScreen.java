/*
 * Wraps the chosen text to 216 pixels once, in the constructor, and shows it ten lines to a page.
 * The page number is the static GameState.pageIndex, which the constructor resets. LEFT moves back
 * a page, while RIGHT or the left soft key moves forward, each stopping at the ends.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The rules or the help, a page at a time; the right soft key sets done. */
public final class SubScreen {
    private static final String rulesText = "七种由四格组成的方块从上方落下，移动、旋转方块，拼满一整行即可消除得分，一次消除的行数越多得分越高。每消除10行等级提升一级，方块下落加快。新方块放不下时游戏结束。$r火拼模式：俄罗斯方块的标准玩法，向极限冲刺！$r练习模式：标准玩法，等级提升到下一等级时游戏结束。$r挑战模式：每次消除后，最底部增加一行只有一个空格的方块。";
    private static final String helpText = "左右键：左右移动方块$r上键：旋转方块$r下键：方块下落一格$r确定键：方块直接落到底$r右软键：暂停游戏$r菜单：上下键选择，左软键或确定键进入，右软键返回。$r规则和帮助：左右键或左软键翻页，右软键返回。$r商城：上下键选择物品，左软键购买，右软键返回。$r排行榜：左软键查看积分，右软键返回。";
    private static final int PAGE_LINES = 10;
    private final String[] lines;
    public boolean done;

    public SubScreen(GameDisplay canvas, boolean rules) {
        this.lines = TextUtil.wrapText(rules ? rulesText : helpText, 216);
        GameState.resetPages();
    }

    private int pageCount() {
        // Rounds up: 23 lines give (23 + 9) / 10 = 3 pages, and 0 lines give 0.
        return (this.lines.length + PAGE_LINES - 1) / PAGE_LINES;
    }

    public void paint(Graphics graphics) {
        GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
        graphics.setColor(16777215);
        int first = GameState.pageIndex * PAGE_LINES;
        for (int i = first; i < this.lines.length && i < first + PAGE_LINES; ++i) {
            graphics.drawString(this.lines[i], 12, 30 + (i - first) * 20, 20);
        }

        // The up arrow shows only when there is an earlier page, and the down arrow only when
        // there is a later one.
        if (GameState.pageIndex > 0) {
            LineDrawer.drawSlantedLine(graphics, 120, 12, 12, 6, 1);
        }

        if (GameState.pageIndex < pageCount() - 1) {
            LineDrawer.drawSlantedLine(graphics, 120, 244, 12, 6, 2);
        }

        GameState.drawMenuBar(graphics, 4, 1);
    }

    /** Takes the mapped key code. */
    public void handleKey(int key) {
        switch (key) {
            case -7:
                this.done = true;
                break;
            case Canvas.LEFT:
                if (GameState.pageIndex > 0) {
                    --GameState.pageIndex;
                }
                break;
            case -6:
            case Canvas.RIGHT:
                if (GameState.pageIndex < pageCount() - 1) {
                    ++GameState.pageIndex;
                }
                break;
        }
    }
}
