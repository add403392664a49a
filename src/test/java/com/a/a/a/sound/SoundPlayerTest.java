/*
 * Checks SoundPlayer against fakes made with java.lang.reflect.Proxy. Each fake writes every call
 * it receives into the shared calls buffer, so a test can compare the whole call sequence as one
 * string. One test plays with both flags on; the other starts with sound off and then toggles the
 * flags.
 */
package com.a.a.a.sound;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class SoundPlayerTest {
    private final StringBuilder calls = new StringBuilder();

    /** A fake Sound or Music that notes each call as "name.method "; Sound.play returns 7. */
    private <T> T fake(Class<T> type, final String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, m, args) -> {
            calls.append(name).append('.').append(m.getName()).append(' ');
            // Sound.play returns a long id, so long methods return 7 and the test can see that id
            // passed back through playSound; every other method returns null.
            return m.getReturnType() == long.class ? 7L : null;
        }));
    }

    @Test
    public void playsSoundsAndMusicWhileEnabled() {
        SoundPlayer player = new SoundPlayer(true, true);
        Sound click = fake(Sound.class, "click");
        Music a = fake(Music.class, "a");
        Music b = fake(Music.class, "b");
        assertEquals(7, player.playSound(click));
        assertTrue(player.playMusic(a));
        assertEquals("click.play a.setLooping a.play ", calls.toString());

        calls.setLength(0);
        player.playMusic(a);
        player.playMusic(a, true);
        player.playMusic(b);
        // Playing the current track again only re-runs setLooping and play; the true argument
        // stops it first; switching to b stops a before starting b.
        assertEquals("a.setLooping a.play a.stop a.setLooping a.play a.stop b.setLooping b.play ", calls.toString());
    }

    @Test
    public void enabledFlagsGateAndStop() {
        SoundPlayer player = new SoundPlayer(false, true);
        Music a = fake(Music.class, "a");
        // With sound off playSound returns -1 and the fake notes nothing; a null sound also gives
        // -1, and playMusic(null) gives false.
        assertEquals(-1, player.playSound(fake(Sound.class, "click")));
        assertEquals(-1, player.playSound(null));
        assertFalse(player.playMusic(null));
        player.playMusic(a);
        calls.setLength(0);
        // a was started while music was on, so turning music off stops it (the a.stop below), and
        // playMusic then refuses with false.
        player.setMusicEnabled(false);
        assertFalse(player.playMusic(a));
        player.setSoundEnabled(true);
        assertEquals(7, player.playSound(fake(Sound.class, "click")));
        assertEquals("a.stop click.play ", calls.toString());
    }
}
