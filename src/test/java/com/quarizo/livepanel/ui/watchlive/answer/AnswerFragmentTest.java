/*
 * Builds a quiz from anonymous ISurveyOptionModel and ISurveyModel objects and passes it to
 * AnswerPresenter, together with a LiveCourseBean parsed from JSON, then attaches an
 * AnswerFragment to a Robolectric activity. Screen holds the LiveRoom from LiveSDK.enterRoom and
 * records the panel's router calls. The router is set on the presenter and the presenter on the
 * fragment before the fragment is committed. Each test lays out the option list by hand so view
 * holders exist, clicks options and posts. It then reads the answer string sent to the room's
 * survey view model and checks which verdict icon is shown.
 */
package com.quarizo.livepanel.ui.watchlive.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.models.imodels.ISurveyModel;
import com.baijiahulian.livecore.models.imodels.ISurveyOptionModel;
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel;
import com.google.gson.Gson;
import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The teacher's quiz shows its options; the student picks one and posts it, and sees whether it was right. */
@RunWith(RobolectricTestRunner.class)
public class AnswerFragmentTest {

    /**
     * Logs answerPanel, divider and hideIcons calls in order; every other member it writes does
     * nothing.
     */
    static class Screen extends QuietRoomRouter {
        LiveRoom room;
        final List<String> calls = new ArrayList<>();

        /**
         * The panel reaches the room, and through it the survey view model, by calling
         * getLiveRoom. The value is null until setLiveRoom is called.
         */
        @Override public LiveRoom getLiveRoom() { return room; }
        @Override public void setLiveRoom(LiveRoom liveRoom) { room = liveRoom; }
        @Override public void navigateToMain() { }
        @Override public void tellOtherComeInClass(String message) { }
        @Override public void showError(LPError error) { }
        @Override public void visibleSignInFragment(boolean visible) { }
        @Override public void visibleAnswerFragment(boolean visible) { calls.add("answerPanel:" + visible); }
        @Override public void showGloalMessage(int resId) { }
        @Override public void showMessageStr(String message) { }
        @Override public void showBigChatPic(String url) { }
        @Override public void showAndHideDivider(boolean show) { calls.add("divider:" + show); }
        @Override public void hideBothExpandIcon() { calls.add("hideIcons"); }
        @Override public void onRetry() { }
        @Override public void onExit() { }
        @Override public void doReEnterRoom() { }
        @Override public void doHandleErrorNothing() { }
        @Override public void doRequest() { }
    }

    /**
     * The value equals the key, so an option shows and posts the same letter. The user count is
     * always 0.
     */
    private static ISurveyOptionModel option(final String key, final boolean answer) {
        return new ISurveyOptionModel() {
            @Override public String getKey() { return key; }
            @Override public String getValue() { return key; }
            @Override public boolean isAnswer() { return answer; }
            @Override public int getUserCount() { return 0; }
        };
    }

    /**
     * Order 3 is the first field of every posted answer string, as in "3|小明|u42|B|0".
     */
    private static ISurveyReceiveModel quiz(final ISurveyOptionModel... options) {
        final ISurveyModel survey = new ISurveyModel() {
            @Override public int getOrder() { return 3; }
            @Override public String getQuestion() { return "1 + 1 = ?"; }
            @Override public List<ISurveyOptionModel> getOptionList() { return Arrays.asList(options); }
        };
        return new ISurveyReceiveModel() {
            @Override public ISurveyModel getSurvey() { return survey; }
        };
    }

    @Test
    public void pickedOptionIsPostedAndJudged() {
        Screen screen = new Screen();
        // Enters room 1001 as student u42 named 小明. The same nick name and user number appear in
        // the course JSON below, and both show up in the posted string.
        screen.setLiveRoom(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 1001L, 0, "u42", "小明",
                LPConstants.LPUserType.Student, "", null, null));
        LiveCourseBean course = new Gson().fromJson("{\"nickName\":\"小明\",\"userNumber\":\"u42\",\"classType\":0}",
                LiveCourseBean.class);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerFragment fragment = new AnswerFragment();
        // Only B is marked as an answer, and the panel labels the quiz 单选题. The multi-choice test
        // below, with two answers, gets 多选题.
        AnswerPresenter presenter = new AnswerPresenter(fragment,
                quiz(option("A", false), option("B", true), option("C", false)), course);
        presenter.setRouter(screen);
        fragment.setPresenter(presenter);
        // commitNow attaches the fragment synchronously, and idling the main looper then runs the
        // view work it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.getView();
        assertEquals("单选题", ((TextView) root.findViewById(R.id.tvAnswerOptionType)).getText().toString());
        RecyclerView options = root.findViewById(R.id.answerRecycler);
        assertEquals(3, options.getAdapter().getItemCount());

        // Posting without a choice does nothing.
        root.findViewById(R.id.tvPostInput).performClick();
        // The result block stays hidden, so a post with nothing picked gives no verdict.
        assertEquals(View.GONE, root.findViewById(R.id.rlAnswerResultContainer).getVisibility());

        // Measuring and laying out the list at 800×200 makes it bind view holders. Without this,
        // findViewHolderForAdapterPosition would return null.
        options.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 800, 200);
        // Adapter position 1 is option B, the right one.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        root = fragment.getView();
        root.findViewById(R.id.tvPostInput).performClick();

        // The survey view model is cast to LiveSDK.Survey so the answers it was sent can be read
        // back.
        LiveSDK.Survey survey = (LiveSDK.Survey) screen.room.getSurveyVM();
        // The fields are order, nick name, user number, picked key and a last field. That last
        // field is 0 here, where the pick was right, and 1 in the partial multi-choice case.
        assertEquals(Arrays.asList("3|小明|u42|B|0"), survey.getSentAnswers());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlAnswerResultContainer).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imvSuccessIcon).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.imvErrorIcon).getVisibility());
        // Posting also makes the screen hide both expand icons and the divider.
        assertTrue(screen.calls.contains("hideIcons"));
        assertTrue(screen.calls.contains("divider:false"));
    }

    @Test
    public void multiChoiceQuizJudgesAPartialAnswerWrong() {
        Screen screen = new Screen();
        screen.setLiveRoom(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 1001L, 0, "u42", "小明",
                LPConstants.LPUserType.Student, "", null, null));
        LiveCourseBean course = new Gson().fromJson("{\"nickName\":\"小明\",\"userNumber\":\"u42\",\"classType\":0}",
                LiveCourseBean.class);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerFragment fragment = new AnswerFragment();
        AnswerPresenter presenter = new AnswerPresenter(fragment,
                quiz(option("A", true), option("B", true), option("C", false)), course);
        presenter.setRouter(screen);
        fragment.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.getView();
        assertEquals("多选题", ((TextView) root.findViewById(R.id.tvAnswerOptionType)).getText().toString());
        RecyclerView options = root.findViewById(R.id.answerRecycler);
        options.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 800, 200);
        // Position 0 is A, only one of the two right options.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        fragment.getView().findViewById(R.id.tvPostInput).performClick();

        LiveSDK.Survey survey = (LiveSDK.Survey) screen.room.getSurveyVM();
        // The partial pick is posted with 1 in the last field and gets the error icon, not the
        // success icon.
        assertEquals(Arrays.asList("3|小明|u42|A|1"), survey.getSentAnswers());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.imvErrorIcon).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.imvSuccessIcon).getVisibility());
    }
}
