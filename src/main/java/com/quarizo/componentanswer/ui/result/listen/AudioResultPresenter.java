/*
 * Presenter for the page shown when an audio ends. handleIntent keeps the launching extras and
 * hides the answer entry unless the source is 200. navigateToHost forwards those same extras to
 * the answer host, and startCountdown counts down on the next button before moving on.
 * playNextAudio, reached from the countdown or from the page, starts the next track, clears
 * autoNextEnabled and closes the page.
 */
package com.quarizo.componentanswer.ui.result.listen;

import android.content.Intent;
import android.os.Bundle;

import com.quarizo.core.base.BasePagePresenter;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Deprecated
public class AudioResultPresenter extends BasePagePresenter<DDAudioResultActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from handleIntent and reused by navigateToHost, which writes the media origin into it
     * before routing.
     */
    private Bundle extras;
    /**
     * Cleared by playNextAudio so that the countdown's last tick does not start a second track.
     */
    private boolean autoNextEnabled = true;

    AudioResultPresenter(DDAudioResultActivity view) {
        super(view);
    }

    void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2094, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        extras = intent.getExtras();

        // With no extras the page closes at once and nothing else is read.
        if (extras == null) {
            view.finish();
            return;
        }

        // A missing or non-numeric source makes parseInt throw; the exception is caught and the
        // entry button stays visible. Any number other than 200, such as 150, hides it.
        try {
            int source = Integer.parseInt(extras.getString("params_source"));
            if (source != 200) {
                view.hideEntryButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void navigateToHost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        extras.putString("params_media_from", "params_media_from_media_player");
        RouterHelper.openRouteWithBundle(view, "juvenile.dedao.answer", "/answer/host", extras);
        view.finish();
    }

    void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ticks once a second from 0 to 6; on the last tick the next audio starts unless that already happened
        addDisposable(Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(7L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        onTick(count);
                    }

                    public void onTick(Long count) throws Exception {
                        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 2098, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Ticks 0 to 5 show the seconds left, so tick 0 shows 6 and tick 5 shows
                        // 1. Tick 6 plays the next audio, or shows 0 if the next audio has already
                        // been started.
                        if (count == 6L && autoNextEnabled) {
                            playNextAudio();
                        } else {
                            view.showBtnText("下一音频(" + String.valueOf(6L - count) + ")");
                        }
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 2099, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Starts the next track through the shared player, then clears the flag so a countdown tick
     * that arrives before the page is gone does not start another track.
     */
    void playNextAudio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AudioPlayerManager.getInstance().newContinuePlay();
        autoNextEnabled = false;
        view.finish();
    }
}
