/*
 * Loads the game's atlas, fonts, single images and a skin through ResourceManager, then checks
 * what each pointer yields. Pointers builds its pointers the way R does, and the test copies the
 * atlas and its page beside a small skin file in a temporary folder. Loading is polled with
 * checkReady until it is done, and each call, like every check after it, runs through
 * DesktopGame.run.
 */
package com.app.assets.loader;

import static org.junit.Assert.*;

import com.a.a.a.asset.ResourceBag;
import com.a.a.a.asset.ResourceManager;
import com.a.a.a.asset.ResourceParameters;
import com.a.a.a.asset.ResourcePointer;
import com.a.a.a.asset.TrueTypeFont;
import com.a.a.a.t.widget.FontSkin;
import com.app.game.app.common.C;
import com.app.game.app.common.R;
import com.app.game.app.common.RunSpecific;
import com.app.test.DesktopGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The game's atlas and fonts, atlas regions and a skin with a TrueType font, loaded in bags (x86 only). */
public class AssetLoadersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Pointers made the way the game's R makes its own. */
    static class Pointers extends ResourceParameters {
        /**
         * R.create is given the English charset; its atlas and font pointers are loaded below
         * alongside the extra ones.
         */
        final R r = R.create(RunSpecific.Language.English.getCharset());
        /**
         * A path with :: names a region inside an atlas; a plain path names a whole image.
         */
        final ResourcePointer black = textureRegion("data/pack.atlas::black"), logo = textureRegion("data/logo.png");
        /**
         * This region is not in the atlas; it is kept for the failure check.
         */
        final ResourcePointer missing = textureRegion("data/pack.atlas::nothing");
        final ResourcePointer plain = new ResourcePointer(TextureRegion.class, "data/pack.atlas::white", false);

        ResourcePointer fontSkin(String path) {
            // Maps the skin's font name to the r.font_uvn_22 pointer, so the skin is built on that
            // loaded font.
            return skinWithTrueTypeFont(path, Collections.singletonMap("font", r.font_uvn_22), false);
        }
    }

    @Test
    public void loadsTheGameAtlasFontsRegionsAndSkin() throws Exception {
        DesktopGame.start(null);
        File skin = tmp.newFile("skin.json");
        // The skin defines only a default LabelStyle, whose font comes from the pointer's map.
        Files.write(skin.toPath(), "{com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle: {default: {font: any}}}".getBytes());
        // libGDX's Skin looks for an atlas named like its JSON file, and that atlas needs its page
        // image beside it.
        Files.copy(new File("src/main/assets/data/pack.atlas").toPath(), tmp.getRoot().toPath().resolve("skin.atlas"));
        Files.copy(new File("src/main/assets/data/pack.png").toPath(), tmp.getRoot().toPath().resolve("pack.png"));
        // Loading advances a step per checkReady, each on the render thread, well inside its answer time.
        ResourceManager resources = DesktopGame.run(() -> new ResourceManager(C.RESOURCE_KEY, null));
        Pointers p = DesktopGame.run(Pointers::new);
        ResourcePointer skinPointer = p.fontSkin(skin.getPath());
        ResourceBag bag = resources.loadPointers(p.r.atlas, p.r.font_uvn_22, p.r.fontButton, p.black, p.logo, skinPointer, p.plain);
        // Polls until every pointer in the bag has loaded.
        while (!DesktopGame.run(bag::checkReady)) {}
        DesktopGame.run(() -> {
            R.GameAtlas atlas = bag.getUserData(p.r.atlas);
            assertEquals(498, atlas.board.getRegionWidth());
            assertEquals(120, atlas.bnumberHotGirls[21].getRegionWidth());
            TrueTypeFont font = bag.get(p.r.font_uvn_22);
            assertTrue(font.getLineHeight() > 20);
            assertEquals(Texture.TextureFilter.Linear, font.getRegion().getTexture().getMagFilter());
            // fontButton is loaded with integer positions, while the TrueType font's page uses
            // linear magnification.
            assertTrue(bag.<BitmapFont>get(p.r.fontButton).usesIntegerPositions());
            TextureRegion black = bag.get(p.black);
            // A region pointer into the game atlas yields the atlas's own page texture and region,
            // not a second copy of the image.
            assertSame(atlas.black.getTexture(), black.getTexture());
            assertEquals(atlas.black.getRegionY(), black.getRegionY());
            // a region loaded without parameters keeps the page's filter
            assertSame(atlas.white.getTexture(), bag.<TextureRegion>get(p.plain).getTexture());
            assertEquals(Texture.TextureFilter.Linear, black.getTexture().getMagFilter());
            assertEquals(200, bag.<TextureRegion>get(p.logo).getRegionWidth());
            FontSkin fontSkin = bag.get(skinPointer);
            assertSame(font, fontSkin.get(Label.LabelStyle.class).font);
            assertNotNull(fontSkin.getRegion("menu"));

            // splitA cuts the 498 px board into two rows of three and keeps five cells; cell 4 is
            // row 1, column 1, so it starts 498 / 3 = 166 across and 249 further in y, and is 249
            // high.
            TextureRegion[] parts = R.splitA(atlas.board, 2, 3, 5);
            assertEquals(5, parts.length);
            assertEquals(atlas.board.getRegionX() + 166, parts[4].getRegionX());
            assertEquals(atlas.board.getRegionY() + 249, parts[4].getRegionY());
            assertEquals(249, parts[4].getRegionHeight());

            try {
                // Loading a missing region fails on await with the error wrapped, and the deepest
                // cause carries the atlas message.
                resources.loadPointers(p.missing).await();
                fail();
            } catch (RuntimeException e) {
                assertEquals("Texture atlas is loaded but can not found correct region.", rootCause(e).getMessage());
            }
            bag.dispose();
            p.r.dispose();
            resources.dispose();
            return null;
        });
    }

    /**
     * Follows getCause down to the last throwable in the chain.
     */
    private static Throwable rootCause(Throwable e) {
        return e.getCause() == null ? e : rootCause(e.getCause());
    }
}
