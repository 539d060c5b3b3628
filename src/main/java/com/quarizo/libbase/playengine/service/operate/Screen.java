/*
 * Pushes the current audio's play state, title and artwork to a RemoteControlClient for the lock
 * screen. updatePlaybackState reads the current audio from AudioPlayerManager, sets playing or
 * paused, and opens a fresh metadata edit. If the audio has an icon path, the image is fetched and
 * fitted in an Rx chain and applied later; otherwise a bundled icon is applied at once. fitBitmap
 * and drawableToBitmap prepare the artwork, and LockScreenReceiver calls updatePlaybackState when
 * the screen turns off. remoteControlClient, audioManager and mediaButtonReceiver must be set
 * beforehand, or the update returns without effect.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.support.annotation.NonNull;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.R;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.utils.RxTransformers;
import com.quarizo.libbase.utils.glide.DdImageUtils;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Screen on/off
 */
public class Screen {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 负责管理锁屏界面前进、暂停等操作，以及显示专辑图标和锁屏界面
     */
    RemoteControlClient remoteControlClient;
    /**
     * 远程控制客户端信息编辑
     */
    RemoteControlClient.MetadataEditor metadataEditor;
    /**
     * AudioManager 用于来电铃声和媒体的管理类，并管理声音焦点等
     */
    AudioManager audioManager;
    /**
     * 媒体按键接收器
     */
    ComponentName mediaButtonReceiver;

    /**
     * 更新播放状态及锁屏显示的音频信息
     *
     * @param isPlaying
     */
    public void updatePlaybackState(boolean isPlaying) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0. The body is skipped when
        // PatchProxy handles the call.
        if (PatchProxy.proxy(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 10384, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Playlist currentlist = AudioPlayerManager.getInstance().getPlaylist();
        if (currentlist == null || currentlist.isEmpty()) {
            return;
        }
        AudioEntity audioEntity = currentlist.getCurrentAudio();
        if (audioEntity == null) {
            return;
        }

        // All three fields must be set. Otherwise neither the state nor the metadata changes.
        if (mediaButtonReceiver == null || audioManager == null || remoteControlClient == null) {
            return;
        }

        if (isPlaying) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        } else {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
        // true starts from empty metadata, so any key not written below is cleared once apply
        // runs.
        metadataEditor = remoteControlClient.editMetadata(true);
        // String concatenation turns a null name into the text "null".
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, "" + audioEntity.getAudioName());
        final String audioIconPath = audioEntity.getAudioIcon();
        // Captured in a final local so the async callback can tell its own editor from a newer
        // one.
        final RemoteControlClient.MetadataEditor editor = metadataEditor;
        // A null path and an empty path both take the bundled-icon branch.
        if ((audioEntity.getAudioIcon() != null) && !"".equals(audioIconPath)) {
            Flowable.just(audioIconPath)
                    .map(new Function<String, Bitmap>() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public Bitmap apply(@NonNull String audioIconPath) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{audioIconPath}, this, patchRedirect, false, 10390, new Class[]{String.class}, Bitmap.class);
                            if (result.isSupported) {
                                return (Bitmap) result.result;
                            }
                            Bitmap bitmap = DdImageUtils.INSTANCE.fetchBitmap(context, audioIconPath);
                            // The fetched image is center-cropped to 800 by 800, then redrawn
                            // through a BitmapDrawable at that drawable's intrinsic size.
                            return drawableToBitmap(new BitmapDrawable(fitBitmap(bitmap, 800, 800)));
                        }
                    })
                    .compose(RxTransformers.<Bitmap>flowableSchedulers())
                    .subscribe(new Consumer<Bitmap>() {
                        public static ChangeQuickRedirect patchRedirect;

                        public void accept(Bitmap bitmap) throws Exception {
                            if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 10388, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // This uses the editor created for this call; if a later call already
                            // replaced it, this artwork is dropped.
                            if (editor != metadataEditor) {
                                return;
                            }
                            // The title put earlier is applied here in the same apply call as the
                            // artwork.
                            editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
                            editor.apply();
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect patchRedirect;

                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 10389, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On failure the stack trace is printed and apply is not called for
                            // this edit.
                            throwable.printStackTrace();
                        }
                    });
        } else {
            try {
                // The bundled icon is decoded and applied synchronously. Any exception is logged
                // rather than thrown.
                Bitmap bitmap_play = BitmapFactory.decodeResource(AppDelegate.getApplication().getResources(), R.mipmap.icon_play_yellow);
                metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap_play);
                metadataEditor.apply();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e("    Screen.java" + e.toString());
            }
        }
    }

    /**
     * Scales the source by the larger of the two axis ratios so it covers the whole target,
     * centers it, and draws it into a new bitmap with the source's config, cutting off the
     * overflow. Example: 400x200 into 800x800 gives ratios 2 and 4. The max, 4, yields a 1600x800
     * draw at left -400, top 0, so 400 pixels are cut from each side.
     */
    public Bitmap fitBitmap(Bitmap bitmap, int dst_h, int dst_w) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(dst_h), new Integer(dst_w)}, this, patchRedirect, false, 10385, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w_src = (float) src_w;
        float scale_h_src = (float) src_h;
        float scale_w_dst = (float) dst_w;
        float scale_h_dst = (float) dst_h;
        float max = Math.max(scale_w_dst / scale_w_src, scale_h_dst / scale_h_src);
        float drawed_w = scale_w_src * max;
        float drawed_h = scale_h_src * max;
        float left = (scale_w_dst - drawed_w) / 2.0F;
        float top = (scale_h_dst - drawed_h) / 2.0F;
        RectF drawn = new RectF(left, top, left + drawed_w, top + drawed_h);
        // createBitmap takes width first, unlike this method's (dst_h, dst_w) parameter order.
        Bitmap output = Bitmap.createBitmap(dst_w, dst_h, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        // A null source rect draws the whole source bitmap, scaled into the drawn rect.
        canvas.drawBitmap(bitmap, (Rect) null, drawn, (Paint) null);
        return output;
    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size. Non-opaque drawables get
     * ARGB_4444 so transparency is kept, and opaque ones get RGB_565. Both use 16 bits per pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // As a static method, it passes null as the instance and true as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, null, patchRedirect, true, 10387, new Class[]{Drawable.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable would draw within whatever bounds it had
        // before.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * On screen-off, refreshes the lock-screen state through the Screen held in screen. Screen-on
     * does nothing.
     */
    public class LockScreenReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect patchRedirect;
        Screen screen;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 10391, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null intent is ignored.
            if (intent == null)
                return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // Passes the player's current isPlaying value, so the lock screen reflects the
                // state at the moment the screen goes dark.
                screen.updatePlaybackState(AudioPlayerManager.getInstance().isPlaying());
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                //亮屏幕
            }

        }
    }
}
