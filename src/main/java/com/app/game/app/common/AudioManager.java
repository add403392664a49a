package com.app.game.app.common;

import com.a.a.a.sound.SoundPlayer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the game's sounds and its music track, following the sound and music flags of G.config.
 */
public class AudioManager {
    private static final SoundPlayer player = new SoundPlayer(true, true);
    private static Music music;

    public static void playSound(Sound sound) {
        // The config flag is read on every play, so a settings change applies to the next sound.
        player.setSoundEnabled(G.config.isSoundEnable());
        player.playSound(sound);
    }

    public static void setMusic(Music music) {
        // Kept so toogleMusic can restart it and disposeMusic can stop it.
        AudioManager.music = music;
        player.setMusicEnabled(G.config.isMusicEnable());
        player.playMusic(music);
    }

    /**
     * Stops the music, or plays the current track again from its start.
     */
    public static void toogleMusic(boolean enable) {
        player.setMusicEnabled(enable);
        if (enable && music != null) {
            player.playMusic(music, true);
        }
    }

    /**
     * Afterwards toogleMusic(true) plays nothing until setMusic gives a new track.
     */
    public static void disposeMusic() {
        if (music != null) {
            music.stop();
            music = null;
        }
    }
}
