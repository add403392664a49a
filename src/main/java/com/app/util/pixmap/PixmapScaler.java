package com.app.util.pixmap;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Scales a rectangle of a pixmap into a new pixmap of the destination size.
 */
public class PixmapScaler {
    /**
     * Each destination pixel averages samplesX by samplesY source pixels spread over its area.
     * The source is disposed when disposeSource is true.
     */
    public static Pixmap scale(Pixmap src, int srcX, int srcY, int srcW, int srcH,
                               int dstX, int dstY, int dstW, int dstH,
                               int samplesX, int samplesY, boolean disposeSource) {
        // The destination is sized to include the offset, so the area left of dstX and above dstY
        // stays as created.
        Pixmap dst = new Pixmap(dstX + dstW, dstY + dstH, src.getFormat());
        // Averages are written as they are, not blended over the new pixmap's undefined content.
        Pixmap.Blending blending = Pixmap.getBlending();
        Pixmap.setBlending(Pixmap.Blending.None);
        for (int y = 0; y < dstH; y++) {
            for (int x = 0; x < dstW; x++) {
                int r = 0, g = 0, b = 0, a = 0;
                for (int sy = 0; sy < samplesY; sy++) {
                    for (int sx = 0; sx < samplesX; sx++) {
                        // Sample positions floor through integer division. For example, srcW 100,
                        // dstW 50 and samplesX 2 put x 3, sx 1 at (3*2+1)*100/100 = 7. The
                        // position stays below srcX + srcW.
                        int pixel = src.getPixel(srcX + (x * samplesX + sx) * srcW / (dstW * samplesX),
                                srcY + (y * samplesY + sy) * srcH / (dstH * samplesY));
                        // The unsigned shift keeps red positive. A signed shift would turn red
                        // values of 128 or more negative.
                        r += pixel >>> 24;
                        g += (pixel >>> 16) & 0xff;
                        b += (pixel >>> 8) & 0xff;
                        a += pixel & 0xff;
                    }
                }
                // samplesX and samplesY must each be at least 1, or n is 0 and the division throws
                // ArithmeticException.
                int n = samplesX * samplesY;
                // Averages truncate, so 255 and 254 give 254.
                dst.drawPixel(dstX + x, dstY + y, (r / n) << 24 | (g / n) << 16 | (b / n) << 8 | a / n);
            }
        }
        // Blending is global to all pixmaps, so the caller's setting is put back.
        Pixmap.setBlending(blending);
        if (disposeSource) {
            src.dispose();
        }
        return dst;
    }
}
