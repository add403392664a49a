/*
 * Checks that EffectManager plays a registered effect at the given point and does not hand out an
 * effect while it is still running. Once update has run past the effect's end, that effect must be
 * offered again. Names never added, or removed, give null.
 */
package com.app.game.app.sexygirlspuzzle.specific;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

public class EffectManagerTest {
    /** An effect of one emitter that emits nothing and ends after 100 ms; its sprite has no texture. */
    private ParticleEffect effect() {
        ParticleEffect effect = new ParticleEffect();
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.getDuration().setLow(100);
        emitter.setMaxParticleCount(1);
        emitter.setSprite(new Sprite());
        effect.getEmitters().add(emitter);
        return effect;
    }

    @Test
    public void playsPooledEffectsAndFreesFinishedOnes() {
        EffectManager manager = new EffectManager(null, null).addParticle("spark", effect());
        ParticleEffect first = manager.playEffect("spark", 10, 20);
        assertEquals(10, first.getEmitters().get(0).getX(), 0f);
        assertEquals(20, first.getEmitters().get(0).getY(), 0f);
        // 0.05 s is 50 ms, short of the emitter's 100 ms duration, so first is still running and a
        // new effect is returned.
        manager.update(0.05f);
        assertNotSame(first, manager.playEffect("spark", 0, 0));
        // A further 0.2 s carries first past its end, so one of the next two plays must reuse it.
        manager.update(0.2f);
        ParticleEffect a = manager.playEffect("spark", 0, 0), b = manager.playEffect("spark", 0, 0);
        assertTrue(a == first || b == first);
        assertNull(manager.playEffect("smoke", 0, 0));
        manager.removeParticle("spark");
        assertNull(manager.playEffect("spark", 0, 0));
    }
}
