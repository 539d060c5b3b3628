/*
 * Blurs one fixed source bitmap through a stack-blur implementation of BlurProcess and keeps the
 * latest result.
 */
package com.quarizo.libwidget;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapBlurTransform {

    public static ChangeQuickRedirect quickRedirect;

    static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Shared by all instances and sized to the processor count at class load, so 8 cores give 8
     * threads.
     */
    static final ExecutorService threadPool = Executors.newFixedThreadPool(CPU_COUNT);

    private final Bitmap sourceBitmap;
    private final BlurProcess blurProcess;
    private Bitmap blurredBitmap;

    public BitmapBlurTransform(Bitmap bitmap) {
        sourceBitmap = bitmap;
        blurProcess =new StackBlurProcess();
    }

    public Bitmap blur(int blurRadius) {

        // When a patch handles the call, its bitmap is returned and blurredBitmap is left
        // unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{blurRadius}, this, quickRedirect, false, 12334, new Class[]{Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // The int radius widens to float for BlurProcess, and each call overwrites the previous
        // result.
        blurredBitmap = blurProcess.blur(sourceBitmap, blurRadius);
        return blurredBitmap;
    }
}
