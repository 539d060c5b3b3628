/*
 * Presenter for an answer result page. handleIntent reads the quiz outcome from the launching
 * intent's extras and finishes the page if any required value is missing; otherwise it pushes the
 * box state, total score and per-step results into the activity. The uuid, source and mediaFrom
 * fields it sets are later reused by openBox for the server call and by navigateToHost for the
 * next route, so handleIntent has to run first. openBox requests the box reward once, shows it in
 * a ScoreDialogBox and refetches the user's info, and onDestroy closes that dialog if it is still
 * open.
 */
package com.quarizo.componentanswer.ui.result.answer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarizo.componentanswer.common.BoxBean;
import com.quarizo.componentanswer.services.DDAnswerService;
import com.quarizo.componentanswer.widgets.StepModel;
import com.quarizo.componentanswer.widgets.dialogs.ScoreDialogBox;
import com.quarizo.core.base.BasePagePresenter;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

@Deprecated
public class AnswerResultPresenter extends BasePagePresenter<DDAnswerResultActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once per presenter against the answer host; openBox is its only caller here.
     */
    private DDAnswerService answerService = ServiceFactory.createService(DDAnswerService.class, ApiConfig.ANSWER_HOST);

    /**
     * Set by handleIntent; sent with the box request and forwarded by navigateToHost.
     */
    private String uuid;

    private String source;

    private ScoreDialogBox boxDialog;

    /**
     * Guard for openBox: it becomes true as soon as a request starts and is reset only when that
     * request fails, so after a success further taps do nothing.
     */
    boolean boxRequested = false;

    /**
     * Default media origin, which handleIntent also uses when the extra is absent; navigateToHost
     * reads it back through getMediaFrom.
     */
    private String mediaFrom = "params_media_from_media_player";

    AnswerResultPresenter(DDAnswerResultActivity view) {
        super(view);
    }

    void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2076, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle extras = intent.getExtras();

        uuid = extras.getString("params_uuid");
        String score = extras.getString("params_score");
        List<StepModel> stepModels = extras.getParcelableArrayList("params_parcelable_list");
        String type = extras.getString("params_type");
        source = extras.getString("params_source");
        String boxStr = extras.getString("params_has_box");
        mediaFrom = extras.getString("params_media_from", "params_media_from_media_player");

        // Each required value is checked in turn, and the first empty one logs and closes the
        // page, so nothing is shown. The step list may be empty but not null.
        if (TextUtils.isEmpty(uuid)) {
            Logger.e("uuid must not empty");
            view.finish();
            return;
        }

        if (TextUtils.isEmpty(score)) {
            Logger.e("score must not empty");
            view.finish();
            return;
        }

        if (TextUtils.isEmpty(type)) {
            Logger.e("type must not empty");
            view.finish();
            return;
        }

        if (TextUtils.isEmpty(source)) {
            Logger.e("source must not empty");
            view.finish();
            return;
        }

        if (stepModels == null) {
            Logger.e("list must not empty");
            view.finish();
            return;
        }

        // A missing box flag leaves the box view as it is; only the exact string "1" shows it, and
        // any other value hides it.
        if (boxStr != null) {
            view.showBox("1".equals(boxStr));
        }

        // The score string is shown as given with a plus sign in front, so "30" becomes "+30".
        view.showTotalScore("+" + score);

        showSteps(stepModels);
    }

    /**
     * Shows each step's score and right/wrong mark at that step's index, counts the steps whose
     * state is 1, and passes the count as the number of stars. For step states 1, 0, 1 the view
     * gets marks at indexes 0 to 2 and two stars.
     */
    private void showSteps(List<StepModel> stepModels) {
        if (PatchProxy.proxy(new Object[]{stepModels}, this, changeQuickRedirect, false, 2077, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        int rightCount = 0;
        for (int i = 0; i < stepModels.size(); i++) {
            StepModel stepModel = stepModels.get(i);
            boolean isRight = (1 == stepModel.getStepState());
            view.showTopicScore(i, stepModel.getScoreCount());
            view.showTopicRightWrong(i, isRight);
            if (isRight) {
                rightCount++;
            }
        }
        view.showStar(rightCount);
    }

    void openBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first call gets past here; a later call while the request is in flight, or
        // after it succeeded, returns at once.
        if (!boxRequested) {
            boxRequested = true;
        } else {
            return;
        }
        addDisposable(NetRequestUtils.request(view, answerService.openBox(uuid), new Consumer<BoxBean>() {
            @Override
            public void accept(BoxBean boxBean) throws Exception {
                if (PatchProxy.proxy(new Object[]{boxBean}, this, changeQuickRedirect, false, 2083, new Class[]{BoxBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the reward is shown in a dialog kept in boxDialog so onDestroy can
                // close it; the user info is then fetched again and the box is hidden.
                boxDialog = new ScoreDialogBox(view);
                boxDialog.setScore("+" + boxBean.getBoxContent());
                boxDialog.show();
                refreshUserState();
                view.showBox(false);
            }
        }, new ErrorConsumer<>(view, new CommonErrorListener() {
            @Override
            public void onCommonError(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2084, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the message is shown and the guard is cleared, so the user can try to
                // open the box again.
                super.onCommonError(message);
                view.showMessage(message);
                boxRequested = false;
            }
        })));
    }

    private void refreshUserState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserManager.Session.fetchUserInfo(null, null);
    }

    /**
     * Builds a new bundle instead of reusing the incoming extras. The type is fixed to "0", while
     * source, media origin and uuid carry over from handleIntent; the page closes after routing.
     */
    void navigateToHost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("params_type", "0");
        extras.putString("params_source", source);
        extras.putString("params_media_from", getMediaFrom());
        extras.putString("params_uuid", uuid);

        RouterHelper.openRouteWithBundle(view, "juvenile.dedao.answer", "/answer/host", extras);
        view.finish();
    }

    /**
     * The two known tags act on the shared audio player before the page closes; "返回" resumes
     * playback and "播放下一音频" continues to the next item. Any other tag just closes the page.
     */
    void handleButtonClick(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 2081, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("返回".equals(tag)) {
            AudioPlayerManager.getInstance().resume();
        }
        if ("播放下一音频".equals(tag)) {
            AudioPlayerManager.getInstance().newContinuePlay();
        }
        view.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing a dialog that is still showing before the page is torn down keeps the
        // dialog's window from outliving the activity.
        if (boxDialog != null && boxDialog.isShowing()) {
            boxDialog.dismiss();
        }
        super.onDestroy();
    }

    public String getMediaFrom() {
        return mediaFrom;
    }
}
