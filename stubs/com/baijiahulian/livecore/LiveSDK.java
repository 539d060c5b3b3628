// Stand-in for the BaiJia live SDK's entry point (com.baijiahulian.livecore.LiveSDK). There is no live
// room server here: enterRoom makes a room for the given user at once and reports its launch steps and
// success on the main thread, as the SDK reports them; nothing is streamed. The room's chat keeps the
// messages sent in it (the server would echo them back to the room); quiz answers sent are kept in order.
// The class is on when the room is entered, chat and raising hands are allowed and no teacher is in the
// room: no one answers an application to speak, which stays pending until it is cancelled. What the
// teacher's side sends arrives through Survey.ask (a quiz).
package com.baijiahulian.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiahulian.livecore.models.imodels.IMediaControlModel;
import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.ISurveyModel;
import com.baijiahulian.livecore.models.imodels.ISurveyOptionModel;
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SpeakQueueVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTRoomState;
import com.baijiahulian.livecore.wrapper.LPRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LiveSDK {

    private static final int LAUNCH_STEPS = 2;

    /** Enters the room of a join code as a student. */
    public static LiveRoom enterRoom(Context context, String code, String name, String number, String avatar,
                                     LPLaunchListener listener) {
        return launch(new Room(0L, new User(number == null ? "" : number, name, avatar, LPConstants.LPUserType.Student)),
                listener);
    }

    /** Enters a room by id with a signed user. */
    public static LiveRoom enterRoom(Context context, long roomId, int groupId, String userNumber, String userName,
                                     LPConstants.LPUserType userType, String avatar, String sign,
                                     LPLaunchListener listener) {
        return launch(new Room(roomId, new User(userNumber, userName, avatar, userType)), listener);
    }

    private static LiveRoom launch(final Room room, final LPLaunchListener listener) {
        if (listener != null) {
            Handler main = new Handler(Looper.getMainLooper());
            for (int i = 1; i <= LAUNCH_STEPS; i++) {
                final int step = i;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!room.quit) listener.onLaunchSteps(step, LAUNCH_STEPS);
                    }
                });
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!room.quit) listener.onLaunchSuccess(room);
                }
            });
        }
        return room;
    }

    private static final class Room implements LiveRoom {
        final long roomId;
        final IUserModel user;
        final Chat chat;
        final Survey survey = new Survey();
        final SpeakQueue speakQueue = new SpeakQueue();
        final Recorder recorder = new Recorder();
        boolean quit;

        Room(long roomId, IUserModel user) {
            this.roomId = roomId;
            this.user = user;
            this.chat = new Chat(user);
        }

        @Override
        public ChatVM getChatVM() {
            return chat;
        }

        @Override
        public SurveyVM getSurveyVM() {
            return survey;
        }

        @Override
        public long getRoomId() {
            return roomId;
        }

        @Override
        public IUserModel getCurrentUser() {
            return user;
        }

        @Override
        public void quitRoom() {
            quit = true;
            LPPPTRoomState.release(this);
        }

        @Override
        public LPConstants.LPRoomType getRoomType() {
            return LPConstants.LPRoomType.Multi;
        }

        @Override
        public boolean isClassStarted() {
            return true;
        }

        @Override
        public Observable<Boolean> getObservableOfForbidAllChatStatus() {
            return Observable.just(false);
        }

        @Override
        public SpeakQueueVM getSpeakQueueVM() {
            return speakQueue;
        }

        @Override
        public LPRecorder getRecorder() {
            return recorder;
        }
    }

    /** No teacher answers: an application stays pending until it is cancelled; no media changes. */
    private static final class SpeakQueue implements SpeakQueueVM {
        OnSpeakApplyCountDownListener pending;

        @Override
        public Observable<IMediaModel> getObservableOfMediaNew() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaModel> getObservableOfMediaChange() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaModel> getObservableOfMediaClose() {
            return Observable.never();
        }

        @Override
        public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaModel> getObservableOfMediaDeny() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaModel> getObservableOfSpeakApplyDeny() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaControlModel> getObservableOfMediaControl() {
            return Observable.never();
        }

        @Override
        public Observable<IMediaControlModel> getObservableOfSpeakResponse() {
            return Observable.never();
        }

        @Override
        public boolean isSpeakersFull() {
            return false;
        }

        @Override
        public void requestSpeakApply(OnSpeakApplyCountDownListener listener) {
            pending = listener;
        }

        @Override
        public void cancelSpeakApply() {
            pending = null;
        }

        @Override
        public void closeOtherSpeak(String userId) {
        }
    }

    /** The attached microphone and camera, as flags; nothing is captured or sent. */
    private static final class Recorder implements LPRecorder {
        boolean audio;
        boolean video;
        boolean published;

        @Override
        public boolean isAudioAttached() {
            return audio;
        }

        @Override
        public boolean isVideoAttached() {
            return video;
        }

        @Override
        public void attachAudio() {
            audio = true;
        }

        @Override
        public void detachAudio() {
            audio = false;
        }

        @Override
        public void attachVideo() {
            video = true;
        }

        @Override
        public void detachVideo() {
            video = false;
        }

        @Override
        public void publish() {
            published = true;
        }
    }

    private static final class User implements IUserModel {
        final String number;
        final String name;
        final String avatar;
        final LPConstants.LPUserType type;

        User(String number, String name, String avatar, LPConstants.LPUserType type) {
            this.number = number;
            this.name = name;
            this.avatar = avatar;
            this.type = type;
        }

        @Override
        public String getUserId() {
            return number;
        }

        @Override
        public String getNumber() {
            return number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public LPConstants.LPUserType getType() {
            return type;
        }
    }

    private static final class Chat implements ChatVM {
        final IUserModel me;
        final List<IMessageModel> messages = new ArrayList<>();
        final BehaviorSubject<List<IMessageModel>> changes = BehaviorSubject.create();

        Chat(IUserModel me) {
            this.me = me;
        }

        private void add(IMessageModel message) {
            messages.add(message);
            changes.onNext(Collections.unmodifiableList(new ArrayList<>(messages)));
        }

        @Override
        public void sendMessage(String content) {
            add(new Message(content, me, null));
        }

        @Override
        public void sendMessageToUser(IUserModel toUser, String content) {
            add(new Message(content, me, toUser));
        }

        @Override
        public boolean isLiveCanWhisper() {
            return false;
        }

        @Override
        public int getMessageCount() {
            return messages.size();
        }

        @Override
        public IMessageModel getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
            return changes;
        }
    }

    private static final class Message implements IMessageModel {
        final String content;
        final IUserModel from;
        final IUserModel to;

        Message(String content, IUserModel from, IUserModel to) {
            this.content = content;
            this.from = from;
            this.to = to;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public IUserModel getFrom() {
            return from;
        }

        @Override
        public IUserModel getToUser() {
            return to;
        }

        @Override
        public LPConstants.MessageType getMessageType() {
            return LPConstants.MessageType.Text;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public String getChannel() {
            return null;
        }

        @Override
        public String getTo() {
            return to == null ? null : to.getUserId();
        }

        @Override
        public boolean isPrivateChat() {
            return to != null;
        }
    }

    /**
     * Keeps the answers sent, one line each: "order|user|number|A,B|result". The teacher's quizzes
     * come through ask.
     */
    public static final class Survey implements SurveyVM {
        private final List<String> sent = new ArrayList<>();
        private final PublishSubject<ISurveyReceiveModel> received = PublishSubject.create();

        @Override
        public Observable<ISurveyReceiveModel> getObservableOfSurveyReceive() {
            return received;
        }

        /**
         * The teacher sends quiz number order to the room: its options are the keys, those in
         * rightKeys are the right answers.
         */
        public void ask(int order, String question, List<String> keys, List<String> rightKeys) {
            final SurveyQuestion survey = new SurveyQuestion(order, question);
            for (String key : keys) {
                survey.options.add(new SurveyOption(key, rightKeys.contains(key)));
            }
            received.onNext(new ISurveyReceiveModel() {
                @Override
                public ISurveyModel getSurvey() {
                    return survey;
                }
            });
        }

        @Override
        public void sendAnswer(int order, String userName, String userNumber, List<String> answers, int result) {
            StringBuilder keys = new StringBuilder();
            for (String a : answers) {
                if (keys.length() > 0) keys.append(',');
                keys.append(a);
            }
            sent.add(order + "|" + userName + "|" + userNumber + "|" + keys + "|" + result);
        }

        public List<String> getSentAnswers() {
            return Collections.unmodifiableList(sent);
        }
    }

    private static final class SurveyQuestion implements ISurveyModel {
        final int order;
        final String question;
        final List<ISurveyOptionModel> options = new ArrayList<>();

        SurveyQuestion(int order, String question) {
            this.order = order;
            this.question = question;
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public String getQuestion() {
            return question;
        }

        @Override
        public List<ISurveyOptionModel> getOptionList() {
            return options;
        }
    }

    private static final class SurveyOption implements ISurveyOptionModel {
        final String key;
        final boolean answer;

        SurveyOption(String key, boolean answer) {
            this.key = key;
            this.answer = answer;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return key;
        }

        @Override
        public boolean isAnswer() {
            return answer;
        }

        @Override
        public int getUserCount() {
            return 0;
        }
    }
}
