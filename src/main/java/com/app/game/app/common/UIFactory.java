/*
 * Builds scene2d buttons, images, label styles and window styles for the game's screens and wires
 * their input listeners to caller-supplied Runnables. Click-style buttons play the shared click
 * sound through AudioManager before running their action. The press/release variants run separate
 * actions on touch down and touch up, without sound. The constructors chain so the sound is stored
 * first, then labelstyle22 and, given a second font, labelstyle32 are filled.
 */
package com.app.game.app.common;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class UIFactory {
    /**
     * Set by the one-argument constructor, which the others reach through this(...) chaining, and
     * played by every click listener made here.
     */
    private Sound soundClick;
    public Label.LabelStyle labelstyle22, labelstyle32, labelstyle12;

    public UIFactory(BitmapFont bitmapFont, Sound soundClick) {
        this(soundClick);
        labelstyle22 = createLabelStype(bitmapFont, Color.WHITE);
    }

    public UIFactory(BitmapFont bitmapFont, BitmapFont bitmapFont2, Sound soundClick) {
        this(bitmapFont, soundClick);
        labelstyle32 = createLabelStype(bitmapFont2, Color.WHITE);
    }

    public UIFactory(Sound soundClick) {
        this.soundClick = soundClick;
    }

    public void playSoundClick() {
        AudioManager.playSound(soundClick);
    }

    public void createLabelStyleFontButton(BitmapFont bitmapFont) {
        // Replaces labelstyle22 with a new white style; anything already holding the previous
        // style object keeps it.
        labelstyle22 = createLabelStype(bitmapFont, Color.WHITE);
    }

    /**
     * A null pRunable gives a button with no listener and no click sound. ClickListener calls
     * clicked only when the press is released over the button.
     */
    public TextButton createTextButton(String text, TextureRegion up, TextureRegion down, BitmapFont bitmapFont, Runnable pRunable) {
        TextButton button = new TextButton(text, createTextbuttonStyle(up, down, bitmapFont));
        if (pRunable != null) {
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound(soundClick);
                    pRunable.run();
                }
            });
        }
        return button;
    }

    /**
     * Same wiring as the region-based overload, but it uses a style the caller built, so many
     * buttons can share one style object.
     */
    public TextButton createTextButton(String text, TextButton.TextButtonStyle style, Runnable pRunable) {
        TextButton button = new TextButton(text, style);
        if (pRunable != null) {
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound(soundClick);
                    pRunable.run();
                }
            });
        }
        return button;
    }

    /**
     * The press shrinks the whole button to a fifth of its size, and release restores it.
     */
    public TextButton createTextButtonSacle(String text, TextButton.TextButtonStyle style, Runnable pRunable) {
        final TextButton tmpButton = new TextButton(text, style);
        if (pRunable != null) {
            // touchDown returns the superclass result so ClickListener still tracks the press and
            // can call clicked. At scale 0.2 a 100-pixel-wide button is sized as 20 pixels until
            // touchUp sets it back to 1.
            tmpButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    tmpButton.setScale(0.2f);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    tmpButton.setScale(1f);
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound(soundClick);
                    pRunable.run();
                }
            });
        }
        return tmpButton;
    }

    /**
     * The up region shows at rest and the down region while pressed; a null runnable leaves it
     * with no listener and no sound.
     */
    public Button createButton(TextureRegion up, TextureRegion down, Runnable runnable) {
        Button button = new Button(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
        if (runnable != null) {
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound(soundClick);
                    runnable.run();
                }
            });
        }
        return button;
    }

    /**
     * Runs runnableDown on press and runnableUp on release, with no click sound; either may be
     * null and is then skipped.
     */
    public Button createButton(TextureRegion up, TextureRegion down, final Runnable runnableDown, final Runnable runnableUp) {
        Button button = new Button(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (runnableDown != null)
                    runnableDown.run();
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp; with false, runnableUp would never run.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp fires on release even if the pointer has moved off the button, unlike a
                // click.
                super.touchUp(event, x, y, pointer, button);
                if (runnableUp != null)
                    runnableUp.run();
            }
        });
        return button;
    }

    /**
     * Same press/release wiring as the two-runnable createButton, but on a plain Image with no
     * pressed look.
     */
    public Image createImageUpDown(TextureRegion t, final Runnable runnableDown, final Runnable runnableUp) {
        Image image = new Image(t);
        image.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (runnableDown != null)
                    runnableDown.run();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (runnableUp != null)
                    runnableUp.run();
            }
        });
        return image;
    }

    public Label.LabelStyle createLabelStype(BitmapFont bitmapFont, Color color) {
        return new Label.LabelStyle(bitmapFont, color);
    }

    public NinePatch createNinePatch(TextureRegion region) {
        // Arguments are left, right, top and bottom. The top 30 and bottom 10 pixel rows keep
        // their height, and with 0 on the left and right the full width stretches.
        return new NinePatch(region, 0, 0, 30, 10);
    }

    public Window.WindowStyle createWindownStype(BitmapFont bitmapFont, Color color, Drawable bg) {
        return new Window.WindowStyle(bitmapFont, color, bg);
    }

    public Window.WindowStyle createWindownStype(BitmapFont bitmapFont, Color color) {
        // Both shorter overloads pass a null background, so the style has no background drawable.
        return createWindownStype(bitmapFont, color, null);
    }

    public Window.WindowStyle createWindownStype(BitmapFont bitmapFont) {
        return createWindownStype(bitmapFont, Color.WHITE, null);
    }

    public TextButton.TextButtonStyle createTextbuttonStyle(TextureRegion up, TextureRegion down, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        // A 5-pixel border on each side keeps the corners unstretched: a 40x40 region drawn 120
        // wide stretches its 30-pixel middle to 110.
        NinePatch ninePatch = new NinePatch(up, 5, 5, 5, 5);
        style.up = new NinePatchDrawable(ninePatch);
        ninePatch = new NinePatch(down, 5, 5, 5, 5);
        style.down = new NinePatchDrawable(ninePatch);
        style.font = font;
        return style;
    }
}
