/*
 * Runs the answer screen's network flow for its activity. It loads the topics, then the skills,
 * binds both to the screen, and later submits the answers and opens the result route. The fetched
 * AnswerListBean sits in a field that every later step reads, so skills and submission depend on
 * loadAnswerList having succeeded. Each request's subscription is added to the presenter's
 * disposables. The score field is set by postAnswer and read by finishAnswer.
 */
package com.quarizo.componentanswer.ui.answer;

import android.os.Bundle;
import android.os.Parcelable;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.services.DDAnswerService;
import com.quarizo.componentanswer.ui.answer.beans.AnswerListBean;
import com.quarizo.componentanswer.ui.answer.beans.AnswerPostMapItem;
import com.quarizo.componentanswer.ui.answer.beans.UseSkillWrapBean;
import com.quarizo.componentanswer.widgets.AnswerOptionModel;
import com.quarizo.componentanswer.widgets.StepModel;
import com.quarizo.componentanswer.widgets.dialogs.DDAnswerExitTipsDialog;
import com.quarizo.componentanswer.widgets.skills.SkillModel;
import com.quarizo.core.presenter.BaseActivityPresenter;
import com.quarizo.libbase.event.AnswerEvent;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.google.gson.Gson;
import com.alvavan.reporter.Reporter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated()
public class AnswerController extends BaseActivityPresenter<DDAnswerDetailActivity> {
    private DDAnswerService answerService;
    private AnswerListBean answerListBean;
    private int score = 0;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private DDAnswerExitTipsDialog exitTipsDialog;

    AnswerController(DDAnswerDetailActivity activity) {
        super(activity);
        this.answerService = ServiceFactory.createService(DDAnswerService.class, ApiConfig.baseUrl);
    }

    void showExitTipsDialog() {
        // The dialog flag is true only when the topics have loaded and firstCode is non-empty.
        exitTipsDialog = new DDAnswerExitTipsDialog(activity, answerListBean != null && !"".equals(answerListBean.getFirstCode()));
        exitTipsDialog.showBottomSheetDialog();
        exitTipsDialog.setOnConfirmClickListener(new DDAnswerExitTipsDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Status "1" resumes the player and "0" starts continued playback. Any other value
                // leaves audio alone before the screen closes.
                if ("1".equals(activity.answerPlayingStatus)) {
                    AudioPlayerManager.getInstance().resume();
                } else if ("0".equals(activity.answerPlayingStatus)) {
                    AudioPlayerManager.getInstance().newContinuePlay();
                }
                activity.finish();
            }

            @Override
            public void onClickCancel() {
                exitTipsDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitTipsDialog != null) {
            exitTipsDialog.dismiss();
        }
    }

    /**
     * Must run first. It stores the topic bean and only then starts loadSkillList, whose success
     * handler writes into that bean. On either error path the loading view is hidden and the
     * screen closes.
     */
    void loadAnswerList() {
        activity.showLoading(activity.getString(R.string.dd_answer_common_loading));
        addDisposable(NetRequestUtils.request(activity, answerService.answerList(activity.getTopicSource(),
                activity.getTopicRelaPid(), activity.getTopicType()), new Consumer<AnswerListBean>() {
                    @Override
                    public void accept(AnswerListBean answerListBean) throws Exception {
                        // Assigned before loadSkillList is called, because that request's success
                        // handler calls setSkillList on this field.
                        AnswerController.this.answerListBean = answerListBean;
                        loadSkillList();
                        activity.hideLoading();
                    }
                }, new ErrorConsumer<>(activity, new CommonErrorListener() {
                    @Override
                    public void onCommonError(String message) {
                        super.onCommonError(message);
                        activity.showMessage(message);
                        activity.hideLoading();
                        activity.finish();
                    }

                    @Override
                    public void errorDefault(String error) {
                        super.errorDefault(error);
                        activity.hideLoading();
                        activity.finish();
                    }
                }
        )));
    }

    void loadSkillList() {
        activity.showLoading("",true);
        // The pet id is a fixed value, so every screen asks for the same pet's skills.
        addDisposable(NetRequestUtils.request(activity, answerService.skillList("100001"), new Consumer<List<SkillModel>>() {
                    @Override
                    public void accept(List<SkillModel> skillModels) throws Exception {
                        // the answer screen needs exactly three skills
                        if (skillModels != null && skillModels.size() == 3) {
                            answerListBean.setSkillList(skillModels);
                            activity.bindDatas(answerListBean);
                            activity.hideLoading();
                        } else {
                            // A null list, or any size other than three, closes the screen.
                            activity.finish();
                        }
                    }
                }, new ErrorConsumer<>(activity, new CommonErrorListener() {
                    @Override
                    public void onCommonError(String message) {
                        super.onCommonError(message);
                        activity.hideLoading();
                        activity.finish();
                    }

                    @Override
                    public void errorNet() {
                        super.errorNet();
                        activity.hideLoading();
                        activity.finish();
                    }

                    @Override
                    public void errorNoData() {
                        super.errorNoData();
                        activity.hideLoading();
                        activity.finish();
                    }
                }
        )));
    }

    /**
     * Builds the submission from the activity's steps. It counts steps in state 1 as answered,
     * sums every step's score, and records for each topic the chosen option ids as a bracketed
     * list. Example: step A in state 1 scores 10 with options 4 and 7, and step B in state 2
     * scores 0 with option 3. This gives answerCount 1, score 10, and choices "[4,7]" and "[3]".
     */
    public void postAnswer() {
        List<StepModel> list = activity.getStepsList();
        // Requires loadAnswerList to have stored the bean, since the bean is read here without a
        // null check.
        String gradePid = answerListBean.getGradePid();
        String firstCode = answerListBean.getFirstCode();
        Map<String, AnswerPostMapItem> map = new HashMap<>();
        int answerCount = 0;
        // Reset because the field outlives each call, so a retry after an error would otherwise
        // add to the previous total.
        score = 0;
        for (int i = 0; i < list.size(); i++) {
            StepModel stepModel = list.get(i);
            if (1 == stepModel.getStepState()) {
                answerCount++;
            }
            score = score + stepModel.getScoreCount();
            AnswerPostMapItem mapItem = new AnswerPostMapItem();
            mapItem.setTopicPid(stepModel.getTopicPid());
            String answerChoice = "[";
            // Every recorder entry must be an AnswerOptionModel, or the cast throws.
            for (int j = 0; j < stepModel.getRecorder().getRecorders().size(); j++) {
                if (j == 0) {
                    answerChoice = answerChoice + ((AnswerOptionModel) stepModel.getRecorder().getRecorders().get(j)).getId();
                } else {
                    answerChoice = answerChoice + "," + ((AnswerOptionModel) stepModel.getRecorder().getRecorders().get(j)).getId();
                }
            }
            answerChoice = answerChoice + "]";
            mapItem.setAnswerChoice(answerChoice);
            // The number of recorded choices is what gets sent as answerTime.
            mapItem.setAnswerTime(stepModel.getRecorder().getRecorders().size());
            mapItem.setAnswerIntegral(stepModel.getScoreCount());
            // Keyed by topic id as text, so two steps with the same topic id leave only the later
            // entry.
            map.put(stepModel.getTopicPid() + "", mapItem);
        }

        // An empty firstCode posts a total score of 0, while the per-topic integrals already in
        // the map are still sent.
        if (answerListBean != null && "".equals(answerListBean.getFirstCode())) {
            score = 0;
        }
        String routeRelaPid = activity.getTopicRelaPid();
        activity.showLoading(activity.getString(R.string.dd_answer_posting));
        Gson gson = new Gson();
        // A default Gson turns the map into a JSON object keyed by topic id for the answerMap
        // field.
        String answerMap = gson.toJson(map);
        addDisposable(NetRequestUtils.request(activity, answerService.postAnswer(gradePid, firstCode, answerCount, routeRelaPid, score, answerMap), new Consumer<AnswerListBean>() {
            @Override
            public void accept(AnswerListBean answerListBean) throws Exception {
                finishAnswer();
                activity.hideLoading();
            }
        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
            @Override
            public void onCommonError(String message) {
                super.onCommonError(message);
                activity.showMessage(message);
                activity.hideLoading();
            }
        })));
    }

    /**
     * Runs only after a successful submission. It passes the steps and outcome to the result
     * route, posts an AnswerEvent, clears the user state, reports the finish tap and closes this
     * screen.
     */
    private void finishAnswer() {
        boolean isFinish = true;
        List<StepModel> stepsList = activity.getStepsList();
        // With an empty firstCode, every step's score is zeroed before the steps go to the result
        // screen, matching the zero total that was posted.
        if (answerListBean != null && "".equals(answerListBean.getFirstCode())) {
            for (int i = 0; i < stepsList.size(); i++) {
                stepsList.get(i).setScoreCount(0);
            }
            score = 0;
        }
        // One step in state 2 marks the round unfinished, which forces params_has_box to "0".
        // Otherwise the server's hasBox value is passed along.
        for (int i = 0; i < stepsList.size(); i++) {
            if (stepsList.get(i).getStepState() == 2) {
                isFinish = false;
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", activity.getTopicRelaPid());
        bundle.putString("params_score", score + "");
        // The cast needs the activity's list to be an ArrayList of Parcelable steps; any other
        // List type throws here.
        bundle.putParcelableArrayList("params_parcelable_list", (ArrayList<? extends Parcelable>) stepsList);
        bundle.putString("params_type", activity.getTopicType() + "");
        bundle.putString("params_source", activity.getTopicSource());
        if (isFinish) {
            bundle.putString("params_has_box", answerListBean.getHasBox() + "");
        } else {
            bundle.putString("params_has_box", "0");
        }
        // The value is sent as text, so a null firstCode arrives as the string "null".
        bundle.putString("flag_is_first", answerListBean.getFirstCode() + "");
        bundle.putString("params_media_from", activity.getSourceFrom());
        RouterHelper.openRouteWithBundle(activity, "juvenile.dedao.answer", "/answer/result", bundle);
        EventBus.getDefault().post(new AnswerEvent(getClass(), 100));
        clearUserState();
        Reporter.create(ReportFinishAnswerBtn.class).report();
        activity.finish();
    }

    private void clearUserState() {
        UserManager.instance.setUserState(null, null);
    }

    /**
     * The reply's flag picks the outcome. 202 only shows the message, 201 shows it and applies the
     * skill, and 100 applies the skill silently. Any other flag just hides the loading view.
     */
    void useSkill(SkillModel skillModel) {
        activity.showLoading(activity.getString(R.string.dd_answer_resleasing_skill));
        addDisposable(NetRequestUtils.request(activity, answerService.useSkill(skillModel.getSkillPid() + ""), new Consumer<UseSkillWrapBean>() {
            @Override
            public void accept(UseSkillWrapBean useSkillWrapBean) throws Exception {
                if (useSkillWrapBean.getFlag() == 202) {
                    activity.showMessage(useSkillWrapBean.getSkillMsg());
                } else if (useSkillWrapBean.getFlag() == 201) {
                    activity.showMessage(useSkillWrapBean.getSkillMsg());
                    activity.onSkillUsed(useSkillWrapBean);
                } else if (useSkillWrapBean.getFlag() == 100) {
                    activity.onSkillUsed(useSkillWrapBean);
                }
                activity.hideLoading();
            }
        }, new ErrorConsumer<>(activity, new CommonErrorListener() {
            @Override
            public void onCommonError(String message) {
                super.onCommonError(message);
                activity.showMessage(message);
                activity.hideLoading();
            }
        })));
    }
}
