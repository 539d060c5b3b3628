/*
 * Blurs a 20×4 bitmap whose left half is black and right half white, using radius 3, and checks
 * that colours mix only near the split. The transform returns a new bitmap and leaves the source
 * pixels unchanged.
 */
package com.quarizo.libwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlurTransformTest {

    @Test
    public void blurMixesTheColoursAcrossAnEdgeAndLeavesTheSourceAlone() {
        Bitmap source = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 4; y++) {
                source.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = new BitmapBlurTransform(source).blur(3);
        assertNotSame(source, blurred);
        // Column 10 is the first white column, and its radius-3 neighbourhood reaches the black
        // columns 7 to 9, so it must come out grey. Column 0 reaches only columns 0 to 3 and
        // column 19 only columns 16 to 19, so each stays one pure colour.
        int edge = Color.red(blurred.getPixel(10, 1));
        assertTrue("edge pixel is grey: " + edge, edge > 30 && edge < 230);
        assertEquals(0, Color.red(blurred.getPixel(0, 1)));
        assertEquals(255, Color.red(blurred.getPixel(19, 1)));
        assertEquals(Color.WHITE, source.getPixel(10, 1));
    }
}
