/*
 * Wraps Glide loads for views, files and background fetches behind one singleton. Most view
 * methods first run isContextAlive and return silently when the context cannot show a result. They
 * then build a Glide request from that context with placeholder, error, cache and size options
 * before calling into. The transformed variants pick a fit step from the view's scale type and put
 * the caller's transformation after it. The subscribe methods run a blocking fetch inside an
 * RxJava Observable on the io scheduler and hand the result or the error to listener-backed
 * consumers on the main thread; the returned Disposable is the caller's to dispose.
 */
package com.quarizo.libbase.utils.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.drasazo.creator.AppDelegate
import com.luojilab.share.core.BaseImageLoader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

object DdImageUtils {

    /**
     * The same object, under the name Java callers use.
     */
    @JvmField
    val instance: DdImageUtils = this

    /**
     * Callback used by the file and subscribe methods: onSuccess gets the loaded value, and
     * onFailure carries no cause.
     */
    interface ImageResultListener<T> {
        fun onSuccess(result: T)
        fun onFailure()
    }

    // False when the context is gone or can no longer show a loaded image.
    private fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        // Glide.with rejects a destroyed Activity, so this check keeps callers from crashing when
        // a load starts late, for example from a callback after the screen has closed.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }
        val host: Any = context
        if (host is Dialog) {
            if (!host.isShowing) return false
        }
        return true
    }

    /**
     * The same resource id serves as placeholder and error image. No disk cache strategy is set,
     * so Glide's default applies, and dontAnimate shows the result without a transition.
     */
    fun loadWithPlaceholder(context: Context, view: ImageView, url: String?, placeholder: Int) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .load(url)
            .placeholder(placeholder)
            .dontAnimate()
            .error(placeholder)
            .into(view)
    }

    /**
     * Like loadWithPlaceholder but takes a Drawable, and DiskCacheStrategy.ALL keeps both the
     * downloaded data and the decoded result on disk.
     */
    fun loadWithDrawablePlaceholder(context: Context, view: ImageView, url: String?, drawable: Drawable) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(drawable)
            .dontAnimate()
            .error(drawable)
            .into(view)
    }

    /**
     * Loads a local resource id; the placeholder shows while it decodes and again if the id cannot
     * be decoded.
     */
    fun loadResourceWithPlaceholder(context: Context, view: ImageView, resId: Int, placeholder: Int) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .load(resId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .dontAnimate()
            .error(placeholder)
            .into(view)
    }

    /**
     * downloadOnly skips decoding and yields the cached file on disk; FileImageTarget receives the
     * listener, the optional view and the context.
     */
    fun loadFileWithListener(context: Context, url: String?, listener: ImageResultListener<File>, view: ImageView?) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .downloadOnly()
            .load(url)
            .into(FileImageTarget(listener, view, context))
    }

    /**
     * override fixes the target size instead of measuring the view, so width 200 and height 100
     * request a 200x100 image whatever size the view has.
     */
    fun loadResized(context: Context, view: ImageView, url: String?, placeholder: Int, width: Int, height: Int) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .error(placeholder)
            .override(width, height)
            .into(view)
    }

    /**
     * File counterpart of loadResized; a null file ends with the placeholder shown, since it
     * doubles as the error image.
     */
    fun loadFileResized(context: Context, view: ImageView, file: File?, placeholder: Int, width: Int, height: Int) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .load(file)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .error(placeholder)
            .override(width, height)
            .into(view)
    }

    fun loadWithTransformSize(context: Context, view: ImageView, url: String?, placeholder: Int, radius: Int) {
        // The radius is passed straight to RoundedCorners; this method only wraps loadTransformed.
        loadTransformed(context, view, url, placeholder, RoundedCorners(radius))
    }

    /**
     * The placeholder is also used as the error image; the work happens in loadTransformedSized.
     */
    fun loadTransformed(context: Context, view: ImageView, url: String?, placeholder: Int, transformation: Transformation<Bitmap>?) {
        loadTransformedSized(context, view, url, placeholder, placeholder, transformation)
    }

    fun loadTransformedSized(context: Context, view: ImageView, url: String?, placeholder: Int, error: Int, transformation: Transformation<Bitmap>?) {
        if (!isContextAlive(context)) return
        val req = GlideApp.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(placeholder)
        // With a transformation, the view's scale type picks a fit step placed before it, so
        // CENTER_CROP with RoundedCorners(8) crops to the view first and then rounds the cropped
        // edges; other scale types use the transformation alone.
        if (transformation != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> req.transform(CenterCrop(), transformation)
                ImageView.ScaleType.FIT_CENTER -> req.transform(FitCenter(), transformation)
                ImageView.ScaleType.CENTER_INSIDE -> req.transform(CenterInside(), transformation)
                else -> req.transform(transformation)
            }
        }
        // The error image is set last, just before the request starts loading into the view.
        req.error(error).into(view)
    }

    fun loadUriPair(context: Context, view: ImageView, uri: Uri?, thumbnailUri: Uri?, placeholder: Int, transformation: Transformation<Bitmap>?) {
        // Unlike the other loaders, any non-Activity context, such as the application context,
        // makes this a no-op.
        if (context !is Activity || context.isFinishing || context.isDestroyed) return
        val req = GlideApp.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(placeholder)
        if (transformation != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> req.transform(CenterCrop(), transformation)
                ImageView.ScaleType.FIT_CENTER -> req.transform(FitCenter(), transformation)
                ImageView.ScaleType.CENTER_INSIDE -> req.transform(CenterInside(), transformation)
                else -> req.transform(transformation)
            }
        }
        // Second request for the other uri, chained onto the first one below
        val thumb = GlideApp.with(context)
            .load(thumbnailUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(placeholder)
        if (transformation != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> thumb.transform(CenterCrop(), transformation)
                ImageView.ScaleType.FIT_CENTER -> thumb.transform(FitCenter(), transformation)
                ImageView.ScaleType.CENTER_INSIDE -> thumb.transform(CenterInside(), transformation)
                else -> thumb.transform(transformation)
            }
        }
        // Glide shows the thumbnailUri result until the main uri's image is ready, and both
        // requests share the same placeholder and transformation setup.
        req.thumbnail(thumb).into(view)
    }

    fun loadCoreView(context: Context, view: DDCoreImageView, url: String?, placeholder: Int, transformation: Transformation<Bitmap>?) {
        loadCoreViewSized(context, view, url, placeholder, placeholder, transformation)
    }

    /**
     * asGif means the source must decode as a GIF, and a non-GIF source ends in the error image. A
     * null url falls back to loading the placeholder resource itself, so url null with placeholder
     * R.drawable.x uses R.drawable.x as the source.
     */
    fun loadCoreViewSized(context: Context, view: DDCoreImageView, url: String?, placeholder: Int, error: Int, transformation: Transformation<Bitmap>?) {
        if (!isContextAlive(context)) return
        val req = GlideApp.with(context)
            .asGif()
            .load(url ?: placeholder)
            .placeholder(placeholder)
        if (transformation != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> req.transform(CenterCrop(), transformation)
                ImageView.ScaleType.FIT_CENTER -> req.transform(FitCenter(), transformation)
                ImageView.ScaleType.CENTER_INSIDE -> req.transform(CenterInside(), transformation)
                else -> req.transform(transformation)
            }
        }
        req.error(error).into(view)
    }

    fun subscribeBitmap(context: Context, url: String?, listener: ImageResultListener<Bitmap>): Disposable {
        // url!! throws NullPointerException at the call for a null url, before any Observable
        // exists. The map step blocks inside UrlToBitmapFunction, so subscribeOn(io) keeps that
        // wait off the caller's thread, and observeOn delivers the bitmap or the error on the main
        // thread.
        return Observable.just(url!!)
            .map(UrlToBitmapFunction(context))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BitmapSuccessConsumer(listener), BitmapFailureConsumer(listener))
    }

    fun subscribeBytes(context: Context, url: String?, listener: ImageResultListener<ByteArray>): Disposable {
        // Same threading as subscribeBitmap; BitmapLoader does the io work, and JpegBytesConsumer
        // or BytesFailureConsumer reports to the listener.
        return Observable.just(url!!)
            .map(BitmapLoader<String, Bitmap>(context))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(JpegBytesConsumer(listener), BytesFailureConsumer(listener))
    }

    fun subscribeDrawable(context: Context, url: String, listener: ImageResultListener<Drawable>): Disposable {
        // The url parameter is non-null, so no assertion is needed; otherwise this follows the
        // subscribeBitmap pattern with DrawableLoader.
        return Observable.just(url)
            .map(DrawableLoader<String, Drawable>(context))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DrawableSuccessConsumer(listener), DrawableFailureConsumer(listener))
    }

    /**
     * submit().get() blocks until the bitmap is ready, a failed load throws from get, and Glide
     * rejects this call on the main thread. No context check is done here.
     */
    fun fetchBitmap(context: Context, url: String): Bitmap {
        return GlideApp.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .submit()
            .get()
    }

    /**
     * submit() starts the download without a view; FileRequestListener receives both optional
     * callbacks, so either may be null.
     */
    fun loadWithCallbacks(context: Context, url: String, success: (() -> Unit)? = null, failure: (() -> Unit)? = null) {
        if (!isContextAlive(context)) return
        GlideApp.with(context).downloadOnly().load(url)
            .listener(FileRequestListener(failure, context, success))
            .submit()
    }

    /**
     * Decodes to a Bitmap with no target view and reports through BitmapRequestListener, which
     * also gets the url.
     */
    fun loadWithLoaderListener(context: Context, url: String, listener: BaseImageLoader.LoaderListener) {
        if (!isContextAlive(context)) return
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(BitmapRequestListener(listener, url))
            .submit()
    }

    fun loadWithCurrentPlaceholder(view: ImageView?, url: String?) {
        // A null or empty url leaves the view's current image untouched.
        if (url == null || url.isEmpty()) return
        if (view == null || !isContextAlive(view.context)) return
        // The current image is copied before the request starts and the copy is used as the
        // placeholder, so the old picture stays visible until the new one arrives.
        val placeholder = copyCurrentDrawable(view)
        // GlideApp.with(view) ties the request to the view's host. RESOURCE caches only the
        // decoded result, and SIZE_ORIGINAL loads full size rather than the view's measured size.
        val req = GlideApp.with(view)
            .asDrawable()
            .load(url)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // Without a usable copy, the request runs with no placeholder.
        if (placeholder != null) {
            req.placeholder(placeholder)
        }
        req.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(view)
    }

    /**
     * Bitmap drawables are copied into a new immutable bitmap, so the placeholder does not share
     * pixels that Glide may release when it clears the view's previous request. Other drawables
     * are returned as they are, and the result is null when the view is empty.
     */
    private fun copyCurrentDrawable(view: ImageView): Drawable? {
        val current = view.drawable
        if (current is BitmapDrawable) {
            val bitmap = current.bitmap ?: return null
            // A recycled bitmap cannot be copied, so no placeholder is used.
            if (bitmap.isRecycled) return null
            // A null config falls back to ARGB_8888; copy may return null, which also means no
            // placeholder.
            val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return null
            return BitmapDrawable(view.resources, copy)
        }
        return current
    }

    /**
     * The caller's context is only checked for liveness. The preload runs on the application
     * context, so it is not cancelled with the caller's screen, and it fills Glide's caches at
     * original size without a view.
     */
    @SuppressLint("CheckResult")
    fun loadWithAppContext(context: Context, url: String?) {
        if (url == null || url.isEmpty()) return
        if (!isContextAlive(context)) return

        GlideApp.with(AppDelegate.getAppContext())
            .load(url)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

    }

    /**
     * Same as loadTransformedSized, but SIZE_ORIGINAL decodes at source resolution instead of the
     * view's size.
     */
    fun loadTransformedFullSize(context: Context, view: ImageView, url: String?, placeholder: Int, error: Int, transformation: Transformation<Bitmap>?) {
        if (!isContextAlive(context)) return
        val req = GlideApp.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(placeholder)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        if (transformation != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> req.transform(CenterCrop(), transformation)
                ImageView.ScaleType.FIT_CENTER -> req.transform(FitCenter(), transformation)
                ImageView.ScaleType.CENTER_INSIDE -> req.transform(CenterInside(), transformation)
                else -> req.transform(transformation)
            }
        }
        req.error(error).into(view)
    }
}
