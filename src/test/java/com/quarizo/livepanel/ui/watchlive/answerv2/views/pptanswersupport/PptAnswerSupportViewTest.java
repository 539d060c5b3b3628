/*
 * Tests the quiz answer card with its presenter wired to a stub router, and a stub backend that
 * serves the quiz and records every request. open fetches the quiz through the real service,
 * builds the card fragment in a bare activity, and lays out its options so rows can be clicked.
 * postedAnswer then finds the submit request sent after that point and decodes its body for JSON
 * checks. idleUntil polls while draining the main looper, because the submit and its result arrive
 * through asynchronous work. The last test leaves the card aside and checks that the room
 * presenter keeps reading broadcasts after one it does not act on.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.libanswer.beans.QuestionBean;
import com.quarizo.libanswer.beans.QuestionGroupBean;
import com.quarizo.libanswer.beans.QuestionOption;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.service.DDLiveService;
import com.quarizo.livepanel.ui.watchlive.activity.ActivityPresenter;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.After;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The live room's PPT answer card: the quiz the room loads (DDLiveService.getQuizeInfo) is shown with
 * its options; the student picks one and posts it to the server, and the card shows right or wrong.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PptAnswerSupportViewTest {

    static class Screen extends QuietRoomRouter {
        final List<String> calls = new ArrayList<>();
        LiveRoom room;

        @Override public LiveRoom getLiveRoom() { return room; }
        @Override public void startCustomQuiz(QuestionBean question) { calls.add("quiz:" + question.getPid()); }
        @Override public void setLiveRoom(LiveRoom liveRoom) { }
        @Override public void navigateToMain() { }
        @Override public void tellOtherComeInClass(String message) { }
        @Override public void showError(LPError error) { }
        @Override public void visibleSignInFragment(boolean visible) { }
        @Override public void visibleAnswerFragment(boolean visible) { calls.add("answerPanel:" + visible); }
        @Override public void showGloalMessage(int resId) { }
        @Override public void showMessageStr(String message) { }
        @Override public void showBigChatPic(String url) { }
        @Override public void showAndHideDivider(boolean show) { calls.add("divider:" + show); }
        @Override public void hideBothExpandIcon() { }
        @Override public void onRetry() { }
        @Override public void onExit() { }
        @Override public void doReEnterRoom() { }
        @Override public void doHandleErrorNothing() { }
        @Override public void doRequest() { }
    }

    /**
     * Static, so one server serves the whole class; its request list grows across tests, which is
     * why postedAnswer reads only from asked onward.
     */
    private static StubBackend backend;
    /** The requests before the card opened (the backend serves the whole class). */
    private int asked;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }
    private PptAnswerSupportPresenter presenter;

    @After
    public void tearDown() throws Exception {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Sleeps about 30 ms between checks and drains the main looper each round, so results posted
     * back from other threads get delivered. After 5000 ms it returns without failing and leaves
     * the caller's assertions to report the timeout. That is at most about 5000 / 30 ≈ 166 rounds.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Loads the quiz as the live room does and shows it in the card. */
    private View open(Screen screen, QuestionGroupBean... moreGroups) {
        DDLiveService service = ServiceFactory.createService(DDLiveService.class, AppDelegate.getAppEnv().getLiveBaseUrl());
        // blockingFirst waits on the test thread for the stub's quiz, so the card gets a fully
        // loaded question; any extra groups are appended after the ones the backend served.
        QuestionBean question = service.getQuizeInfo("http://quiz/1").blockingFirst().body().data;
        question.getGroups().addAll(Arrays.asList(moreGroups));
        // Long enough that the countdown can't end the card while the test runs.
        question.setTimeCount(60);

        // Taken after the quiz fetch, so the fetch itself is never mistaken for the posted answer.
        asked = backend.requests().size();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PptAnswerSupportView view = new PptAnswerSupportView();
        // The presenter is bound to the view and router before the fragment is added, so it is in
        // place when the view is created.
        presenter = new PptAnswerSupportPresenter(view, question);
        presenter.setRouter(screen);
        view.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        // Drains work the card posted while it started.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = view.getView();
        RecyclerView options = root.findViewById(R.id.answerRecycler);
        // A fixed 800 by 200 layout makes the options list create its rows; without it
        // findViewHolderForAdapterPosition returns null.
        options.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 800, 200);
        return root;
    }

    /**
     * Returns the URL-decoded body of the first submit request made since the card opened, or null
     * if none was made. Decoding turns the form body back into text that the JSON fragments can
     * match.
     */
    private String postedAnswer() throws Exception {
        for (StubBackend.Request r : backend.requests().subList(asked, backend.requests().size())) {
            if (r.path.endsWith("api/oath/live/submitQuizAnswer")) {
                return URLDecoder.decode(r.body, "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void pickedOptionIsPostedAndJudgedRight() throws Exception {
        Screen screen = new Screen();
        final View root = open(screen);

        assertEquals("单选题", ((TextView) root.findViewById(R.id.tvAnswerOptionType)).getText().toString());
        RecyclerView options = root.findViewById(R.id.answerRecycler);
        // The served quiz has three options; position 1 shows B.
        assertEquals(3, options.getAdapter().getItemCount());
        TextView b = options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvOpetionItem);
        assertEquals("B", b.getText().toString());
        // The countdown runs down from the 60 set in open, so its display is expected in the 00:5x
        // range.
        assertTrue(((TextView) root.findViewById(R.id.tvTimeCount)).getText().toString().startsWith("00:5"));

        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Picking an option turns the post button's text white.
        assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.tvPostInput)).getCurrentTextColor());

        root.findViewById(R.id.tvPostInput).performClick();
        // Posting goes through the backend, so the result area is polled for; only then is the
        // request body read.
        idleUntil(() -> root.findViewById(R.id.rlAnswerResultContainer).getVisibility() == View.VISIBLE);

        String body = postedAnswer();
        // The result array holds only o2, the option at position 1. answerStatus 1 goes with the
        // success icon shown, and the bottom bar is hidden once the answer is judged.
        assertTrue(String.valueOf(body), body != null && body.contains("\"result\":[\"o2\"]"));
        assertTrue(body, body.contains("\"answerStatus\":1"));
        assertTrue(body, body.contains("\"pid\":\"q1\""));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imvSuccessIcon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.imvErrorIcon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rlAnswerBottom).getVisibility());
    }

    @Test
    public void nothingIsPostedWithoutAChoiceAndAWrongChoiceIsJudgedWrong() throws Exception {
        Screen screen = new Screen();
        final View root = open(screen);

        // With no choice made, the post button sends nothing and the result area stays hidden.
        root.findViewById(R.id.tvPostInput).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, postedAnswer());
        assertEquals(View.GONE, root.findViewById(R.id.rlAnswerResultContainer).getVisibility());

        RecyclerView options = root.findViewById(R.id.answerRecycler);
        // Position 0 is o1, which is judged wrong: answerStatus 0 and the error icon.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tvPostInput).performClick();
        idleUntil(() -> root.findViewById(R.id.rlAnswerResultContainer).getVisibility() == View.VISIBLE);

        String body = postedAnswer();
        assertTrue(String.valueOf(body), body != null && body.contains("\"result\":[\"o1\"]"));
        assertTrue(body, body.contains("\"answerStatus\":0"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imvErrorIcon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.imvSuccessIcon).getVisibility());
        // A wrong answer does not ask the router to hide the answer panel.
        assertFalse(screen.calls.contains("answerPanel:false"));
    }

    @Test
    public void aQuestionWithTwoGroupsIsAnsweredOnTheOptionsTheCardShows() throws Exception {
        // A second group whose only option, o9, is also its match is added to the served question.
        QuestionOption other = new QuestionOption();
        other.setOptPid("o9");
        QuestionGroupBean second = new QuestionGroupBean();
        second.setGroupPid("g2");
        second.setOptions(new ArrayList<>(Collections.singletonList(other)));
        second.matchPid.add("o9");
        final View root = open(new Screen(), second);

        RecyclerView options = root.findViewById(R.id.answerRecycler);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tvPostInput).performClick();
        idleUntil(() -> root.findViewById(R.id.rlAnswerResultContainer).getVisibility() == View.VISIBLE);

        String body = postedAnswer();
        // The posted result holds only o2, the option picked on the card, with no o9 from the
        // second group, and it is still judged right.
        assertTrue(String.valueOf(body), body != null && body.contains("\"result\":[\"o2\"]"));
        assertTrue(body, body.contains("\"answerStatus\":1"));
    }

    @Test
    public void aBroadcastOfAnotherKindLeavesTheRoomOpeningLaterQuizzes() throws Exception {
        // A PublishSubject delivers only to subscribers present when onNext runs, so
        // room.subscribe() has to come before the broadcasts below.
        final PublishSubject<LPKVModel> broadcasts = PublishSubject.create();
        final Screen screen = new Screen();
        screen.room = new LiveRoom() {
            @Override public long getRoomId() { return 1001L; }
            @Override public IUserModel getCurrentUser() { return null; }
            @Override public ChatVM getChatVM() { return null; }
            @Override public SurveyVM getSurveyVM() { return null; }
            @Override public void quitRoom() { }
            @Override public Observable<LPKVModel> getObservableOfBroadcast() { return broadcasts; }
        };
        // The presenter gets the stub router, already holding the stub room, and a real activity
        // as its context.
        ActivityPresenter room = new ActivityPresenter();
        room.setRouter(screen);
        room.setContext(Robolectric.buildActivity(BaseActivity.class).setup().get());
        room.subscribe();

        // A page broadcast comes first and must not end the subscription. The custom webpage
        // broadcast after it carries the action and quiz url that make the presenter load the
        // quiz.
        broadcasts.onNext(new LPKVModel("page", "3"));
        broadcasts.onNext(new LPKVModel("custom_webpage", "{\"action\":\"student_open_webpage\",\"url\":\"http://quiz/1\"}"));
        // Loading the quiz goes through the stub backend, so startCustomQuiz with the served pid
        // q1 is polled for.
        idleUntil(() -> screen.calls.contains("quiz:q1"));
        assertTrue(screen.calls.toString(), screen.calls.contains("quiz:q1"));
        room.destroy();
    }
}
