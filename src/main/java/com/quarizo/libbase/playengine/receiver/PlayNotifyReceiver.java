/*
 * Carries out commands sent as an int "want_do" extra on a broadcast, but only while
 * AudioPlayerManager has a non-empty playlist. Value 15 opens the play screen: alone when a task
 * of this app is running, otherwise stacked above the main activity. Every other value goes to
 * handleAction: 13 resumes, 14 pauses, 17 and 18 step to the previous or next item, and 19 pauses
 * and then, after a short delay, sends "cancel" to DDPlayerService.
 */
package com.quarizo.libbase.playengine.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.config.AppContextHolder;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.utils.RxTransformers;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PlayNotifyReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set at the start of each onReceive. handleAction reads it, so it must not run before that
     * assignment.
     */
    private AudioPlayerManager playerManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, quickRedirect, false, 10321, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        playerManager = AudioPlayerManager.getInstance();

        Playlist playlist = playerManager.getPlaylist2();
        // Nothing is done for any action while the playlist is missing or empty.
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        // The default of 0 matches no branch in handleAction, so a broadcast without the extra
        // does nothing.
        final int action = intent.getIntExtra("want_do", 0);
        if (action == 15) {
            // A receiver has no activity context, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // activities from here.
            final Intent startIntent = new Intent(context, AppContextHolder.mainActivityClass);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent currentPlayIntent = buildPlayIntent(context);
            if (currentPlayIntent != null) {
                //如果已经显示应用则直接起播放的页面，如果没有显示同时返回播放页面和首页
                if (isAppInForeground(context)) {
                    currentPlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(currentPlayIntent);
                } else {
                    // The main activity is placed under the play activity, so leaving playback
                    // lands on the main screen.
                    context.startActivities(new Intent[]{startIntent, currentPlayIntent});
                }
            }
            return;
        }
        handleAction(context, action);
    }

    private Intent buildPlayIntent(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 10322, new Class[]{Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        AudioPlayerManager playerManager = AudioPlayerManager.getInstance();
        Playlist playlist = playerManager.getPlaylist2();
        // Repeats the playlist check from onReceive. A null result means onReceive launches
        // nothing and returns.
        if (playlist == null || playlist.isEmpty())
            return null;
        Intent intent = new Intent();
        intent.setClass(context, AppContextHolder.playActivityClass);
        return intent;
    }


    private boolean isAppInForeground(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 10323, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The string comparison is always false, so the manager always comes straight from
        // getSystemService("activity").
        ActivityManager manager = (ActivityManager) ("layout_inflater".equals("activity")
                ? AutoPointInflater.wrap((LayoutInflater) context.getSystemService("activity"))
                : context.getSystemService("activity"));
        // Looks at up to 1000 running tasks and counts any task whose top activity belongs to this
        // package, not only the frontmost one.
        for (ActivityManager.RunningTaskInfo info : manager.getRunningTasks(1000)) {
            if (info.topActivity != null && info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void handleAction(final Context context, int action) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(action)}, this, quickRedirect, false, 10324, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (13 == action) {
            // A player state of 10 blocks resume here and pause below; for any other state the
            // call goes through.
            if (playerManager.getPlayerState() == 10) {

            } else {
                playerManager.resume();
            }
        } else if (14 == action) {
            if (playerManager.getPlayerState() == 10) {

            } else {
                playerManager.pause2();
            }
        } else if (17 == action) {
            playerManager.prev();
        } else if (18 == action) {
            playerManager.next();
        } else if (19 == action) {
            // Pauses now unless the state is 10, then asks the service to cancel about 200 ms
            // later. For example, while playing, pause2 runs at once and the "cancel" start
            // request follows after the delay. context is final so the consumer can use it.
            if (playerManager.getPlayerState() != 10) {
                playerManager.pause2();
            }
            Flowable.just(1).delay(200L, TimeUnit.MILLISECONDS).compose(RxTransformers.<Integer>flowableSchedulers()).subscribe((Consumer<Integer>) new Consumer<Integer>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void accept(Integer integer) throws Exception {
                    cancelService(integer);
                }

                public void cancelService(Integer integer) throws Exception {
                    if (PatchProxy.proxy(new Object[]{integer}, this, quickRedirect, false, 10325, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent currentPlayIntent = new Intent(context, DDPlayerService.class);
                    currentPlayIntent.setAction("cancel");
                    context.startService(currentPlayIntent);
                }
            }, new Consumer<Throwable>() {

                @Override
                public void accept(Throwable th) throws Exception {
                    handleError(th);
                }

                // Errors from the delayed chain are swallowed, so a failed cancel request leaves
                // no trace.
                public void handleError(Throwable th) throws Exception {
                }
            });
        }
    }
}
