/*
 * Checks the falling-block game in two ways. One test plays through the running phone: from the
 * menu into the game, then the pause screen, the volume view and back, in all three modes. The
 * others build a BackgroundScreen directly with newGame and never show it. They set the piece and
 * board by hand, then call move, rotate or land. Their score and speed checks expect each direct
 * game to begin at score 0 and speed 1.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    private static final int[] O_PIECE = {0, 0, 1, 0, 0, 1, 1, 1};
    private static final int[] I_PIECE = {0, 1, 1, 1, 2, 1, 3, 1};

    @BeforeClass
    public static void start() {
        Phone.start("memory");
        // paid, so that the menu does not turn into the full-version offer after a game
        GameState.soundOn = true;
    }

    private static BackgroundScreen game() {
        return Phone.canvas().gameScreen;
    }

    /**
     * Row 0 continues the game, 1 opens the volume view and 2 returns to the menu.
     */
    private static void pauseAndChoose(int row) {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> Phone.screen() == Phone.canvas().optionScreen);
        for (int i = 0; i < row; ++i) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.LEFT_SOFT);
    }

    private static void backToMenu() {
        pauseAndChoose(2);
        Phone.waitFor(() -> Phone.screen() == Phone.canvas().menuScreen);
    }

    @Test
    public void eachStartOpensTheGameAndThePauseScreenKeepsIt() {
        // battle: the rule overlay first, closed with the left soft key
        Phone.choose(0);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(() -> Phone.screen() == game());
        assertFalse(game().practice || game().challenge);
        final int top = game().pieceY;
        // Waits for the timer to move the piece down at least one row.
        Phone.waitFor(() -> game().pieceY > top);

        byte[][] board = game().board;
        pauseAndChoose(0);
        Phone.waitFor(() -> Phone.screen() == game());
        // Resuming must keep the same game: the board is the same array, since init rebuilds it
        // only when resetPending is set.
        assertSame(board, game().board);

        pauseAndChoose(1);
        // After RIGHT and the left soft key in the volume view, the live and saved volumes must
        // match and the pause screen must still be current.
        Phone.press(Phone.RIGHT, Phone.LEFT_SOFT);
        assertEquals(GameState.volume, GameState.savedVolume);
        assertSame(Phone.canvas().optionScreen, Phone.screen());
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> Phone.screen() == game());
        backToMenu();

        // practice and challenge from the mode screen
        Phone.choose(1);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(() -> Phone.screen() == game());
        assertTrue(game().practice);
        backToMenu();
        Phone.choose(1);
        Phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        Phone.waitFor(() -> Phone.screen() == game());
        assertTrue(game().challenge);

        // a full board ends the game, and the next key returns to the menu
        synchronized (Phone.canvas()) {
            for (int row = 2; row < BackgroundScreen.ROWS; ++row) {
                for (int col = 0; col < BackgroundScreen.COLS - 1; ++col) {
                    game().board[row][col] = 1;
                }
            }
        }
        Phone.press(Phone.FIRE);
        assertTrue(game().over);
        assertTrue(Phone.texts().contains("游戏结束"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> Phone.screen() == Phone.canvas().menuScreen);
    }

    /** A new game, not shown, in the mode the flags give. */
    private static BackgroundScreen newGame(boolean practice, boolean challenge) {
        // startSmsGame runs before the mode flags are set, so the flags set below are the ones
        // init reads.
        GameState.startSmsGame();
        GameState.practiceGame = practice;
        GameState.challengeGame = challenge;
        // Without this flag init does nothing, and the new screen's board stays null.
        GameState.resetPending = true;
        BackgroundScreen game = new BackgroundScreen();
        game.init();
        return game;
    }

    private static void place(BackgroundScreen game, int[] piece, int x, int y) {
        game.pieceType = piece == I_PIECE ? 0 : 1;
        game.cells = piece;
        game.pieceX = x;
        game.pieceY = y;
    }

    private static void fill(BackgroundScreen game, int row, int fromCol) {
        for (int col = fromCol; col < BackgroundScreen.COLS; ++col) {
            game.board[row][col] = 3;
        }
    }

    /** Lands a flat I piece in the gap of a bottom row filled from column 4. */
    private static void completeTheBottomRow(BackgroundScreen game) {
        fill(game, 19, 4);
        place(game, I_PIECE, 0, 18);
        game.land();
    }

    @Test
    public void fullRowsAreRemovedAndScoredMoreForMoreAtOnce() {
        BackgroundScreen game = newGame(false, false);
        completeTheBottomRow(game);
        assertEquals(100, GameState.score);

        // Rows 18 and 19 filled from column 2 leave a 2 by 2 gap that the O piece fills, so two
        // rows go at once for 2 x 2 x 100 = 400, making 500. The mark at row 17, column 5 then
        // falls two rows to row 19.
        fill(game, 18, 2);
        fill(game, 19, 2);
        game.board[17][5] = 7;
        place(game, O_PIECE, 0, 18);
        game.land();
        assertEquals(500, GameState.score);
        assertEquals(7, game.board[19][5]);
        assertEquals(0, game.board[18][5]);
    }

    @Test
    public void movesStopAtTheWallsTheFloorAndTheStack() {
        BackgroundScreen game = newGame(false, false);
        // At column 0 the O piece touches both the left wall and the floor. The block at (2, 19)
        // stops it moving right, but once it has stepped up a row it passes over that block.
        place(game, O_PIECE, 0, 18);
        assertFalse(game.move(-1, 0));
        assertFalse(game.move(0, 1));
        game.board[19][2] = 1;
        assertFalse(game.move(1, 0));
        assertTrue(game.move(0, -1));
        assertTrue(game.move(1, 0));
        assertEquals(1, game.pieceX);
    }

    @Test
    public void aRotationThatDoesNotFitIsNotMade() {
        BackgroundScreen game = newGame(false, false);
        place(game, I_PIECE, 3, 18);
        game.rotate();
        assertArrayEquals(I_PIECE, game.cells);
        game.pieceY = 5;
        game.rotate();
        assertArrayEquals(new int[]{2, 0, 2, 1, 2, 2, 2, 3}, game.cells);
    }

    @Test
    public void practiceEndsWhenTheLevelRisesAndBattleGoesOn() {
        for (boolean practice : new boolean[]{true, false}) {
            BackgroundScreen game = newGame(practice, false);
            // Nine lines plus one goes from level 0 to level 1, so speed rises from 1 to 2; only
            // practice then marks the game over.
            game.lines = 9;
            completeTheBottomRow(game);
            assertEquals(2, GameState.speed);
            assertEquals(practice, game.over);
        }
    }

    @Test
    public void challengePushesInARowWithOneGapAfterARemoval() {
        BackgroundScreen game = newGame(false, true);
        // The removal empties the board, then every row shifts up one and the new bottom row has
        // one empty column, so nine of the ten cells are filled.
        completeTheBottomRow(game);
        int filled = 0;
        for (int col = 0; col < BackgroundScreen.COLS; ++col) {
            filled += game.board[19][col] != 0 ? 1 : 0;
        }
        assertEquals(BackgroundScreen.COLS - 1, filled);
    }
}
