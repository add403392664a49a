/*
 * Checks the game's UIFactory buttons, which play a click before running their job, but only while
 * sound is on. Also checks the library's UiFactory, which takes resources only once. Calls from
 * the fake Sound and from the jobs go into the calls buffer in order.
 */
package com.app.game.app.common;

import static org.junit.Assert.*;

import com.a.a.a.asset.ResourceGroup;
import com.a.a.a.ui.UiFactory;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class UIFactoryTest {
    private final StringBuilder calls = new StringBuilder();

    private EventListener last(Button button) {
        return button.getListeners().peek();
    }

    @Test
    public void buttonsPlayTheClickSoundBeforeTheirJob() {
        // G.config is static and the buttons read it, so the test swaps in a fresh Config and puts
        // the old one back in finally.
        Config saved = G.config;
        G.config = new Config();
        try {
            Sound click = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[] {Sound.class},
                    (proxy, m, args) -> {
                        calls.append(m.getName()).append(' ');
                        // Sound.play returns a long, so long methods get 0.
                        return m.getReturnType() == long.class ? 0L : null;
                    });
            UIFactory ui = new UIFactory(click);
            TextureRegion region = new TextureRegion();
            Button button = ui.createButton(region, region, () -> calls.append("run "));
            ((ClickListener) last(button)).clicked(null, 0, 0);
            G.config.setSoundEnable(false);
            ((ClickListener) last(button)).clicked(null, 0, 0);
            // The first click plays the sound, then runs the job; with sound off, the second click
            // only runs the job.
            assertEquals("play run run ", calls.toString());

            calls.setLength(0);
            InputListener upDown = (InputListener) last(ui.createButton(region, region,
                    () -> calls.append("down "), () -> calls.append("up ")));
            // touchDown must return true for scene2d to deliver the matching touchUp; the down and
            // up jobs run on each.
            assertTrue(upDown.touchDown(null, 0, 0, 0, 0));
            upDown.touchUp(null, 0, 0, 0, 0);
            assertEquals("down up ", calls.toString());
        } finally {
            G.config = saved;
        }
    }

    @Test
    public void uiFactoryTakesItsResourcesOnce() {
        UiFactory factory = new UiFactory() {
            protected void initialize() {
                // initialize runs during attach and already sees the resources set.
                calls.append(resources == null ? "none" : "attached");
            }

            public ResourceGroup getGroup() {
                return null;
            }
        };
        // An empty bag, loaded with no pointers, is enough to attach.
        factory.attach(new com.a.a.a.asset.ResourceManager(name -> null).loadPointers());
        assertEquals("attached", calls.toString());
        try {
            // A second attach throws, even with null.
            factory.attach(null);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Can not assign resources twice for ui factory", e.getMessage());
        }
    }
}
