/*
 * Checks labels, shadow labels, label buttons and OutlineImage with libGDX's bundled font and real
 * textures, so each check runs inside DesktopGame.run, which hands back the block's value.
 * TextRuns stands in for the batch so the shadow check can read where, and in which colour, each
 * run is drawn. The outline check reads the outline's frame buffer back as pixels.
 */
package com.a.a.a.t.widget;

import static org.junit.Assert.*;

import com.a.a.a.t.label.LabelFactory;
import com.a.a.a.t.label.ShadowLabelFactory;
import com.a.a.a.ui.ButtonBuilder;
import com.a.a.a.ui.LabelBuilder;
import com.app.test.DesktopGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Labels, shadow labels, label buttons and outlines with libGDX's bundled font (x86 only). */
public class WidgetsTest {
    /** A batch that notes the x and colour of each text run drawn, instead of drawing it. */
    static class TextRuns extends SpriteBatch {
        final List<float[]> runs = new ArrayList<float[]>();

        public void draw(Texture texture, float[] vertices, int offset, int count) {
            // In a SpriteBatch vertex array the first value is the x of the first corner and the
            // third is its packed colour, so each entry holds one run's x and colour.
            runs.add(new float[] {vertices[offset], vertices[offset + 2]});
        }
    }

    @Test
    public void labelsShareOrCopyTheirStyleAndShadowsDrawBehind() {
        DesktopGame.start(null);
        DesktopGame.run(() -> {
            BitmapFont font = new BitmapFont();
            LabelFactory labels = new LabelFactory(new Label.LabelStyle(font, Color.WHITE));
            Label copied = labels.createLabel(true, "b");
            // createLabel(false) and a LabelBuilder on the same factory share the factory's style;
            // createLabel(true) gives the label a copy.
            assertSame(labels.createLabel(false, "a").getStyle(), new LabelBuilder(labels).build("c").getStyle());
            assertNotSame(copied.getStyle(), labels.createLabel(false, "a").getStyle());
            assertEquals("b", copied.getText().toString());
            // buildCentered sets the label's width to the width it is given, 50, whatever the
            // text.
            assertEquals(50, new LabelBuilder(font).buildCentered("x", 50).getWidth(), 0f);

            Color gray = new Color(0.5f, 0.5f, 0.5f, 1);
            ShadowLabel.ShadowStyle style = new ShadowLabel.ShadowStyle(font, gray, Color.RED, 3, -2);
            ShadowLabel shadowed = new ShadowLabelFactory(style).createShadowLabel(false, 42);
            assertEquals("42", shadowed.getText().toString());
            shadowed.setPosition(10, 20);
            TextRuns batch = new TextRuns();
            // The recording batch collects runs in drawing order, so the first two runs show what
            // is drawn first.
            shadowed.draw(batch, 1);
            batch.dispose();
            // Drawing the shadow must not leave the label moved from its x of 10.
            assertEquals(10, shadowed.getX(), 0f);
            // The first run lies 3 to the right of the second, which is the style's x offset, and
            // it is red, the shadow colour; so the shadow is drawn first, behind the gray text.
            assertEquals(3, batch.runs.get(0)[0] - batch.runs.get(1)[0], 0.01f);
            assertEquals(Color.RED.toFloatBits(), batch.runs.get(0)[1], 0f);
            assertEquals(gray.toFloatBits(), batch.runs.get(1)[1], 0f);

            // A SkinTable given a shadow style turns an added string into a ShadowLabel; without a
            // style, adding a string throws IllegalStateException.
            assertTrue(new SkinTable(style).add("t").getWidget() instanceof ShadowLabel);
            try {
                new SkinTable().add("t");
                fail();
            } catch (IllegalStateException expected) {
            }
            // With a shadow style, labelImage puts a ShadowLabel at INDEX_LABEL and an Image at
            // INDEX_ACTOR, and checked() leaves the button checked.
            IndexedButton button = new ButtonBuilder(new Button.ButtonStyle(), style).checked().labelImage("go", new TextureRegion());
            assertTrue(button.isChecked());
            assertEquals("go", button.getActor(IndexedButton.INDEX_LABEL, ShadowLabel.class).getText().toString());
            assertTrue(button.getActor(IndexedButton.INDEX_ACTOR, Image.class) != null);
            font.dispose();
            return null;
        });
    }

    @Test
    public void outlineSurroundsItsTarget() {
        DesktopGame.start(null);
        DesktopGame.run(() -> {
            Pixmap white = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
            white.setColor(Color.WHITE);
            white.fill();
            Texture texture = new Texture(white);
            Image target = new Image(texture);
            target.setPosition(50, 60);
            SpriteBatch batch = new SpriteBatch();
            OutlineImage outline = OutlineImage.createOutline(target, 3, Color.RED, batch);
            // act(0) lets the outline size and place itself around the target: 10 + 2 * 3 = 16
            // wide, at 50 - 3 = 47 and 60 - 3 = 57, while the target keeps its position and
            // colour.
            outline.act(0);
            assertEquals(16, outline.getWidth(), 0f);
            assertEquals(47, outline.getX(), 0f);
            assertEquals(57, outline.getY(), 0f);
            assertEquals(50, target.getX(), 0f);
            assertEquals(Color.WHITE, target.getColor());

            // The buffer is bound while its pixels are read; 16 by 16 covers the whole outline.
            outline.frameBuffer.begin();
            Pixmap pixels = ScreenUtils.getFrameBufferPixmap(0, 0, 16, 16);
            outline.frameBuffer.end();
            // Shifting out the low alpha byte of the RGBA8888 pixel leaves its RGB; the point 1 px
            // in from the left edge at mid-height lies inside the 3 px band and is pure red.
            assertEquals("ff0000", Integer.toHexString(pixels.getPixel(1, 8) >>> 8));
            // The corner's alpha byte is 0, so the corner stays transparent.
            assertEquals(0, pixels.getPixel(0, 0) & 0xff);
            pixels.dispose();
            Texture buffer = outline.frameBuffer.getColorBufferTexture();
            // Disposing the outline releases its buffer's colour texture, whose GL handle then
            // reads 0.
            outline.dispose();
            assertEquals(0, buffer.getTextureObjectHandle());
            batch.dispose();
            texture.dispose();
            white.dispose();
            return null;
        });
    }
}
