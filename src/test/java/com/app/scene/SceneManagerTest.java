/*
 * Drives SceneManager inside a desktop libGDX window through DesktopGame.run. Each scene writes
 * its lifecycle calls to a shared log, and framebuffer pixels are read back to check drawing.
 * start builds a batch and a manager for each test and stop disposes both. step clears the log,
 * runs one action plus 24 update-and-render passes, then returns what was noted. The tests cover
 * stack navigation, back handling, results, loading progress, snapshots under blur, screen
 * clearing and PixmapScaler averaging.
 */
package com.app.scene;

import static org.junit.Assert.*;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceManager;
import com.a.a.a.asset.ResourceManagerTest;
import com.a.a.a.asset.ResourcePointer;
import com.app.test.DesktopGame;
import com.app.util.pixmap.PixmapScaler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ScreenUtils;
import com.game.engine.core.input.InputChain;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The scene stack on the render thread of the test window (x86 only). */
public class SceneManagerTest {
    /**
     * Shared by every Rec, so one string shows the order of calls across all scenes.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Passed to the manager; the back test sends ESCAPE through it.
     */
    private final InputChain input = new InputChain();
    private SpriteBatch batch;
    private SceneManager manager;

    /** A scene that notes its calls; it clears the screen to its colour when it has one. */
    private class Rec extends ResultScene<String> {
        final String name;
        float[] color;
        boolean handlesBack;

        Rec(String name) { this.name = name; }

        void note(String call) { log.append(name).append('.').append(call).append(' '); }

        public void create() { note("create"); }
        public ResourceBag requireResources() { return null; }
        public void update(float dt) {}
        public void render() {
            // A scene without a colour draws nothing, so the pixels show what the manager left or
            // what lies beneath.
            if (color == null) return;
            Gdx.gl.glClearColor(color[0], color[1], color[2], 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        public void dispose() { note("dispose"); }
        public void focus() { note("focus"); }
        public void lostFocus() { note("lostFocus"); }
        public void pause() { note("pause"); }
        public void resume() { note("resume"); }
        public boolean back() { note("back"); return handlesBack; }
        public String getResult() { return name + " result"; }
    }

    @Before
    public void start() {
        DesktopGame.start(null);
        // DesktopGame.run runs the lambda on the window's thread and returns its value; GL objects
        // are created and used only there.
        batch = DesktopGame.run(SpriteBatch::new);
        manager = DesktopGame.run(() -> new SceneManager(batch, 20, input, null));
    }

    @After
    public void stop() {
        // manager stays null if start failed, and then there is nothing to dispose.
        if (manager != null) DesktopGame.run(() -> { manager.dispose(); batch.dispose(); return null; });
    }

    /** Runs the code, then enough updates for the queued navigation to finish; returns the log. */
    private String step(Runnable code) {
        log.setLength(0);
        DesktopGame.run(() -> {
            code.run();
            // The tests take 24 passes as enough for any queued scene change and its loading to
            // complete.
            for (int i = 0; i < 24; i++) manager.updateAndRender();
            return null;
        });
        return log.toString().trim();
    }

    private static int centerPixel() {
        // Reads one pixel at the screen centre in RGBA8888, so 0x0000ffff is opaque blue and
        // 0x000000ff opaque black.
        Pixmap p = ScreenUtils.getFrameBufferPixmap(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 1, 1);
        int pixel = p.getPixel(0, 0);
        p.dispose();
        return pixel;
    }

    @Test
    public void navigatesTheStackAndOffersBackTopDown() throws Exception {
        Rec a = new Rec("a"), b = new Rec("b"), c = new Rec("c"), d = new Rec("d");
        a.handlesBack = true;
        List<String> results = new ArrayList<String>();
        assertEquals("a.create a.focus", step(() -> manager.goTo(a)));
        assertEquals("a.lostFocus b.create b.focus", step(() -> manager.goToOnTop(b)));
        // ESCAPE goes to b first; b returns false, so it passes to a, which returns true, and
        // keyUp reports the key as handled.
        assertEquals("b.back a.back", step(() -> assertTrue(input.keyUp(Input.Keys.ESCAPE))));
        assertEquals("b.lostFocus c.create c.focus", step(() -> manager.goToWithResult(c, results::add)));
        // Reflection reads the private snapshot list; its last entry is the image of b taken when
        // c covered it.
        Field snapshots = SceneManager.class.getDeclaredField("snapshots");
        snapshots.setAccessible(true);
        List<TextureRegion> shots = (List<TextureRegion>) snapshots.get(manager);
        Texture snapshot = shots.get(shots.size() - 1).getTexture();
        assertEquals("c.dispose b.focus", step(c::closeScene));
        // Closing c must free b's snapshot texture, which leaves its GL handle at 0.
        assertEquals("the hidden scene's snapshot is freed", 0, snapshot.getTextureObjectHandle());
        assertEquals("[c result]", results.toString());
        // Pause and resume both reach the scenes from the top down, and the top scene loses focus
        // and regains it in between.
        assertEquals("b.pause a.pause b.lostFocus b.resume a.resume b.focus",
                step(() -> { manager.pause(); manager.resume(); }));
        // goTo replaces the whole stack: d is created and focused first, then b and a are disposed
        // from the top down.
        assertEquals("d.create d.focus b.dispose a.dispose", step(() -> manager.goTo(d)));
        assertTrue(manager.isTopScene(d));
        assertFalse(manager.containsScene(a));
    }

    @Test
    public void loadingSceneReportsProgressUntilTheSceneIsReady() {
        ResourceManager resources = ResourceManagerTest.manager(null);
        StringBuilder progress = new StringBuilder();
        LoadableScene loading = new LoadableScene() {
            public void create() {}
            public ResourceBag requireResources() { return null; }
            public void update(float dt) { progress.append(loadingProgress()).append(' '); }
            public void render() {}
            public void dispose() { log.append("loading.dispose "); }
        };
        // Held in an array so the lambda in a later step can raise it; while it is 0.5 the target
        // is not ready.
        float[] additional = {0.5f};
        Rec target = new Rec("target") {
            public LoadableScene requireLoadingScene() { return loading; }
            public ResourceBag requireResources() {
                return resources.loadPointers(new ResourcePointer(ResourceManagerTest.Res.class, "r", false));
            }
            public float requireAdditional(boolean forceFinish) { return additional[0]; }
        };
        // After this step the loading scene is still shown, because the additional part has not
        // reached 1.
        step(() -> manager.goTo(target));
        assertFalse(manager.containsScene(target));
        assertEquals("target.create target.focus loading.dispose", step(() -> additional[0] = 1f));
        // The regex collapses each run of a repeated value into one copy, e.g. "0.25 0.25 0.75 "
        // becomes "0.25 0.75 ", so only the distinct progress steps are compared.
        assertEquals("0.25 0.75 1.0", progress.toString().replaceAll("(\\S+ )\\1+", "$1").trim());
        assertTrue(manager.isTopScene(target));
    }

    @Test
    public void snapshotShowsTheSceneBelowAtEachBlurLevel() {
        for (int level = 0; level <= 2; level++) {
            Rec red = new Rec("red"), top = new Rec("top");
            red.color = new float[] {1, 0, 0};
            manager.setBlurLevel(level);
            step(() -> manager.goTo(red));
            step(() -> manager.goToOnTop(top));
            int pixel = DesktopGame.run(SceneManagerTest::centerPixel);
            // The top scene has no colour, so the centre shows b's snapshot: red must stay above
            // 0x80 while green and blue (the 0xffff00 bits) stay 0, at every blur level.
            assertTrue("level " + level + ": " + Integer.toHexString(pixel), pixel >>> 24 > 0x80 && (pixel & 0xffff00) == 0);
        }
        step(() -> manager.setSnapshotsEnabled(false));
        // With snapshots off, the red scene below is drawn live, so red is exactly 0xff.
        assertEquals(0xff, DesktopGame.run(SceneManagerTest::centerPixel) >>> 24);
    }

    @Test
    public void clearsTheScreenUnlessTurnedOff() {
        Rec blank = new Rec("blank");
        step(() -> manager.goTo(blank));
        int[] pixels = DesktopGame.run(() -> {
            Gdx.gl.glClearColor(0, 0, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            manager.setClearScreen(false);
            manager.updateAndRender();
            int kept = centerPixel();
            manager.setClearScreen(true);
            manager.updateAndRender();
            return new int[] {kept, centerPixel()};
        });
        // With clearing off, the blue cleared just before survives; with it on, the frame is
        // cleared to opaque black.
        assertEquals(0x0000ffff, pixels[0]);
        assertEquals(0x000000ff, pixels[1]);

        // With the clear off, the scene below draws as it is now, not as its snapshot was taken.
        blank.color = new float[] {1, 0, 0};
        step(() -> manager.goToOnTop(new Rec("top")));
        blank.color = new float[] {0, 1, 0};
        step(() -> manager.setClearScreen(false));
        // The scene below shows its current green, not the red it had when covered.
        assertEquals(0x00ff00ff, (int) DesktopGame.run(SceneManagerTest::centerPixel));
    }

    @Test
    public void pixmapScalerAveragesWithoutBlending() {
        int[] pixels = DesktopGame.run(() -> {
            Pixmap src = new Pixmap(4, 2, Pixmap.Format.RGBA8888);
            // No blending, so drawPixel writes the half-alpha blue exactly instead of mixing it
            // with the red fill.
            Pixmap.setBlending(Pixmap.Blending.None);
            src.setColor(0xff000080);
            src.fill();
            src.drawPixel(0, 0, 0x0000ff80);
            src.drawPixel(1, 1, 0x0000ff80);
            // Puts the default blending back, since the setting is static and shared.
            Pixmap.setBlending(Pixmap.Blending.SourceOver);
            Pixmap small = PixmapScaler.scale(src, 0, 0, 4, 2, 0, 0, 2, 1, 2, 2, true);
            int[] result = {small.getWidth(), small.getHeight(), small.getPixel(0, 0), small.getPixel(1, 0)};
            small.dispose();
            return result;
        });
        assertEquals(2, pixels[0]);
        assertEquals(1, pixels[1]);
        assertEquals("7f007f80", Integer.toHexString(pixels[2]));
        // The left pixel averages two red and two blue pixels: (0xff+0xff+0+0)/4 = 0x7f for both
        // red and blue, with alpha kept at 0x80. The right pixel averages four red pixels, which
        // stay ff000080.
        assertEquals("ff000080", Integer.toHexString(pixels[3]));
    }
}
