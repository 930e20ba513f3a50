package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: pieces of four cells fall into a board of 10 columns by 20 rows, and full rows
 * are removed and scored. The mode is the flag ShopScreen set: GameState.battleGame (the standard
 * game), GameState.practiceGame (ends when the level rises) or GameState.challengeGame (a row
 * with one gap is pushed in from the bottom after each removal).
 */
public final class BackgroundScreen extends BaseScreen {
    static final int COLS = 10;
    static final int ROWS = 20;
    private static final int CELL = 14;
    private static final int BOARD_X = 8;
    private static final int BOARD_Y = 8;
    // The seven pieces, four cells each as x, y pairs inside a square of 4 (I), 2 (O) or 3 cells.
    private static final int[][] PIECES = new int[][]{{0, 1, 1, 1, 2, 1, 3, 1}, {0, 0, 1, 0, 0, 1, 1, 1},
            {1, 0, 0, 1, 1, 1, 2, 1}, {0, 0, 0, 1, 1, 1, 2, 1}, {2, 0, 0, 1, 1, 1, 2, 1},
            {1, 0, 2, 0, 0, 1, 1, 1}, {0, 0, 1, 0, 1, 1, 2, 1}};
    // One colour per piece, then the colour of the challenge rows.
    private static final int[] COLORS = new int[]{65535, 16776960, 11141375, 255, 16744448, 65280, 16711680, 8421504};
    byte[][] board;
    int[] cells;
    int pieceType;
    int nextType;
    int pieceX;
    int pieceY;
    boolean practice;
    boolean challenge;
    boolean over;
    int lines;
    private int ticks;

    public void init() {
        if (GameState.resetPending) {
            GameState.resetPending = false;
            this.board = new byte[ROWS][COLS];
            this.practice = GameState.practiceGame;
            this.challenge = GameState.challengeGame;
            this.over = false;
            this.lines = 0;
            this.ticks = 0;
            this.nextType = RandomUtil.randomInt(0, 6);
            spawn();
        }
    }

    public void release() {
    }

    public void update() {
        // A piece falls one row every maxLevel + 1 - speed ticks: 9 at speed 1, 1 at speed 9.
        if (!this.over && ++this.ticks >= GameState.maxLevel + 1 - GameState.speed) {
            this.ticks = 0;
            if (!move(0, 1)) {
                land();
            }
        }
    }

    public void handleKey(int keyCode) {
        if (this.over) {
            this.canvas.setScreen(this.canvas.menuScreen);
            return;
        }

        switch (mapKey(keyCode)) {
            case -7:
                this.canvas.setScreen(this.canvas.optionScreen);
                break;
            case Canvas.UP:
                rotate();
                break;
            case Canvas.LEFT:
                move(-1, 0);
                break;
            case Canvas.RIGHT:
                move(1, 0);
                break;
            case Canvas.DOWN:
                move(0, 1);
                break;
            case Canvas.FIRE:
                while (move(0, 1)) {
                }

                land();
                break;
        }
    }

    /** True when each cell lies inside the board on an empty square. */
    boolean fits(int[] piece, int x, int y) {
        for (int i = 0; i < 8; i += 2) {
            int col = x + piece[i];
            int row = y + piece[i + 1];
            if (col < 0 || col >= COLS || row < 0 || row >= ROWS || this.board[row][col] != 0) {
                return false;
            }
        }

        return true;
    }

    boolean move(int dx, int dy) {
        if (!fits(this.cells, this.pieceX + dx, this.pieceY + dy)) {
            return false;
        }

        this.pieceX += dx;
        this.pieceY += dy;
        return true;
    }

    /** Turns the piece a quarter inside its square; a turn that does not fit is not made. */
    void rotate() {
        int size = this.pieceType == 0 ? 4 : (this.pieceType == 1 ? 2 : 3);
        int[] turned = new int[8];
        for (int i = 0; i < 8; i += 2) {
            turned[i] = size - 1 - this.cells[i + 1];
            turned[i + 1] = this.cells[i];
        }

        if (fits(turned, this.pieceX, this.pieceY)) {
            this.cells = turned;
        }
    }

    /**
     * Fixes the piece, removes full rows and scores 100 times the square of their count; each 10
     * rows raise the speed up to maxLevel. Then the next piece comes, unless the game is over.
     */
    void land() {
        for (int i = 0; i < 8; i += 2) {
            this.board[this.pieceY + this.cells[i + 1]][this.pieceX + this.cells[i]] = (byte)(this.pieceType + 1);
        }

        int removed = 0;
        for (int row = ROWS - 1; row >= 0; --row) {
            boolean full = true;
            for (int col = 0; col < COLS; ++col) {
                full &= this.board[row][col] != 0;
            }

            if (full) {
                System.arraycopy(this.board, 0, this.board, 1, row);
                this.board[0] = new byte[COLS];
                ++removed;
                ++row;
            }
        }

        if (removed > 0) {
            GameState.addScore(removed * removed * 100);
            int level = this.lines / 10;
            this.lines += removed;
            if (this.lines / 10 > level && GameState.speed < GameState.maxLevel) {
                ++GameState.speed;
                this.over = this.practice;
            }

            if (this.challenge) {
                System.arraycopy(this.board, 1, this.board, 0, ROWS - 1);
                byte[] pushed = new byte[COLS];
                int gap = RandomUtil.randomInt(0, COLS - 1);
                for (int col = 0; col < COLS; ++col) {
                    pushed[col] = (byte)(col == gap ? 0 : COLORS.length);
                }

                this.board[ROWS - 1] = pushed;
            }
        }

        if (!this.over) {
            spawn();
        }
    }

    private void spawn() {
        this.pieceType = this.nextType;
        this.nextType = RandomUtil.randomInt(0, 6);
        this.cells = PIECES[this.pieceType];
        this.pieceX = 3;
        this.pieceY = 0;
        this.over = !fits(this.cells, this.pieceX, this.pieceY);
    }

    public void paint(Graphics graphics) {
        GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
        GameState.refreshPending = false;
        graphics.setColor(0);
        graphics.fillRect(BOARD_X, BOARD_Y, COLS * CELL, ROWS * CELL);
        for (int row = 0; row < ROWS; ++row) {
            for (int col = 0; col < COLS; ++col) {
                if (this.board[row][col] != 0) {
                    drawCell(graphics, this.board[row][col] - 1, BOARD_X + col * CELL, BOARD_Y + row * CELL, CELL);
                }
            }
        }

        int[] piece = this.cells;
        for (int i = 0; i < 8; i += 2) {
            drawCell(graphics, this.pieceType, BOARD_X + (this.pieceX + piece[i]) * CELL, BOARD_Y + (this.pieceY + piece[i + 1]) * CELL, CELL);
        }

        for (int i = 0; i < 8; i += 2) {
            drawCell(graphics, this.nextType, 172 + PIECES[this.nextType][i] * 12, 34 + PIECES[this.nextType][i + 1] * 12, 12);
        }

        graphics.setColor(16777215);
        graphics.drawString("下一个", 160, 10, 20);
        graphics.drawString("分数", 160, 90, 20);
        graphics.drawString(Integer.toString(GameState.score), 160, 110, 20);
        graphics.drawString("等级", 160, 140, 20);
        graphics.drawString(Integer.toString(GameState.speed), 160, 160, 20);
        if (this.over) {
            SpriteDrawer.drawBox(30, 120, 180, 70, graphics);
            graphics.setColor(16777215);
            graphics.drawString("游戏结束", 120, 130, 17);
            graphics.drawString("分数 " + GameState.score, 120, 160, 17);
        }

        GameState.drawMenuBar(graphics, 100, 1);
    }

    private static void drawCell(Graphics graphics, int color, int x, int y, int size) {
        graphics.setColor(COLORS[color]);
        graphics.fillRect(x, y, size - 1, size - 1);
    }
}
