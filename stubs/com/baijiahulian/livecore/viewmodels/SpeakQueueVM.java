// Stand-in for the BaiJia live SDK's speak queue view model (com.baijiahulian.livecore.viewmodels.SpeakQueueVM):
// the room's speakers, their media, and the user's applications to speak.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiahulian.livecore.models.imodels.IMediaControlModel;
import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.List;

import rx.Observable;

public interface SpeakQueueVM {

    Observable<IMediaModel> getObservableOfMediaNew();

    Observable<IMediaModel> getObservableOfMediaChange();

    Observable<IMediaModel> getObservableOfMediaClose();

    Observable<List<IMediaModel>> getObservableOfActiveUsers();

    /** The server refused to let the user's media on. */
    Observable<IMediaModel> getObservableOfMediaDeny();

    /** The teacher refused the user's application to speak. */
    Observable<IMediaModel> getObservableOfSpeakApplyDeny();

    Observable<IMediaControlModel> getObservableOfMediaControl();

    Observable<IMediaControlModel> getObservableOfSpeakResponse();

    boolean isSpeakersFull();

    void requestSpeakApply(OnSpeakApplyCountDownListener listener);

    void cancelSpeakApply();

    /** Closes the speaking of the user with this id. */
    void closeOtherSpeak(String userId);
}
