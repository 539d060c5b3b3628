/*
 * Starts playback of a HomeCourseItem's audios and fetches them first when the item has none.
 * prePlayAudios enters startListenCourseMethodAudios, which either plays the cached lists or calls
 * obtain. obtain requests the course's audios, splits them into free and full lists on the item,
 * then re-enters the start method to play. The obtaining flag ties these steps together so
 * repeated calls start no second request, and release disposes the pending one.
 */
package com.quarizo.comfind.ui.common;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.comfind.convert.AudioConverter;
import com.quarizo.comfind.net.DdFindService;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.CourseEntity;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.RequestHelper;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.net.error.ErrorHandler;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.router.Router;
import com.quarizo.libbase.utils.PlayerUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OverClassRoomModel {
    /**
     * Shared patch hook; each method offers its call here first and returns at once when the hook
     * claims it.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * The caller's own item: obtain writes ifBuy and both audio lists back onto it, so the caller
     * sees the fetched data too.
     */
    private HomeCourseItem course;
    /**
     * Handle of the latest request; each obtain overwrites it.
     */
    private Disposable disposable;
    /**
     * True from the start of obtain until the success handler ends or onCommonError runs; while it
     * is set, prePlayAudios does nothing.
     */
    private boolean obtaining;
    private DdFindService service;
    private Context context;

    public OverClassRoomModel(HomeCourseItem course, DdFindService service, Context context) {
        this.course = course;
        this.service = service;
        this.context = context;
    }


    /**
     * Called from prePlayAudios and again from the success handler once the lists are filled,
     * which is how a first call ends in playback after the fetch.
     */
    private void startListenCourseMethodAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1412575113, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1412575113);
            return;
        }
        // Both lists must be non-empty to play, so a course whose fetched list has no item with
        // free flag 1 keeps an empty free list and lands here on every later call.
        if (course.getFreeAudio() == null
                || course.getFreeAudio().isEmpty()
                || course.getPurchaseAudioList() == null
                || course.getPurchaseAudioList().isEmpty()) {
            if (!obtaining) {
                // This is the only caller of obtain.
                obtain();
            }
            //表示没数据


        } else {
            // The player's current audio picks the route: with nothing loaded, playback starts
            // fresh; otherwise the existing player is handed the new list.
            AudioEntity play = PlayerManager.getInstance().getCurrentAudio();
            if (play == null) {

                PlayerManager.getInstance().setPlaylist(AudioConverter.toAudioList(course));
                PlayerManager.getInstance().play();

                Router.open(context, "juvenile.dedao.app", "/go/player");

            } else {

                // play is not called on this path; the course list replaces the playlist, and
                // openPlayer receives a freshly converted list plus the id of the audio already
                // loaded.
                PlayerManager.getInstance().setPlaylist(AudioConverter.toAudioList(course));
                PlayerUtils.openPlayer(context,
                        AudioConverter.toAudioList(course),
                        play.getStrAudioId());
            }

        }


    }

    /**
     * Entry point for callers; a call made while a fetch is in flight is dropped, not queued.
     */
    public void prePlayAudios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2080831173, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2080831173);
            return;
        }

        if (!obtaining) {
            startListenCourseMethodAudios();
        }

    }


    /**
     * Requests the course's audios by its pid; success fills the item and continues into playback,
     * and errors go through an ErrorConsumer wrapping the handler below.
     */
    private void obtain() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2069902676, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2069902676);
            return;
        }
        // Set before the request is issued, so a call arriving before any response already sees
        // it.
        obtaining = true;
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
                        course.setIfBuy(courseEntity.getIfBuy());
                        List<AudioEntity> freeAudio = new ArrayList<>();
                        List<AudioEntity> purchaseAudio = new ArrayList<>();
                        // Splits on getAudioFree() == 1: for flags 1, 0, 1 the free list gets the
                        // first and third entries and the purchase list gets all three in order,
                        // so free audios sit in both lists.
                        for (int i = 0; i < courseEntity.getList().size(); i++) {
                            if (courseEntity.getList().get(i).getAudioFree() == 1) {
                                freeAudio.add(courseEntity.getList().get(i));
                                purchaseAudio.add(courseEntity.getList().get(i));
                            } else {
                                purchaseAudio.add(courseEntity.getList().get(i));
                            }
                        }
                        course.setFreeAudio(freeAudio);
                        course.setPurchaseAudioList(purchaseAudio);

                        // Calls back into the start method while obtaining is still true, so no
                        // nested fetch starts here.
                        startListenCourseMethodAudios();
                        // Cleared after the replay, so a prePlayAudios call made during playback
                        // setup is still ignored.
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
                                // After the inherited handling, the flag is cleared so a later
                                // prePlayAudios call can try the request again.
                                super.onCommonError(errorMsg);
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
                                // After the inherited handling, the error text is also shown as a
                                // short toast.
                                ToastUtils.showShort(error);

                            }

                            @Override
                            public void errorNet() {
                                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2089550972, new Object[0])) {
                                    $ddIncementalChange.accessDispatch(this, 2089550972);
                                    return;
                                }
                                super.errorNet();

                            }
                        }));
    }


    public void release() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 212160782, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 212160782);
            return;
        }
        // If no fetch was ever started the field is still null, and release does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
