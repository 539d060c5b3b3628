/*
 * Starts playback of a course's audio list, fetching the list first when the course item lacks it.
 * prePlayAudios uses the obtaining flag to avoid overlapping fetches, then calls
 * startListenCourseMethodAudios, which either plays from the lists cached on the item or calls
 * obtain. obtain's success callback writes the fetched lists onto the course item and calls the
 * same method again, so playback begins once the data is in place. The HomeMethodItem passed in is
 * shared state that this model changes. release disposes a pending request when the owner goes
 * away.
 */
package com.quarizo.libcard.card.common.course;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.net.NetRequest;
import com.quarizo.libbase.net.error.ErrorObserver;
import com.quarizo.libbase.net.error.NetErrorCallback;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.utils.AudioUtils;
import com.quarizo.libbase.router.Router;
import com.quarizo.libcard.playlist.CardPlayListBuilder;
import com.quarizo.libcard.card.home.HomeMethodItem;
import com.quarizo.libcard.models.CourseEntity;
import com.quarizo.libcard.net.LibCardService;
import com.orhanobut.logger.c;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FurtherStudyMethodModel {
    /**
     * Changed by obtain: the purchase flag and both audio lists are written back here, so later
     * calls reuse them without another request.
     */
    private HomeMethodItem course;
    private LibCardService service;
    private Context context;
    private Disposable disposable;
    /**
     * True from the start of obtain until the success callback finishes or onCommonError runs;
     * while it is set, prePlayAudios starts nothing.
     */
    private boolean obtaining;
    /**
     * Passed to courseAudios as its third argument: 1 when true, 0 when false.
     */
    private boolean isHomeBlock = false;

    public FurtherStudyMethodModel(HomeMethodItem course, LibCardService service, Context context, boolean isHomeBlock) {
        this.course = course;
        this.service = service;
        this.context = context;
        this.isHomeBlock = isHomeBlock;
    }

    public void prePlayAudios() {
        if (!obtaining) {
            startListenCourseMethodAudios();
        } else {
            c.b("fetching data");
        }
    }

    private void startListenCourseMethodAudios() {
        // A fetch is needed when either list is null or empty; both must be non-empty to play from
        // the cached item.
        if(course.getFreeAudio()==null||course.getFreeAudio().isEmpty()||course.getPurchaseAudioList()==null||course.getPurchaseAudioList().isEmpty()) {
            obtain();
        } else {
            AudioEntity audioEntity=PlayerManager.getInstance().getCurrentAudio();
            // Nothing is current, so the built list replaces the queue, playback starts and the
            // player screen is opened.
            if(audioEntity == null) {
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(course));
                PlayerManager.getInstance().play();
                Router.open(context, "juvenile.dedao.app", "/go/player");
            } else {
                // Something is already current, so the new list is set and AudioUtils.playAudio
                // receives that list plus the current audio's id.
                PlayerManager.getInstance().setPlayList(CardPlayListBuilder.build(course));
                AudioUtils.playAudio(context, CardPlayListBuilder.build(course), audioEntity.getStrAudioId());
            }
        }
    }
    private void obtain() {
        obtaining = true;
        disposable = NetRequest.subscribe(context,
                service.courseAudios(course.getCoursePid(), 1, isHomeBlock ? 1 : 0), new Consumer<CourseEntity>() {
                    @Override
                    public void accept(CourseEntity entity) throws Exception {
                        applyCourseEntity(entity);
                    }

                    public void applyCourseEntity(CourseEntity entity) throws Exception {
                        course.setIfBuy(entity.getIfBuy());
                        // free audios go to both lists, every audio goes to the purchase list
                        List<AudioEntity> endMoreRead = new ArrayList<>();
                        List<AudioEntity> positionMoreRead = new ArrayList<>();
                        // Example: three audios where only the second is free gives endMoreRead
                        // one entry and positionMoreRead all three, in the server's order.
                        int audionum = entity.getList().size();
                        for(int i=0; i<audionum; i++) {
                            if(entity.getList().get(i).getAudioFree() == 1) {
                                endMoreRead.add(entity.getList().get(i));
                                positionMoreRead.add(entity.getList().get(i));
                            } else {
                                positionMoreRead.add(entity.getList().get(i));
                            }
                        }
                        course.setFreeAudio(endMoreRead);
                        course.setPurchaseAudioList(positionMoreRead);
                        // Re-entering with the lists now stored lets the play branch run;
                        // obtaining is cleared only after that call returns.
                        startListenCourseMethodAudios();
                        obtaining = false;
                    }
                }, new ErrorObserver<>(context, new NetErrorCallback() {
                    @Override
                    public void errorNoData() {
                        super.errorNoData();
                    }

                    @Override
                    public void errorDefault(String message) {
                        super.errorDefault(message);
                        // Only the default error case shows the server message to the user.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void errorNet() {
                        super.errorNet();
                    }

                    @Override
                    public void onCommonError(String message) {
                        super.onCommonError(message);
                        // Clearing the flag here lets a later prePlayAudios retry after a failed
                        // request.
                        obtaining = false;
                    }
                }));
    }


    /**
     * Disposes the subscription made by obtain, if any; obtaining is left unchanged.
     */
    public void release() {
        if(disposable!=null) {
            disposable.dispose();
        }
    }
}
