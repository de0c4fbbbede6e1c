/*
 * Loads three WAV players from application resources and plays them by number: 1 starts the
 * looping music, 2 the goodie sound and 3 the enemy-hit sound. Each plays only while Util.soundOn
 * is set, and any other number does nothing. A MediaException from start is caught, and playSound
 * then returns quietly.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {

    private Player musicPlayer;
    private Player goodiePlayer;
    private Player hitPlayer;

    public SoundPlayer(midMain midlet) {
        try {
            musicPlayer = Manager.createPlayer(getClass().
                    getResourceAsStream("/music.wav"), "audio/x-wav");
            goodiePlayer = Manager.createPlayer(getClass().
                    getResourceAsStream("/goodie.wav"), "audio/x-wav");
            hitPlayer = Manager.createPlayer(getClass().
                    getResourceAsStream("/enemyhit.wav"), "audio/x-wav");
        } catch (IOException ex) {
        } catch (MediaException ex) {
        }
        try {
            // Prefetching acquires the audio resources up front, so later start calls begin
            // playing with less delay.
            musicPlayer.prefetch();
            hitPlayer.prefetch();
            goodiePlayer.prefetch();
        } catch (MediaException e) {
        }
        // A loop count of -1 repeats the music until stopSound stops it.
        musicPlayer.setLoopCount(-1);
    }

    public final void playSound(int sound) {
        if(Util.soundOn)
        {
            if (sound == 1) {
            try {
                musicPlayer.start();
            } catch (MediaException me) {
                return;
            }

            } else if (sound == 3) {
                try {
                    hitPlayer.start();
                } catch (MediaException me) {
                    return;
                }

            } else if (sound == 2) {
                try {
                    goodiePlayer.start();
                } catch (MediaException me) {
                    return;
                }

            }
        }
        
    }

    public final void stopSound(int sound) {
        // The argument is ignored, and only the music player is stopped.
        try {
            musicPlayer.stop();
        } catch (MediaException me) {
            return;
        }
    }
}
