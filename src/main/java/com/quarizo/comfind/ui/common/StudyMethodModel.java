/*
 * Plays the audios of a HomeMethodItem and loads them from the service when the item has none
 * cached. prePlayAudios is the public entry point; it reaches startListenCourseMethodAudios, which
 * plays when both lists are filled and otherwise calls obtain. The success handler writes the
 * fetched lists onto the item and calls the start method again. The obtaining flag blocks
 * overlapping requests, and release disposes the request handle.
 */
package com.quarizo.comfind.ui.common;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.comfind.convert.AudioConverter;
import com.quarizo.comfind.net.DdFindService;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.net.RequestHelper;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.net.error.ErrorHandler;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.router.Router;
import com.quarizo.libbase.utils.PlayerUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StudyMethodModel {
    /**
     * Class-wide patch hook; every method below hands its call to it and returns early when the
     * hook claims the call.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Stored by reference, so the lists and purchase state that obtain writes end up on the
     * caller's item.
     */
    private HomeMethodItem course;
    /**
     * Only the most recent request is kept, because each fetch overwrites this handle.
     */
    private Disposable disposable;
    /**
     * Set by obtain and cleared after the success handler has replayed or when onCommonError runs.
     */
    private boolean obtaining;
    private DdFindService service;
    private Context context;

    public StudyMethodModel(HomeMethodItem course, DdFindService service, Context context) {
        this.course = course;
        this.service = service;
        this.context = context;
    }

    public void prePlayAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2080831173, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2080831173);
            return;
        }

        // With no fetch pending, the call goes straight on to the start method.
        if (!obtaining) {
            startListenCourseMethodAudios();
        } else {
            // A call made during a fetch only passes a note to Logger.b and is otherwise dropped.
            Logger.b("fetching data");
        }

    }

    /**
     * Reached twice on a first play, once from prePlayAudios and once from the success handler
     * after the lists are stored.
     */
    private void startListenCourseMethodAudios() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1412575113, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1412575113);
            return;
        }
        // Playing needs entries in both the free list and the purchase list; a fetched list with
        // no item flagged 1 leaves the free list empty, so later calls fetch again.
        if (course.getFreeAudio() == null
                || course.getFreeAudio().isEmpty()
                || course.getPurchaseAudioList() == null
                || course.getPurchaseAudioList().isEmpty()) {
            if (!obtaining) {
                // The sole place obtain is called; during the replay from the handler the flag is
                // still true, so no request starts here.
                obtain();
            }
            //表示没数据


        } else {
            AudioEntity play = PlayerManager.getInstance().getCurrentAudio();
            // A null current audio means nothing is loaded, so the list is set and played before
            // the player page opens.
            if (play == null) {

                // The playlist is set before play, so play starts from this item's list and not
                // from an earlier one.
                PlayerManager.getInstance().setPlaylist(AudioConverter.toAudioList(course));
                PlayerManager.getInstance().play();

                Router.open(context, "juvenile.dedao.app", "/go/player");

            } else {

                // With an audio already loaded, play is not called; openPlayer gets a newly
                // converted list and the loaded audio's id.
                PlayerManager.getInstance().setPlaylist(AudioConverter.toAudioList(course));
                PlayerUtils.openPlayer(context,
                        AudioConverter.toAudioList(course),
                        play.getStrAudioId());
            }

        }

    }


    /**
     * Issues the audio request for the item's pid and wires the success consumer and the error
     * handler that follow.
     */
    private void obtain() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2069902676, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2069902676);
            return;
        }
        // Raised before the request goes out, so overlapping calls see it at once.
        obtaining = true;
        // The Disposable is kept so that release can cancel the request.
        disposable = RequestHelper.request(context,
                service.courseAudios(course.getCoursePid(), 1, 1),
                new Consumer<CourseEntity>() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void accept(CourseEntity courseEntity) throws Exception {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1339506773, new Object[]{courseEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1339506773, courseEntity);
                            return;
                        }
                        handleCourseEntity(courseEntity);
                    }


                    public void handleCourseEntity(CourseEntity courseEntity) throws Exception {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1806816329, new Object[]{courseEntity})) {
                            $ddIncementalChange.accessDispatch(this, -1806816329, courseEntity);
                            return;
                        }
                        // The purchase state is copied over before the lists are rebuilt.
                        course.setIfBuy(courseEntity.getIfBuy());
                        List<AudioEntity> freeAudio = new ArrayList<>();
                        List<AudioEntity> purchaseAudio = new ArrayList<>();
                        // For flags 0, 1, 0 the free list gets only the second entry while the
                        // purchase list gets all three in order; an empty response leaves both
                        // lists empty.
                        for (int i = 0; i < courseEntity.getList().size(); i++) {
                            if (courseEntity.getList().get(i).getAudioFree() == 1) {
                                freeAudio.add(courseEntity.getList().get(i));
                                purchaseAudio.add(courseEntity.getList().get(i));
                            } else {
                                purchaseAudio.add(courseEntity.getList().get(i));
                            }
                        }
                        // Both lists are new ArrayLists that replace whatever the item held
                        // before.
                        course.setFreeAudio(freeAudio);
                        course.setPurchaseAudioList(purchaseAudio);

                        // Runs before obtaining is cleared, so no nested fetch starts here.
                        startListenCourseMethodAudios();
                        obtaining = false;
                    }
                },
                new ErrorConsumer<CourseEntity>(context,
                        new ErrorHandler() {
                            static DDIncementalChange $ddIncementalChange;

                            @Override
                            public void onCommonError(String errorMsg) {
                                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1260641393, new Object[]{errorMsg})) {
                                    $ddIncementalChange.accessDispatch(this, -1260641393, errorMsg);
                                    return;
                                }
                                super.onCommonError(errorMsg);
                                // Clearing the flag here lets a later prePlayAudios call start the
                                // request again.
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
                            public void errorDefault(String error) {
                                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -531647254, new Object[]{error})) {
                                    $ddIncementalChange.accessDispatch(this, -531647254, error);
                                    return;
                                }
                                super.errorDefault(error);
                                // The message is also shown as a short toast after the inherited
                                // handling.
                                ToastUtils.showShort(error);

                            }

                            @Override
                            public void errorNet() {
                                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2089550972, new Object[0])) {
                                    $ddIncementalChange.accessDispatch(this, 2089550972);
                                    return;
                                }
                                // Beyond the hook check, network errors get only the inherited
                                // handling.
                                super.errorNet();

                            }
                        }));
    }

    public void release() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 212160782, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 212160782);
            return;
        }
        // This is a no-op until obtain has stored a handle.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
