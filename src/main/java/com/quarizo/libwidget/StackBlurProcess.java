/*
 * Approximates a Gaussian blur by running a box blur three times. Each pass averages every pixel
 * with its neighbours within the radius, first along rows into a buffer, then along columns back
 * into the pixel array. The work is done on a mutable ARGB_8888 copy: its pixels are read once,
 * blurred in two int arrays and written back. Cost grows with width times height times radius.
 */
package com.quarizo.libwidget;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: three passes of a box blur (horizontal then vertical) with the
 * given radius, which comes close to a Gaussian blur. The source is left as it is; a new
 * ARGB_8888 bitmap is returned. A radius below 1 returns a plain copy.
 */
public class StackBlurProcess implements BlurProcess {

    private static final int PASSES = 3;

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded to whole pixels: 0.4 gives 0 and a plain copy, while 1.5 gives 2.
        int radius = Math.round(blurRadius);
        if (radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each pass ends with its result back in pixels, which is the array that setPixels writes.
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlurHorizontal(pixels, buffer, w, h, radius);
            boxBlurVertical(buffer, pixels, w, h, radius);
        }
        source.setPixels(pixels, 0, w, 0, 0, w, h);
        return source;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                // Near an edge the window is cut, not padded: with r = 2 the pixel at x = 0
                // averages only x = 0..2, so count is 3 instead of 5.
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++) {
                    int c = in[row + k];
                    a += (c >>> 24) & 0xFF;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                out[row + x] = pack(a, red, g, b, count);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                for (int k = Math.max(0, y - r); k <= Math.min(h - 1, y + r); k++) {
                    int c = in[k * w + x];
                    a += (c >>> 24) & 0xFF;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                out[y * w + x] = pack(a, red, g, b, count);
            }
        }
    }

    private static int pack(long a, long r, long g, long b, int count) {
        // Each channel is the window's average, truncated by integer division, and goes back into
        // its own byte of the ARGB int.
        return ((int) (a / count) << 24) | ((int) (r / count) << 16) | ((int) (g / count) << 8) | (int) (b / count);
    }
}
