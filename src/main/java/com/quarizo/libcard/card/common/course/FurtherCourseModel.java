/*
 * Prepares a course's free and purchased audio lists and starts playback, fetching and splitting
 * the course's audio when either list is missing. prePlayAudios is the entry point and does
 * nothing while a fetch is pending. startListenCourseMethodAudios plays once both lists on the
 * shared course item are non-empty; otherwise it calls obtain(). The success handler of obtain()
 * rebuilds both lists from the response and calls startListenCourseMethodAudios again. Error
 * callbacks clear the pending flag or show the message, and release() disposes the request handle.
 */
package com.quarizo.libcard.card.common.course;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.net.RequestHelper;
import com.quarizo.libbase.net.error.ErrorCallback;
import com.quarizo.libbase.net.error.ErrorObserver;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.utils.PlayUtils;
import com.quarizo.libbase.router.Router;
import com.quarizo.libcard.play.CardPlayListBuilder;
import com.quarizo.libcard.card.home.HomeCourseItem;
import com.quarizo.libcard.models.CourseEntity;
import com.quarizo.libcard.net.LibCardService;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FurtherCourseModel {
    static DDIncementalChange $ddIncementalChange;

    private Context context;
    private HomeCourseItem course;
    private LibCardService service;
    private Disposable disposable;
    /**
     * Marks a pending courseAudios request; set in obtain() and cleared in the success handler and
     * in onCommonError.
     */
    private boolean obtaining;

    /**
     * Passed to courseAudios as 1 when true and 0 when false.
     */
    private boolean isHomeBlock = false;


    public FurtherCourseModel(HomeCourseItem course, LibCardService service, Context context, boolean isHomeBlock) {
        this.course = course;
        this.service = service;
        this.context = context;
        this.isHomeBlock = isHomeBlock;
    }


    private void startListenCourseMethodAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1412575113, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1412575113);
            return;
        }

        // Both lists must be non-empty to play; a null or empty free list alone leads to a fetch,
        // even when purchased audio is present.
        if (course.getFreeAudio() == null || course.getFreeAudio().isEmpty() || course.getPurchaseAudioList() == null || course.getPurchaseAudioList().isEmpty()) {
            // obtain会调到这里...
            obtain();

        } else {
            AudioEntity currentAudioEntity = PlayerManager.getInstance().getCurrentAudio();
            // With no current audio in the player, the course playlist is set, play() is called
            // and the player route opened; otherwise the list is set and PlayUtils.play also gets
            // the current audio's id.
            if (currentAudioEntity == null) {
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(course));
                PlayerManager.getInstance().play();
                Router.navigate(context, "juvenile.dedao.app", "/go/player");

            } else {
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(course));
                PlayUtils.play(context, CardPlayListBuilder.build(course), currentAudioEntity.getStrAudioId());
            }
        }
    }

    /**
     * 前置获取audio数据
     */
    public void prePlayAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2080831173, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2080831173);
            return;
        }

        // A call made while a fetch is pending is dropped without any other action.
        if (!obtaining) {
            startListenCourseMethodAudios();
        }
    }

    private void obtain() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2069902676, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2069902676);
            return;
        }

        // Raised before the request is built, so prePlayAudios calls made while waiting for the
        // response are ignored.
        obtaining = true;
        disposable = RequestHelper.request(context,
                service.courseAudios(course.getCoursePid(), 1, isHomeBlock ? 1 : 0),
                new Consumer<CourseEntity>() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void accept(CourseEntity courseEntity) throws Exception {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1339506773, new Object[]{courseEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1339506773, courseEntity);
                            return;
                        }
                        onCourseAudiosLoaded(courseEntity);
                    }

                    public void onCourseAudiosLoaded(CourseEntity courseEntity) throws Exception {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1007241067, new Object[]{courseEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1007241067, courseEntity);
                            return;
                        }
                        // The purchase state from the response is copied onto the course before
                        // the lists are rebuilt.
                        course.setIfBuy(courseEntity.getIfBuy());
                        // Every audio goes into the purchase list, and those whose getAudioFree()
                        // is 1 also go into the free list. For three audios flagged 1, 0, 0, the
                        // free list holds the first and the purchase list holds all three, in
                        // response order.
                        List<AudioEntity> freelist = new ArrayList<>();
                        List<AudioEntity> purchaselist = new ArrayList<>();
                        // 获取免费试听和购买了的所有的audioList list和freeList
                        for (int i = 0; i < courseEntity.getList().size(); i++) {
                            if (courseEntity.getList().get(i).getAudioFree() == 1) {
                                freelist.add(courseEntity.getList().get(i));
                                purchaselist.add(courseEntity.getList().get(i));
                            } else {
                                purchaselist.add(courseEntity.getList().get(i));
                            }
                        }
                        // Both lists on the course are replaced, not merged, and playback
                        // selection reruns with them before obtaining is cleared.
                        course.setFreeAudio(freelist);
                        course.setPurchaseAudioList(purchaselist);
                        startListenCourseMethodAudios();
                        obtaining = false;
                    }
                },
                new ErrorObserver<>(context, new ErrorCallback() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onCommonError(String error) {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -1260641393, new Object[]{error})) {
                            $ddIncementalChange.accessDispatch(this, -1260641393, error);
                            return;
                        }
                        super.onCommonError(error);
                        // Clearing the flag here lets a later prePlayAudios call request again.
                        obtaining = false;
                    }

                    @Override
                    public void errorNoData() {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 151221306, new Object[0])) {
                            $ddIncementalChange.accessDispatch(this, 151221306);
                            return;
                        }
                        super.errorNoData();
                    }

                    @Override
                    public void errorDefault(String msg) {
                        if ($ddIncementalChange != null
                                && $ddIncementalChange.isNeedPatch(this, -531647254, new Object[]{msg})) {
                            $ddIncementalChange.accessDispatch(this, -531647254, msg);
                            return;
                        }
                        super.errorDefault(msg);
                        // After the default handling, the message itself is also shown as a short
                        // toast.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void errorNet() {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2089550972, new Object[0])) {
                            $ddIncementalChange.accessDispatch(this, 2089550972);
                            return;
                        }
                        super.errorNet();
                    }
                })
        );
    }


    public void release() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 212160782, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 212160782);
            return;
        }
        // Does nothing if obtain() never ran, since the handle is only assigned there.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
