package com.app.game.app.common;

import com.a.a.a.asset.ResourceParameters;
import com.a.a.a.asset.ResourcePointer;
import com.a.a.a.filehandle.EncryptedFiles;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class R extends ResourceParameters {

    public static R create(String fontCharset) {
        R.fontCharset = fontCharset;
        return new R();
    }

    private static String fontCharset = null;

    public final Sound soundClick = Gdx.audio.newSound(Gdx.files.internal("data/sfx/click.ogg"));
    public final Sound soundNum = Gdx.audio.newSound(Gdx.files.internal("data/sfx/number.mp3"));
    public final Music musicPlaying = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/playing.mp3"));

    public final ResourcePointer font_uvn_22 = fontTrueType("data/fn/font_bold.ttf", 24, fontCharset, true);
    public final ResourcePointer font_uvn_34 = fontTrueType("data/fn/font_bold.ttf", 40, fontCharset, true);
    public final ResourcePointer font_uvn_12 = fontTrueType("data/fn/font_bold.ttf", 18, fontCharset, true);
    public final ResourcePointer font_uvn_60 = fontTrueType("data/fn/font_bold.ttf", 60, fontCharset, false);
    public final ResourcePointer fontButton = fontBitmap("data/fn/font_button.fnt", true);

    public final ResourcePointer atlas = textureAtlas("data/pack.atlas", true, GameAtlas.class);

    private R() {

    }

    public void dispose() {
        try {
            soundClick.dispose();
            soundNum.dispose();
            musicPlaying.dispose();
        } catch (Exception ex) {
        }
    }

    public static void sequence(TextureAtlas atlas, TextureRegion[] textureRegion, String name) {
        for (int i = 0; i < textureRegion.length; i++) {
            textureRegion[i] = atlas.findRegion(name + i);
        }
    }

    // Splits the region into a row x col grid and returns the first "length" cells, row by row
    public static TextureRegion[] splitA(TextureRegion region, int row, int col, int length) {
        int w = region.getRegionWidth() / col;
        int h = region.getRegionHeight() / row;
        TextureRegion[][] textureRegions = region.split(w, h);
        int rows = textureRegions.length;
        int cols = textureRegions[0].length;
        int curr = 0;
        TextureRegion[] result = new TextureRegion[length];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                result[curr++] = textureRegions[i][j];
                if (curr == length)
                    return result;
            }
        }
        return result;
    }

    public ResourcePointer[][] sequence(int row, int col, String name) {
        ResourcePointer[][] result = new ResourcePointer[row][col];
        for (int i = 0; i < row; i++)
            for (int c = 0; c < col; c++) {
                result[i][c] = texture(String.format(name, i, c), false);
            }
        return result;
    }

    public ResourcePointer[] sequence(int length, String name) {
        ResourcePointer[] result = new ResourcePointer[length];
        for (int i = 0; i < result.length; i++)
            result[i] = texture(String.format(name, i), false);
        return result;
    }

    public static TextureRegion[] findUpDown(TextureAtlas atlas, String name) {
        return new TextureRegion[]{atlas.findRegion(name + "Up"), atlas.findRegion(name + "Down"),};
    }

    public static TextureRegion[] createTextureRegion(String name, int size) {
        TextureRegion[] regions = new TextureRegion[size];
        for (int i = 0; i < size; i++) {
            Texture texture = new Texture(EncryptedFiles.internalWithKey(C.RESOURCE_KEY, name + i + ".png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            regions[i] = new TextureRegion(texture);
        }
        return regions;
    }

    public static Texture createTexture(String name) {
        Texture texture = new Texture(EncryptedFiles.internalWithKey(C.RESOURCE_KEY, name));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static class GameAtlas {
        public TextureRegion black;
        public TextureRegion NullTextureRegion;
        public TextureRegion white;
        public TextureRegion board;
        public TextureRegion bnumberGame;
        public TextureRegion bnumberHotGirls[] = new TextureRegion[22];
        public TextureRegion bscore;
        public TextureRegion buttonMenu;
        public TextureRegion mIcon;

        public GameAtlas(TextureAtlas atlas) {
            black = atlas.findRegion("black");
            NullTextureRegion = atlas.findRegion("null");
            white = atlas.findRegion("white");
            board = atlas.findRegion("boardgame");
            bnumberGame = atlas.findRegion("numbergame");
            sequence(atlas, bnumberHotGirls, "numbergame");
            bscore = atlas.findRegion("score");
            buttonMenu = atlas.findRegion("menu");
            mIcon = atlas.findRegion("icon");
        }
    }
}
