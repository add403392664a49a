package com.app.game.app.sexygirlspuzzle.specific;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps one particle pool per key and a list of live effects obtained from those pools; effects
 * stay in the list until they complete or all are removed.
 */
public class EffectManager {
	private SpriteBatch batch = null;
	private HashMap<String, ParticleEffectPool> particlePools = new HashMap<String, ParticleEffectPool>();
	private LinkedList<PooledEffect> effects = new LinkedList<PooledEffect>();


	private OrthographicCamera camera;

	
	public EffectManager(SpriteBatch batch,OrthographicCamera camera) {
		this.batch = batch;
		this.camera = camera;
	}


	/**
	 * <p>
	 * Advances all active effects and returns the finished ones to their pool.
	 * </p>
	 * 
	 * @param dt
	 */
	public void update(float dt) {
		Iterator<PooledEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			PooledEffect effect = iter.next();

			// Effects must be updated before isComplete is checked, so an effect that finishes
			// during this step is freed in the same call.
			effect.update(dt);

			if (effect.isComplete()) {
				// Free the effect back to the pool
				effect.free();
				// and remove it from effects array
				iter.remove();
			}
		}
	}

	public void render() {
		// The projection must be set before begin, since the batch applies it when drawing starts.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		for (ParticleEffect effect : effects) {
			effect.draw(batch);
		}
		batch.end();
	}

	/**
	 * <p>
	 * Obtains an effect from the pool registered under the given key and
	 * places it at the given position. Returns null if no pool exists for
	 * the key.
	 * </p>
	 * 
	 * @param keyParticle
	 * @param x
	 * @param y
	 */
	public ParticleEffect playEffect(String keyParticle,float x, float y) {

		ParticleEffect particleEffect =null;
		// An unknown key returns null rather than throwing, so callers must check the result.
		if (particlePools.containsKey(keyParticle.toString())) {
			particleEffect = add(particlePools.get(keyParticle).obtain());
			particleEffect.setPosition(x, y);
		}
		return particleEffect;
	}

	private ParticleEffect add(PooledEffect particleEffect) {
		effects.add(particleEffect);
		return particleEffect;
	}

	public EffectManager addParticle(String keyParticle,
			ParticleEffect particleEffect, int initialCapacity, int max) {

		// Registering an existing key again is ignored; the first pool and its template effect
		// stay in use.
		if (!particlePools.containsKey(keyParticle)) {
			ParticleEffectPool effectPool = new ParticleEffectPool(
					particleEffect, initialCapacity, max);
			particlePools.put(keyParticle, effectPool);
		}
		return this;
	}

	public EffectManager addParticle(String keyParticle,
			ParticleEffect particleEffect) {
		// Defaults to an initial capacity of 1 and a maximum of 5 pooled effects.
		return addParticle(keyParticle, particleEffect, 1, 5);
	}

	/**
	 * Effects already obtained from this pool stay in the live list and keep playing.
	 */
	public void removeParticle(String keyParticle) {
		if (particlePools.containsKey(keyParticle)) {
			particlePools.remove(keyParticle);
		}
	}

	public void removeParticleAll() {
		this.particlePools.clear();
	
		// Every live effect is freed and dropped, whether or not it has finished.
		Iterator<PooledEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			PooledEffect effect = iter.next();
	
				// Free the effect back to the pool
				effect.free();
				// and remove it from effects array
				iter.remove();
		}
		
	}

	public void dispose() {
	}

}
