/*
 * Starts playback of a method item's audio, fetching the item's audio lists first when they are
 * missing. prePlayAudios leads to startListenCourseMethodAudios. That method either plays from the
 * item's freeAudio and purchaseAudioList or, when either list is null or empty, calls obtain. The
 * success consumer of obtain fills those lists and ifBuy on the shared HomeMethodItem and then
 * calls startListenCourseMethodAudios again. The obtaining flag makes these calls wait for any
 * request in flight, and release disposes the request.
 */
package com.quarizo.libbase.multitype.common.course;

import android.content.Context;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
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
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FurtherStudyMethodModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private DDBaseService service;
    /**
     * The method item is owned by the caller and changed in place by obtain, so once loading
     * succeeds its lists stay filled for later prePlayAudios calls.
     */
    private HomeMethodItem course;
    /**
     * Set by each obtain call and null before the first one. release disposes whatever it holds.
     */
    private Disposable disposable;
    /**
     * Set to true at the start of obtain. It is reset after the success consumer has handled the
     * lists, or in onCommonError.
     */
    private boolean obtaining; //数据尚未获取完
    /**
     * Passed to courseAudios as 1 when true and 0 when false.
     */
    private boolean isHomeBlock = false;

    public FurtherStudyMethodModel(HomeMethodItem course, DDBaseService service, Context context, boolean isHomeBlock) {
        this.course = course;
        this.service = service;
        this.context = context;
        this.isHomeBlock = isHomeBlock;
    }

    public void prePlayAudios() {
        // Every method body in this class is preceded by this PatchProxy check. A supported result
        // makes the method return without running the rest.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While a request is in flight, the call is logged at error level and otherwise ignored.
        // No playback starts and no request is queued.
        if (!obtaining) {
            startListenCourseMethodAudios();
        } else {
            Logger.e("fetching data");
        }
    }

    private void startListenCourseMethodAudios() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only when both lists are non-null and non-empty does playback begin. After a load with
        // no free audios, freeAudio is empty and this falls through to obtain.
        if (course.getFreeAudio() != null && !course.getFreeAudio().isEmpty()
                && course.getPurchaseAudioList() != null && !course.getPurchaseAudioList().isEmpty()) {
            AudioEntity entity = AudioPlayerManager.getInstance().getCurrentAudio();
            // With no current audio, the playlist built from the method item is saved, started
            // with play(), and the player screen is opened by route.
            if (entity == null) {
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromHomeMethod(course));
                AudioPlayerManager.getInstance().play();
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player");
            } else {
                // An audio is already current here. The saved playlist is replaced, play() is
                // skipped, and PlayerLauncher opens the player with a newly built playlist and the
                // current audio's id.
                AudioPlayerManager.getInstance().savePlaylist(AudioPlaylistFactory.fromHomeMethod(course));
                PlayerLauncher.openPlayer(context, AudioPlaylistFactory.fromHomeMethod(course), entity.getStrAudioId());
            }
        } else {
            //再去请求audio
            if (!obtaining) {
                obtain();
            }
        }
    }

    private void obtain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is raised before the request starts, so calls arriving during the request see
        // it.
        obtaining = true;
        // The request uses the method item's coursePid. Keeping the Disposable lets release cancel
        // it.
        disposable = NetRequestUtils.request(context, service.courseAudios(course.getCoursePid(), 1, isHomeBlock ? 1 : 0),
                new Consumer<CourseEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(CourseEntity courseEntity)
                            throws Exception {
                        onCourseLoaded(courseEntity);
                    }

                    public void onCourseLoaded(CourseEntity entity) throws Exception {
                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9900, new Class[]{CourseEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Purchase state comes from the response and replaces the item's previous
                        // ifBuy.
                        course.setIfBuy(entity.getIfBuy());
                        List<AudioEntity> freeAudio = new ArrayList<>();
                        List<AudioEntity> purchaseAudio = new ArrayList<>();
                        // Each audio is added to purchaseAudio, and an audio with audioFree == 1
                        // is added to freeAudio as well. For example, two audios flagged 0 and 1
                        // give a purchaseAudio of size 2 and a freeAudio of size 1, holding the
                        // second audio.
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
                        // An empty server list leaves both lists empty; obtaining is still true,
                        // so this call starts no new request.
                        startListenCourseMethodAudios();
                        // Clearing the flag after the retry, not before it, keeps that retry from
                        // calling obtain again.
                        obtaining = false;

                    }
                },
                new ErrorConsumer<>(context, new CommonErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCommonError(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 9901, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onCommonError(errorMsg);
                        // Only this error callback resets obtaining. The other three error
                        // callbacks shown pass to the base class without touching it.
                        obtaining = false;
                    }

                    @Override
                    public void errorNoData() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9902, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorNoData();
                    }

                    @Override
                    public void errorDefault(String msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9903, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorDefault(msg);
                        // The base handling runs first, then the message is shown to the user as a
                        // toast.
                        ToastUtil.showMessage(msg);
                    }

                    @Override
                    public void errorNet() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9904, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.errorNet();
                    }
                }));
    }


    /**
     * Disposes the request subscription, if there is one. Before any obtain call, disposable is
     * null and nothing happens.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
