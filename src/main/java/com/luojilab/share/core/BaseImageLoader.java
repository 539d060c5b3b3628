package com.luojilab.share.core;

import android.graphics.Bitmap;

/**
 * Loads the picture a share channel attaches (thumbnail, Weibo image). The app hands its own
 * loader to ShareConfig; channels built with a loader call it and get the result through
 * LoaderListener.
 */
public abstract class BaseImageLoader {

    /** Result of one load. */
    public interface LoaderListener {

        /**
         * url is the one passed to loadImage.
         */
        void loadFail(String url);

        /**
         * ShareActivity puts bitmap straight into its preview view when this is called.
         */
        void loadSuccess(String url, Bitmap bitmap);
    }

    /**
     * Loads url and answers listener exactly once, with the bitmap or with a failure.
     */
    public abstract void loadImage(String url, LoaderListener listener);
}
