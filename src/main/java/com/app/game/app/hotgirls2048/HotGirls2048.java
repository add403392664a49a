/*
 * Runs the game as a libGDX ApplicationListener whose state lives in static fields of G. create
 * fills those fields in dependency order: platform info, the saved config, executors, text and
 * resource helpers, input, rendering objects and finally the scene manager. render clears the
 * screen, updates and draws the scenes, then advances queued tasks by the frame time. dispose
 * saves the config before releasing the same objects, and pause and resume reach the scene manager
 * on every platform except Desktop.
 */
package com.app.game.app.hotgirls2048;

import com.a.a.a.asset.ResourceManager;
import com.a.a.a.filehandle.EncryptedFiles;
import com.game.engine.core.input.InputChain;
import com.game.engine.core.saving.SaveManager;
import com.app.scene.SceneManager;
import com.a.a.a.task.TaskExecutor;
import com.app.game.app.common.AudioManager;
import com.app.game.app.common.C;
import com.app.game.app.common.Config;
import com.app.game.app.common.G;
import com.app.game.app.common.NativeFlatform;
import com.app.game.app.common.RunSpecific;
import com.app.game.app.common.T;
import com.app.game.app.scene.UiLogo;
import com.app.game.app.sexygirlspuzzle.specific.EffectManager;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.concurrent.Executors;

public class HotGirls2048  implements ApplicationListener {
    /**
     * Must be set before create, which reads the platform from it.
     */
    public HotGirls2048(NativeFlatform flatformNative) {
        G.flatformNative = flatformNative;
    }

    @Override
    public void create() {
        G.runSpecific = new RunSpecific(G.flatformNative.getPlatform(), RunSpecific.Store.GooglePlay,
                RunSpecific.Language.English);
        // The config file is read with C.CONFIG_KEY, and load runs before getData so G.config
        // holds the stored values; the open-game count at the end of create is raised on that
        // loaded data.
        G.configSaver = new SaveManager<Config>(Config.class, EncryptedFiles.localWithKey(C.CONFIG_KEY, "config"));
        G.configSaver.load();
        G.config = G.configSaver.getData();
        G.backgroundExecutorService = Executors.newCachedThreadPool();
        G.codeExecutor = new TaskExecutor();
        // Both use the language chosen in G.runSpecific above, so that line has to come first.
        G.t = T.create(G.runSpecific.language.getShortName());
        G.r = com.app.game.app.common.R.create(G.runSpecific.language.getCharset());
        G.resourceManager = new ResourceManager(C.RESOURCE_KEY, null);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        G.inputMultiplexer = new InputChain();
        Gdx.input.setInputProcessor(G.inputMultiplexer);
        G.spriteBatch = new SpriteBatch();
        // A 640 by 960 view centred on (320, 480) shows world coordinates 0 to 640 across and 0 to
        // 960 up, with the origin at the lower left.
        G.camera = new OrthographicCamera(640.0F, 960.0F);
        G.camera.position.set(320.0F, 480.0F, 0);
        G.shapeRenderer = new ShapeRenderer();
        G.effManager = new EffectManager(G.spriteBatch,G.camera);
        UiLogo uiLogo = new UiLogo();
        G.sceneManager = new SceneManager(G.spriteBatch, 20, G.inputMultiplexer, uiLogo);
        G.config.increaseNumberOpenGame();
    }

    @Override
    public void resize(int width, int height) {
    }


    @Override
    public void dispose() {
        // Saving comes first so the config is written even if a later release step throws.
        G.configSaver.save();
        G.spriteBatch.dispose();
        G.shapeRenderer.dispose();
        G.spriteBatch = null;
        G.sceneManager.dispose();
        G.sceneManager = null;
        G.inputMultiplexer = null;
        Gdx.input.setInputProcessor(null);
        G.resourceManager.dispose();
        G.resourceManager = null;
        G.r.dispose();
        G.r = null;
        G.t = null;
        // shutdown lets tasks already submitted finish but accepts no new ones.
        G.backgroundExecutorService.shutdown();
        G.backgroundExecutorService = null;
        G.codeExecutor.dispose();
        AudioManager.disposeMusic();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0.5f, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        G.sceneManager.updateAndRender();
        // Tasks advance after the scenes have drawn, using the last frame time in seconds.
        G.codeExecutor.update(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void pause() {
        if (G.runSpecific.platform != RunSpecific.Platform.Desktop) {
            G.sceneManager.pause();
        }
    }

    @Override
    public void resume() {
        if (G.runSpecific.platform != RunSpecific.Platform.Desktop) {
            G.sceneManager.resume();
        }
    }

}
