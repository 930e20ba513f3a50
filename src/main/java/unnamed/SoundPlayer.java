package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The music player. Without a sound device, or when the music can't be read, it stays silent.
 */
public final class SoundPlayer {
    private Player player;
    private boolean muted;
    private int level;

    /** level runs 0..90. */
    public final void setVolume(int level) {
        this.level = level;
        applyVolume();
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    /** Plays the music loopCount times, or for ever when loopCount is -1. */
    public final void play(int sound, int loopCount) {
        stop();

        try {
            this.player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
            this.player.realize();
            this.player.setLoopCount(loopCount);
            applyVolume();
            this.player.start();
        } catch (Exception noSound) {
            this.player = null;
        }
    }

    public final void stop() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    private void applyVolume() {
        if (this.player != null) {
            VolumeControl control = (VolumeControl)this.player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(this.level);
                control.setMute(this.muted);
            }
        }
    }
}
