/*
 * Supplies drawables for Html image tags and fills them in once Glide finishes loading, so a
 * TextView can show remote images inline. getDrawable returns an empty DelegatingDrawable at once
 * and starts a GIF or bitmap load chosen by the URL extension. When the load finishes, the
 * matching target sizes the image to the screen width less 78dp and hands it to the placeholder as
 * its delegate. It then resets the TextView's text so the spans are laid out again. GIFs are
 * started, tracked in gifDrawables and redrawn through gifCallback, and releaseResources detaches
 * and stops them.
 */
package com.quarizo.exercises.widgets.richtext.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quarizo.exercises.R;
import com.quarizo.libbase.utils.glide.GlideRequest;
import com.quarizo.libbase.utils.glide.GlideRequests;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;

public class RichTextImageGetter implements Html.ImageGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    private final TextView textView;

    /**
     * Keeps every target that getDrawable creates strongly referenced until releaseResources
     * clears the set; nothing else here reads it.
     */
    private HashSet<Target> targets;
    /**
     * Holds every GIF that showGif started, so releaseResources can detach and stop each one.
     */
    private HashSet<GifDrawable> gifDrawables;

    // Held here because a Drawable keeps its callback only weakly.
    private final Drawable.Callback gifCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling passes an absolute uptime, while postDelayed wants a delay: with
            // when at 5100 and uptime at 5000, the frame runs in 100 ms.
            textView.postDelayed(what, when - SystemClock.uptimeMillis());
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            textView.removeCallbacks(what);
        }
    };

    /**
     * Sets each GIF's callback to null before stopping it, so later invalidations from that GIF no
     * longer reach the TextView, then empties both sets. Both sets are created in the constructor,
     * so neither is null here.
     */
    public void releaseResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        targets.clear();
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.stop();
        }
        gifDrawables.clear();
    }

    public RichTextImageGetter(final Context context, final TextView textView) {
        this.context = context;
        this.textView = textView;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Stores this getter on the TextView under R.id.tag_extra_id, so code that holds only the
        // view can reach it.
        textView.setTag(R.id.tag_extra_id, this);
    }

    @Override
    public Drawable getDrawable(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4379, new Class[]{String.class}, Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        // The placeholder starts with empty bounds and no delegate, so until its load finishes the
        // image takes no space and draws nothing.
        final DelegatingDrawable delegate = new DelegatingDrawable();
        GlideRequest builder;
        com.bumptech.glide.request.target.SimpleTarget target;
        if (isGifUrl(url)) {
            builder = GlideRequests.getRequestManager(context).asGif().load(url);
            target = new GifTarget(delegate);
        } else {
            builder = GlideRequests.getRequestManager(context).asBitmap().load(url);
            target = new BitmapTarget(delegate);
        }
        // Recorded so the getter keeps the target referenced while its load runs.
        targets.add(target);
        builder.into(target);
        return delegate;
    }

    private static boolean isGifUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4380, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Case-insensitive check of the text after the last dot: "a/b.GIF" gives "GIF" and true,
        // while "a/b.png" gives false.
        int indexOfExtension = url.lastIndexOf('.');
        // An index of -1 (no dot) or 0 (dot as the first character) counts as not a GIF, which
        // also keeps substring in range.
        if (indexOfExtension <= 0) {
            return false;
        }
        String ext = url.substring(indexOfExtension + 1);
        return "gif".toUpperCase().equals(ext.toUpperCase());
    }

    /**
     * Receives a decoded Bitmap, wraps it in a BitmapDrawable built with the context's resources,
     * and installs it in the placeholder it was constructed with.
     */
    public class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final DelegatingDrawable drawable;

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            // The raw target hands over an Object; the cast holds because getDrawable pairs this
            // target only with an asBitmap request.
            showBitmap((Bitmap) resource, transition);
        }

        public BitmapTarget(DelegatingDrawable delegate) {
            drawable = delegate;
        }

        public void showBitmap(@NonNull Bitmap glideDrawable,
                               @Nullable Transition<? super Bitmap> transition) {
            if (PatchProxy.proxy(new Object[]{glideDrawable, transition}, this, changeQuickRedirect, false, 4381, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                return;
            }

            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), glideDrawable);
            // Width is the screen width less 78dp: on a 1080px screen where 78dp is 234px, the
            // width is 846.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(78.0F);
            // Height keeps the aspect ratio and multiplies before dividing to limit integer
            // truncation: a 400x300 image gives 300*846/400 = 634.
            int height = bitmapDrawable.getIntrinsicHeight() * width / bitmapDrawable.getIntrinsicWidth();
            final Rect bound = new Rect(0, 0, width, height);
            bitmapDrawable.setBounds(bound);
            // Both drawables get the same bounds: the span measures the placeholder, and the
            // placeholder draws the delegate, which paints at its own bounds.
            drawable.setBounds(bound);
            drawable.setDelegate(bitmapDrawable);
            // 调用setText方法，以便重新布局此TextView
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }


    /**
     * Works like BitmapTarget but for an animated GifDrawable, which is sized the same way, then
     * registered in gifDrawables, given gifCallback and started.
     */
    public class GifTarget extends com.bumptech.glide.request.target.SimpleTarget {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final DelegatingDrawable drawable;


        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            showGif((GifDrawable) resource, transition);
        }

        private GifTarget(DelegatingDrawable delegate) {
            drawable = delegate;
        }

        public void showGif(@NonNull GifDrawable glideDrawable,
                            @Nullable Transition<? super GifDrawable> transition) {
            if (PatchProxy.proxy(new Object[]{glideDrawable, transition}, this, changeQuickRedirect, false, 4382, new Class[]{GifDrawable.class, Transition.class}, Void.TYPE).isSupported) {
                return;
            }

            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(78.0F);
            int height = glideDrawable.getIntrinsicHeight() * width / glideDrawable.getIntrinsicWidth();
            final Rect bound = new Rect(0, 0, width, height);
            glideDrawable.setBounds(bound);
            drawable.setBounds(bound);
            drawable.setDelegate(glideDrawable);
            // Registered so releaseResources can later detach and stop this running GIF.
            gifDrawables.add(glideDrawable);
            // Frame invalidations go through gifCallback, which redraws the TextView on each frame.
            glideDrawable.setCallback(gifCallback);
            glideDrawable.start();
            // -1 is GifDrawable's loop-forever value, so the animation repeats without end.
            glideDrawable.setLoopCount(-1);
            // 调用setText方法，以便重新布局此TextView
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }
}
