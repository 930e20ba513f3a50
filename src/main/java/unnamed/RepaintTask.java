/*
 * Drives the canvas from a timer. The first tick builds and registers the game state and the four
 * screens; each later tick either runs one game frame or only repaints. It shares the canvas's
 * state code, painting flag and pending-screen slot through GameDisplay accessors. Only states 0,
 * 2, 3 and 4 lead to any work.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private final GameDisplay canvas;

    RepaintTask(GameDisplay canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            if (GameDisplay.getState(this.canvas) == 0) {
                // Moving to state 1 before setup means a tick that fires during setup matches no
                // branch, so setup runs once. State 2 is set only after the logo screen is shown.
                GameDisplay.setState(this.canvas, (byte)1);
                this.canvas.gameState = new GameState(this.canvas);
                this.canvas.logoScreen = new LogoScreen();
                this.canvas.optionScreen = new OptionScreen();
                this.canvas.menuScreen = new ShopScreen();
                this.canvas.gameScreen = new BackgroundScreen();
                this.canvas.addScreen(this.canvas.logoScreen);
                this.canvas.addScreen(this.canvas.menuScreen);
                this.canvas.addScreen(this.canvas.optionScreen);
                this.canvas.addScreen(this.canvas.gameScreen);
                // Loads the saved SMS counters after GameState exists, so startSmsGame later works
                // from the stored values.
                RecordStorage.syncActivation(false);
                this.canvas.showScreen(this.canvas.logoScreen);
                GameDisplay.setState(this.canvas, (byte)2);
                return;
            }

            if (GameDisplay.getState(this.canvas) == 2 || GameDisplay.getState(this.canvas) == 4 || GameDisplay.getState(this.canvas) == 3) {
                if (!GameDisplay.isActive(this.canvas)) {
                    return;
                }

                // Skips the tick while the previous frame is still painting, so frames never
                // overlap.
                if (GameDisplay.isPainting(this.canvas)) {
                    return;
                }

                if (GameDisplay.getCurrentScreen(this.canvas) != null && !GameDisplay.isPaused(this.canvas) && GameDisplay.getState(this.canvas) != 3) {
                    // A pending screen switch uses up the whole tick; the new screen is first
                    // painted on the next tick.
                    if (GameDisplay.getPendingScreen(this.canvas) != -1) {
                        GameDisplay.changeScreen(this.canvas, GameDisplay.getPendingScreen(this.canvas));
                        GameDisplay.setPendingScreen(this.canvas, (byte)-1);
                        return;
                    }

                    GameDisplay.setPainting(this.canvas, true);
                    GameDisplay.setFrameStart(this.canvas, System.currentTimeMillis());
                    GameDisplay.updateFrame(this.canvas);
                    // serviceRepaints returns only after paint finishes, so the painting flag
                    // covers the whole draw.
                    this.canvas.repaint();
                    this.canvas.serviceRepaints();
                    GameDisplay.setPainting(this.canvas, false);
                    GameDisplay.endFrame(this.canvas);
                    // once a second has passed, refresh the per-second counters
                    if (GameDisplay.getFrameTime(this.canvas) - GameDisplay.getSecondStart(this.canvas) > 1000L) {
                        GameDisplay.setElapsedTime(this.canvas, 0L);
                        GameDisplay.setSecondStart(this.canvas, GameDisplay.getFrameTime(this.canvas));
                        GameDisplay.updateFps(this.canvas);
                    }
                    return;
                }

                // When there is no screen, the game is paused or the state is 3, the canvas is
                // repainted without updating the frame.
                this.canvas.repaint();
                this.canvas.serviceRepaints();
                return;
            }
        } catch (Exception ignored) {
            // a frame that threw still ends its painting, so later ticks run
            GameDisplay.setPainting(this.canvas, false);
        }

    }
}
