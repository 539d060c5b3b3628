/*
 * Contract for an algorithm that returns a blurred bitmap at a given radius.
 */
package com.quarizo.libwidget;

import android.graphics.Bitmap;

public interface BlurProcess {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
