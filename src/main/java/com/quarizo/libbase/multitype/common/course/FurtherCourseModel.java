/*
 * Starts playback of a course's audio, loading the course's audio lists from the server first when
 * they are missing. prePlayAudios is the entry point and calls startListenCourseMethodAudios. That
 * method plays from the course's freeAudio and purchaseAudioList when both are non-empty, and
 * otherwise calls obtain. The success consumer of obtain writes ifBuy and the two lists back into
 * the shared HomeCourseItem, then calls startListenCourseMethodAudios once more. The obtaining
 * flag links these steps so at most one request runs at a time, and release disposes that request.
 */
package com.quarizo.libbase.multitype.common.course;

import android.content.Context;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.AudioPlaylistFactory;
import com.quarizo.libbase.utils.PlayerLauncher;
import com.quarizo.libbase.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FurtherCourseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private DDBaseService service;
    /**
     * This item is shared with the caller. obtain writes ifBuy, freeAudio and purchaseAudioList
     * into it, so later calls on this model find the loaded lists and skip the request.
     */
    private HomeCourseItem course;
    /**
     * Holds the subscription from the most recent obtain call. It stays null until obtain first
     * runs, which is why release checks it.
     */
    private Disposable disposable;
    /**
     * Becomes true when obtain starts and goes back to false only when the success consumer
     * finishes or onCommonError runs. While it is true, prePlayAudios does nothing and no second
     * request starts.
     */
    private boolean obtaining; //数据尚未获取完
    /**
     * Sent to courseAudios as its third argument: 1 when true, 0 when false.
     */
    private boolean isHomeBlock = false;

    public FurtherCourseModel(HomeCourseItem course, DDBaseService service, Context context, boolean isHomeBlock) {
        this.course = course;
        this.service = service;
        this.context = context;
        this.isHomeBlock = isHomeBlock;
    }


    private void startListenCourseMethodAudios() {
        // PatchProxy.proxy runs before each method body in this class. When its result reports
        // isSupported, the method returns at once and the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Playback needs both lists to be non-empty. A null list, meaning it was never loaded, or
        // an empty list sends control to obtain instead.
        if (course.getFreeAudio() != null && !course.getFreeAudio().isEmpty()
                && course.getPurchaseAudioList() != null && !course.getPurchaseAudioList().isEmpty()) {
            AudioEntity entity = AudioPlayerManager.getInstance().getCurrentAudio();
            // When the player has no current audio, the course playlist is saved and play() starts
            // it, then the player screen is opened through the router.
            if (entity == null) {
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromHomeCourse(course));
                AudioPlayerManager.getInstance().play();
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player");
            } else {
                // When an audio is already current, the course playlist still replaces the saved
                // one but play() is not called. PlayerLauncher receives a playlist built again
                // from the same course, plus the current audio's id.
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromHomeCourse(course));
                PlayerLauncher.openPlayer(context, AudioPlaylistFactory.fromHomeCourse(course), entity.getStrAudioId());
            }
        } else {
            // This guard stops a call made during an in-flight request from starting a second one.
            if (!obtaining) {
                obtain();
            }
        }
    }


    /**
     * Public entry point. Calls made while obtaining is true are dropped without feedback, so
     * repeated taps during loading do nothing.
     */
    public void prePlayAudios() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!obtaining) {
            startListenCourseMethodAudios();
        }
    }


    private void obtain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the request is built, so any call that arrives while the request
        // runs already sees it.
        obtaining = true;
        // The request is keyed by the course pid. The returned Disposable is stored so release can
        // dispose it.
        disposable = NetRequestUtils.request(context, service.courseAudios(course.getCoursePid(), 1, isHomeBlock ? 1 : 0),
                new Consumer<CourseEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(CourseEntity courseEntity)
                            throws Exception {
                        onCourseLoaded(courseEntity);
                    }

                    public void onCourseLoaded(CourseEntity entity) throws Exception {
                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9891, new Class[]{CourseEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The ifBuy value from the response overwrites the course's value before
                        // the lists are rebuilt.
                        course.setIfBuy(entity.getIfBuy());
                        List<AudioEntity> freeAudio = new ArrayList<>();
                        List<AudioEntity> purchaseAudio = new ArrayList<>();
                        // Every audio goes into purchaseAudio, and only audios with audioFree == 1
                        // also go into freeAudio. For example, audioFree values 1, 0, 0 give a
                        // freeAudio of size 1 and a purchaseAudio of size 3. Values 0, 0, 0 leave
                        // freeAudio empty, so playback does not start and the next prePlayAudios
                        // call requests again.
                        for (int i = 0; i < entity.getList().size(); i++) {
                            if (entity.getList().get(i).getAudioFree() == 1) {
                                freeAudio.add(entity.getList().get(i));
                                purchaseAudio.add(entity.getList().get(i));
                            } else {
                                purchaseAudio.add(entity.getList().get(i));
                            }
                        }
                        course.setFreeAudio(freeAudio);
                        course.setPurchaseAudioList(purchaseAudio);
                        // If the response list is empty, both lists stay empty; obtaining is still
                        // true, so this call starts no new request.
                        startListenCourseMethodAudios();
                        // The flag is cleared only after the call above has run, which is what
                        // keeps that call from starting another request.
                        obtaining = false;

                    }
                },
                new ErrorConsumer<>(context, new CommonErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCommonError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 9892, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCommonError(errorMsg);
                        // This is the only error callback shown that clears obtaining.
                        // errorNoData, errorDefault and errorNet leave it unchanged.
                        obtaining = false;
                    }

                    @Override
                    public void errorNoData() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9893, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorNoData();
                    }

                    @Override
                    public void errorDefault(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9894, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorDefault(msg);
                        // After the base handling, the message is also shown as a toast.
                        ToastUtil.showMessage(msg);
                    }

                    @Override
                    public void errorNet() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9895, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorNet();
                    }
                }));
    }


    /**
     * Disposes the subscription that obtain created. It does nothing when obtain has never run.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
