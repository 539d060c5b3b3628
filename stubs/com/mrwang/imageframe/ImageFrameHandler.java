// Stands in for the ImageFrame library's ImageFrameHandler (com.mrwang.imageframe, not served):
// plays a frame animation from image files, one decoded frame at a time at the given frame rate,
// on the main thread. Only the members the app calls: FileHandlerBuilder (setFps, setLoop,
// openLruCache, setOnImageLoaderListener, build), start, stop, setLoop, OnImageLoadListener.
package com.mrwang.imageframe;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

public class ImageFrameHandler {

    /** Told of every frame shown and of the end of a play that does not loop. */
    public interface OnImageLoadListener {
        void onImageLoad(BitmapDrawable drawable);

        void onPlayFinish();
    }

    private final File[] files;
    private final int fps;
    private volatile boolean loop;
    private final OnImageLoadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    private ImageFrameHandler(File[] files, int fps, boolean loop, OnImageLoadListener listener) {
        this.files = files == null ? new File[0] : files;
        this.fps = fps <= 0 ? 24 : fps;
        this.loop = loop;
        this.listener = listener;
    }

    /** Starts playing from the first frame; a play with no frames finishes at once. */
    public void start() {
        handler.removeCallbacks(next);
        index = 0;
        running = true;
        handler.post(next);
    }

    /** Stops the play where it is; no finish is reported. */
    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    private void showNext() {
        if (!running) {
            return;
        }
        if (index >= files.length) {
            if (loop && files.length > 0) {
                index = 0;
            } else {
                running = false;
                if (listener != null) {
                    listener.onPlayFinish();
                }
                return;
            }
        }
        // Frames are decoded here on the main thread as each one comes due, unlike ImageFrame,
        // which decodes on a worker thread; a file that fails to decode shows no frame.
        Bitmap bitmap = BitmapFactory.decodeFile(files[index].getAbsolutePath());
        index++;
        if (bitmap != null && listener != null) {
            listener.onImageLoad(new BitmapDrawable(Resources.getSystem(), bitmap));
        }
        handler.postDelayed(next, 1000L / fps);
    }

    /** Builds a play of image files, in file name order. */
    public static class FileHandlerBuilder {
        private final File[] files;
        private int fps = 24;
        private boolean loop;
        private OnImageLoadListener listener;

        public FileHandlerBuilder(File[] files) {
            this.files = files == null ? null : files.clone();
            if (this.files != null) {
                Arrays.sort(this.files);
            }
        }

        public FileHandlerBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public FileHandlerBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        /** Frames are decoded one at a time here, so there is no cache to open. */
        public FileHandlerBuilder openLruCache(boolean open) {
            return this;
        }

        public FileHandlerBuilder setOnImageLoaderListener(OnImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageFrameHandler build() {
            return new ImageFrameHandler(files, fps, loop, listener);
        }
    }
}
