/*
 * Runs a three-question answer screen in which each question can be helped by timed skills.
 * onCreate binds views, reads the intent extras and asks AnswerController to load questions.
 * bindDatas then fills the shared steps list, and stepIndex selects the question that every
 * handler reads. Option taps mark the chosen option, play a sound and may reveal the right option
 * after a delay. Next moves through the questions until the last one, where the button starts
 * posting answers instead. Two one-second Flowable intervals run alongside: one hides the bubble
 * after a countdown, and the other ticks skill cool times and recomputes which skills are
 * available.
 */
package com.quarizo.componentanswer.ui.answer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.ui.answer.adapters.AnswersImageAdapter;
import com.quarizo.componentanswer.ui.answer.beans.AnswerListBean;
import com.quarizo.componentanswer.ui.answer.beans.UseSkillWrapBean;
import com.quarizo.componentanswer.widgets.AnswerOptionModel;
import com.quarizo.componentanswer.widgets.AnswerOptionTextView;
import com.quarizo.componentanswer.widgets.AnswerStepBar;
import com.quarizo.componentanswer.widgets.StepImageModel;
import com.quarizo.componentanswer.widgets.StepModel;
import com.quarizo.componentanswer.widgets.skills.SkillAdapter;
import com.quarizo.componentanswer.widgets.skills.SkillModel;
import com.quarizo.componentanswer.widgets.skills.SkillPopup;
import com.quarizo.componentanswer.widgets.skills.SkillTipsBox;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.bigimage.PhotoPagerActivity;
import com.quarizo.libbase.bigimage.bean.BigImageBean;
import com.quarizo.libbase.bigimage.bean.BigImageItemData;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.PreferenceStore;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.listview.NoScrollListView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 这个已经被废弃
 */
@Deprecated
public class DDAnswerDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * onClick compares clicked view ids against these, and bindViews looks up the same ids for the
     * three option views.
     */
    static final int VIEW_ID_OPTION_A = R.id.option_a;
    static final int VIEW_ID_OPTION_B = R.id.option_b;
    static final int VIEW_ID_OPTION_C = R.id.option_c;

    /**
     * Compared with a step's getStepState(); a step in this state ignores further option taps and
     * never gets the delayed right-answer reveal.
     */
    static final int ANSWER_RESULT_RIGHT = 1;

    private AnswersImageAdapter answersImageAdapter;

    private NoScrollListView imageListView;

    /**
     * Empty until bindDatas replaces it, and onClick returns early while it has no entries. The
     * step at stepIndex is read by nearly every method, so stepIndex must stay below its size.
     */
    private List<StepModel> steps = new ArrayList<>();

    private AnswerStepBar stepBar;
    private IGCTextView descriptionView;
    private DDImageView answerImage;
    private DDImageView seeBigImage;

    private AnswerOptionTextView optionAView;
    private AnswerOptionTextView optionBView;
    private AnswerOptionTextView optionCView;

    private LinearLayout bottomContent;
    private RelativeLayout actionBottomContent;

    private TextView nextButton;

    /**
     * Filled from the params_source extra; an empty value makes readIntentExtras finish the
     * activity instead of loading.
     */
    private String topicSource = "";


    private String topicRelaPid = "";
    /**
     * Overwritten in readIntentExtras by getString with no fallback, so it becomes null when the
     * bundle has no params_type.
     */
    String topicType = "0";

    String answerPlayingStatus = "0";

    /**
     * Keeps this course default only when there are no extras; with extras, a missing key falls
     * back to the media-player value instead.
     */
    private String sourceFrom = "params_media_from_course";
    /**
     * Current question index, 0 to 2; goToNextStep raises it and bindDatas resets it to 0.
     */
    int stepIndex = 0;

    /**
     * Cleared by stopCountdown, after which the next countdown tick hides the bubble at once.
     */
    boolean countdownEnabled = true;
    /**
     * Decremented once per countdown tick; starting at 5, the fifth tick brings it to 0, which
     * hides the bubble about five seconds after onCreate.
     */
    int countdownSeconds = 5;
    private RelativeLayout bubbleLayout;

    private SkillAdapter skillAdapter;


    /**
     * 技能弹出面板，列表内容展示
     */
    SkillPopup skillPanel;

    /**
     * 选择了技能，但没有获得后台返回
     */
    SkillModel pendingSkill;
    /**
     * 确认使用技能界面提示界面
     */
    SkillTipsBox skillTipsBox;

    /**
     * Handles for the two interval subscriptions, kept so stopCountdown and stopTimer can dispose
     * them.
     */
    Disposable countdownDisposable;
    Disposable timerDisposable;

    // 暂停，恢复时间，用来补充技能的定时器
    long pauseTime;
    /**
     * Both hold epoch seconds; pauseTime stays 0 except between onPause and onResume, which is how
     * onResume and onSkillUsed tell whether the screen is paused.
     */
    long resumeTime;

    MediaPlayer mediaPlayer;

    private Flowable<Long> countdownObservable;
    private Flowable<Long> timerObservable;
    /**
     * Created inside readIntentExtras, so it is still null during bindViews and the toolbar setup;
     * onDestroy checks for null before using it.
     */
    private AnswerController answerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view is set before bindViews, because bindViews looks up every view from
        // this layout.
        setContentView(R.layout.dd_answer_detail);
        initStatusAndNavigationBar(0, getParentToolbar());

        // Views are bound before the extras are read because readIntentExtras starts loading data,
        // and bindDatas writes into these views.
        bindViews();

        // stepIndex is still 0 here, so the first-question title and this back handler are always
        // installed. The handler shows the same exit dialog that onKeyDown shows for the hardware
        // back key.
        if (stepIndex == 0) {
            setToolbar(getString(R.string.dd_answer_first_answer));
            setExtraGoBackListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // answerController is only dereferenced when the button is tapped, by which
                    // time readIntentExtras has assigned it.
                    answerController.showExitTipsDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        steps = new ArrayList<>();
        readIntentExtras();

        // Both intervals start even before data arrives; tickSkills does nothing until initSkills
        // has set skillAdapter.
        startTimer();
        startCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume pauseTime is 0, so the timer started in onCreate is not started a
        // second time.
        resumeTime = System.currentTimeMillis() / 1000;

        if (pauseTime != 0) {
            // Replays the seconds spent paused as cool-time ticks, so skills recover as if the
            // timer had kept running. For example, pausing at 1000 and resuming at 1007 gives 7
            // tickSkills calls before the timer restarts.
            int offset = (int) (resumeTime - pauseTime);
            for (int i = 0; i < offset; i++) {
                tickSkills();
            }
            pauseTime = 0;
            startTimer();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the skill timer stops here; the bubble countdown keeps running while the screen is
        // paused.
        pauseTime = System.currentTimeMillis() / 1000;
        stopTimer();
    }

    @Override
    public void onDestroy() {
        if (answerController != null) {
            answerController.onDestroy();
        }
        // Both subscriptions are disposed so their main-thread callbacks stop touching views after
        // destruction.
        stopTimer();
        stopCountdown();
        super.onDestroy();
    }

    /**
     * Called by playResultSound whenever a wrong answer is tapped.
     */
    void openBloodPage() {
        RouterHelper.openRoute(this, "juvenile.dedao.answer", "/answer/blood");
    }

    @Override
    public boolean showMiniBar() {
        // 此页面不显示全局音频条
        return false;
    }

    void bindViews() {
        stepBar = (AnswerStepBar) findViewById(R.id.id_answer_step_bar);
        descriptionView = (IGCTextView) findViewById(R.id.answer_description);
        answerImage = (DDImageView) findViewById(R.id.answer_img);
        seeBigImage = (DDImageView) findViewById(R.id.see_big_img);

        optionAView = (AnswerOptionTextView) findViewById(R.id.option_a);
        optionBView = (AnswerOptionTextView) findViewById(R.id.option_b);
        optionCView = (AnswerOptionTextView) findViewById(R.id.option_c);

        bottomContent = (LinearLayout) findViewById(R.id.bottom_content);
        actionBottomContent = (RelativeLayout) findViewById(R.id.action_bottom_content);

        nextButton = (TextView) findViewById(R.id.btn_next);
        imageListView = (NoScrollListView) findViewById(R.id.list_answer_images);

        // Option views register through setmOnClickListener and the next button through
        // setOnClickListener, but all of them route to this activity's onClick.
        optionAView.setmOnClickListener(this);
        optionBView.setmOnClickListener(this);
        optionCView.setmOnClickListener(this);
        nextButton.setOnClickListener(this);

        bubbleLayout = (RelativeLayout) findViewById(R.id.rela_content_bubble);
    }

    void readIntentExtras() {

        // The controller is created before the extras are checked, so it exists even on the paths
        // that call finish().
        answerController = new AnswerController(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            topicSource = extras.getString("params_source", "");
            topicRelaPid = extras.getString("params_uuid", "");
            topicType = extras.getString("params_type");
            sourceFrom = extras.getString("params_media_from", "params_media_from_media_player");
            // 【12道题】的下一个answer 按钮状态
            answerPlayingStatus = extras.getString("params_answer_playing_status", "0");

            // An empty source ends the screen at once; only a non-empty source starts
            // loadAnswerList.
            if ("".equals(topicSource)) {
                Logger.e(" topicSource  不能为空，已经自动关闭界面");
                finish();
            } else {
                answerController.loadAnswerList();
            }
        } else {
            Logger.e(" topicSource  不能为空，已经自动关闭界面");
            finish();
        }
    }

    /**
     * 把当前的step 展示出来
     */
    void showCurrentStep() {
        // This returns quietly when the index has run past the list, for example before any data
        // has been bound.
        if (stepIndex >= steps.size()) {
            return;
        }
        descriptionView.setText(steps.get(stepIndex).getTopicDescribe());
        // Options are mapped by position, with index 0 to view A, 1 to B and 2 to C. Options past
        // the third are ignored, and views without a matching option keep whatever they last
        // showed.
        for (int i = 0; i < steps.get(stepIndex).getmOptions().size(); i++) {
            AnswerOptionModel model = steps.get(stepIndex).getmOptions().get(i);
            if (i == 0) {
                optionAView.loadDatas(model);
            } else if (i == 1) {
                optionBView.loadDatas(model);
            } else if (i == 2) {
                optionCView.loadDatas(model);
            }
        }

        // 图片列表
        answersImageAdapter = new AnswersImageAdapter(this, steps.get(stepIndex).getImages(), new AnswersImageAdapter.IAnswerImageAdapter() {
            @Override
            public void onItemClickListerner(int groupPosition, int imagePos, StepImageModel imageModel) {
                List<BigImageItemData> bigImages = new ArrayList<>();
                for (int i = 0; i < steps.get(stepIndex).getImages().size(); i++) {
                    StepImageModel stepImageModel = steps.get(stepIndex).getImages().get(i);
                    BigImageItemData bigImageItemData = new BigImageItemData(stepImageModel.getContent());
                    bigImages.add(bigImageItemData);
                }
                BigImageBean bigImageBean = new BigImageBean.Builder()
                        .selectedIndex(0)
                        .data(bigImages)
                        .id(null)
                        .audioType(null)
                        .isNeedQRCode(false)
                        .build();
                PhotoPagerActivity.Companion.start(self(), bigImageBean);
            }
        });
        imageListView.setAdapter(answersImageAdapter);


        // The recorder's state is copied into mState before stepBar redraws, so the bar shows the
        // latest result for this step.
        int state = steps.get(stepIndex).getRecorder().getState();
        steps.get(stepIndex).mState = state;
        // 更新状态，等待下一个step
        stepBar.loadDatas(steps, stepIndex);
    }

    /**
     * 数据加载成功
     */
    public void bindDatas(AnswerListBean answerListBean) {
        // The index is reset first, because createStepList replaces the whole list and the old
        // index may not fit it. steps.get(0) here assumes the topic list produced at least one
        // step.
        stepIndex = 0;
        steps = AnswerStepBar.createStepList(answerListBean.getTopicList(), answerListBean.getTopicConfig());
        stepBar.loadDatas(steps, stepIndex);

        descriptionView.setText(steps.get(stepIndex).getTopicDescribe());

        showCurrentStep();
        // The next button stays disabled until an option answer makes isEnableNext true.
        setNextButtonEnabled(false);

        // Skills are set up last, because a non-null skillAdapter lets tickSkills start reading
        // steps.get(stepIndex), which needs the list filled first.
        initSkills(answerListBean);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // trackClick runs on entry, and trackViewOnClick runs before every return, so each tap is
        // reported exactly once through both helpers.
        AutoPointHelper.getInstance().trackClick(view);
        if (steps == null || steps.size() < 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == VIEW_ID_OPTION_A) {
            if (steps.get(stepIndex).getStepState() == ANSWER_RESULT_RIGHT) { // 已经答对，就不可以操作了
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            selectOptionA();
        } else if (id == VIEW_ID_OPTION_B) {
            if (steps.get(stepIndex).getStepState() == ANSWER_RESULT_RIGHT) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            selectOptionB();
        } else if (id == VIEW_ID_OPTION_C) {
            if (steps.get(stepIndex).getStepState() == ANSWER_RESULT_RIGHT) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            selectOptionC();
        } else if (id == R.id.btn_next) {
            goToNextStep();
        }

        // After any handled tap, the next button's state is refreshed for the current step while
        // stepIndex is 2 or less; otherwise the button is hidden. showCurrentStep then redraws the
        // options and step bar.
        if (stepIndex <= 2) {
            setNextButtonEnabled(steps.get(stepIndex).isEnableNext());
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
        showCurrentStep();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Once a step allows moving on, further taps are ignored. Otherwise the first option is marked
     * 1 when getRight() is 1 and 2 when it is not. The choice is then recorded, the next button is
     * refreshed, a sound plays and the delayed reveal is scheduled.
     */
    void selectOptionA() {

        if (steps.get(stepIndex).isEnableNext()) {
            return;
        }

        if (steps.get(stepIndex).getmOptions().size() >= 1) {
            steps.get(stepIndex).getmOptions().get(0).ANS_STATUS = steps.get(stepIndex).getmOptions().get(0).getRight() == 1 ? 1 : 2;
            optionAView.loadDatas(steps.get(stepIndex).getmOptions().get(0));
            steps.get(stepIndex).addRecorderType(steps.get(stepIndex).getmOptions().get(0));
            handleOptionAnswered(steps.get(stepIndex).getmOptions().get(0));
            setNextButtonEnabled(steps.get(stepIndex).isEnableNext());
            if (steps.get(stepIndex).getmOptions().get(0).getRight() == 1) {
                playResultSound(1);
            } else {
                playResultSound(0);
            }
            showRightAnswerDelayed();
        }
    }

    /**
     * Same flow as selectOptionA for the second option; the size check skips steps with fewer than
     * two options.
     */
    void selectOptionB() {

        if (steps.get(stepIndex).isEnableNext()) {
            return;
        }

        if (steps.get(stepIndex).getmOptions().size() >= 2) {
            steps.get(stepIndex).getmOptions().get(1).ANS_STATUS = steps.get(stepIndex).getmOptions().get(1).getRight() == 1 ? 1 : 2;
            optionBView.loadDatas(steps.get(stepIndex).getmOptions().get(1));
            steps.get(stepIndex).addRecorderType(steps.get(stepIndex).getmOptions().get(1));
            handleOptionAnswered(steps.get(stepIndex).getmOptions().get(1));
            setNextButtonEnabled(steps.get(stepIndex).isEnableNext());
            if (steps.get(stepIndex).getmOptions().get(1).getRight() == 1) {
                playResultSound(1);
            } else {
                playResultSound(0);
            }
            showRightAnswerDelayed();
        }
    }

    /**
     * Same flow as selectOptionA for the third option, and it needs at least three options.
     */
    void selectOptionC() {

        if (steps.get(stepIndex).isEnableNext()) {
            return;
        }

        if (steps.get(stepIndex).getmOptions().size() >= 3) {
            steps.get(stepIndex).getmOptions().get(2).ANS_STATUS = steps.get(stepIndex).getmOptions().get(2).getRight() == 1 ? 1 : 2;
            optionCView.loadDatas(steps.get(stepIndex).getmOptions().get(2));
            steps.get(stepIndex).addRecorderType(steps.get(stepIndex).getmOptions().get(2));
            handleOptionAnswered(steps.get(stepIndex).getmOptions().get(2));

            setNextButtonEnabled(steps.get(stepIndex).isEnableNext());
            if (steps.get(stepIndex).getmOptions().get(2).getRight() == 1) {
                playResultSound(1);
            } else {
                playResultSound(0);
            }
            showRightAnswerDelayed();
        }
    }

    void handleOptionAnswered(AnswerOptionModel option) {
        if (option.ANS_STATUS == 1) {
            steps.get(stepIndex).getUnSelectedOptions().size();
        } else {
            int wtq = option.ANS_STATUS;
        }
    }

    /**
     * 如果当看到对的答案，且没有答对，则延迟显示对的答案
     */
    void showRightAnswerDelayed() {

        // This acts only when the step is finished but was not answered right. After 500 ms, the
        // first unselected option with getRight() equal to 1 is animated and marked 1. The
        // Runnable reads stepIndex when it runs, not when it was posted.
        if (steps.get(stepIndex).isEnableNext() && steps.get(stepIndex).getStepState() != ANSWER_RESULT_RIGHT) { // 已经答对，就不做处理了
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<AnswerOptionModel> unSelectedOptions = steps.get(stepIndex).getUnSelectedOptions();
                    for (int i = 0; i < unSelectedOptions.size(); i++) {
                        AnswerOptionModel option = unSelectedOptions.get(i);
                        if (option.getRight() == 1) {
                            // 选中了正解的题目
                            AnswerOptionTextView view = getOptionView(option);
                            Animation anim = AnimationUtils.loadAnimation(DDAnswerDetailActivity.this, R.anim.dd_answer_right_answer);
                            view.startAnimation(anim);
                            option.ANS_STATUS = 1;
                            view.loadDatas(option);
                            break;
                        }
                    }
                }
            }, 500);
        }
    }

    void goToNextStep() {

        // Each tap moves one question forward: 0 goes to 1 and shows the second title, and 1 goes
        // to 2 and shows the third.
        stepIndex++;
        if (stepIndex == 2) { // 最后一道题
            stepIndex = 2;
            nextButton.setText(getString(R.string.dd_answer_skill_ending));
            // At the last question, the next button's listener is replaced. Later taps post the
            // answers and skip onClick entirely, so stepIndex never goes past 2 through this
            // button.
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    answerController.postAnswer();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        switch (stepIndex) {
            case 0:
                setToolbar(getString(R.string.dd_answer_first_answer));
                showCurrentStep();
                break;
            case 1:
                setToolbar(getString(R.string.dd_answer_second_answer));
                showCurrentStep();
                break;
            case 2:
                setToolbar(getString(R.string.dd_answer_third_answer));
                showCurrentStep();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed to show the exit dialog; repeated key events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按下的如果是BACK，同时没有重复
            answerController.showExitTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getTopicSource() {
        return topicSource;
    }

    public String getTopicRelaPid() {
        return topicRelaPid;
    }


    public String getTopicType() {
        return topicType;
    }

    /**
     * This returns the live list itself, so changes made through it are seen by every method here.
     */
    public List<StepModel> getStepsList() {
        return steps;
    }

    public void showOrHideSkillsDashBoard() {
        // skillPanel is set only in initSkills, so this must not run before bindDatas.
        skillPanel.show(getWindow().getDecorView(), this);
    }

    void initSkills(AnswerListBean bean) {
        skillPanel = new SkillPopup();
        // Tapping a skill item tries to use that skill and then calls the panel's show method
        // again.
        skillPanel.setup(new SkillAdapter.ISkillAdapterHandler() {
            @Override
            public void onSkillItemClick(int groupPosition, int itemPosition, SkillModel model) {
                useSkill(model);
                showOrHideSkillsDashBoard();
            }
        }, bean, this, new View(this));
        // The adapter taken from the popup is what tickSkills and onSkillUsed iterate; until it is
        // set, both of them do nothing.
        skillAdapter = skillPanel.getAdapter();
    }


    void useSkill(final SkillModel skill) {

        // 1. cooling coolTime 但是锁状态中
        if (!skill.checkEnable()) {
            return;
        }

        // key_skills_used holds comma-joined skill pids. A skill whose pid is not in it gets the
        // tips box first, and its pid is appended when the tips are shown, not when they are
        // confirmed. For example, a stored ",1001" becomes ",1001,1002" after skill 1002 is first
        // picked.
        PreferenceStore preferenceStore = new PreferenceStore(this, "dd.juvenile.config");
        String skills = preferenceStore.getString("key_skills_used");

        // 2. 如果在本地没有记录到使用过
        if (!skills.contains("" + skill.getSkillPid())) {
            skillTipsBox = new SkillTipsBox(skill, this, new SkillTipsBox.IOnListernerHandler() {
                @Override
                public void onConfirm(SkillModel skill1) {
                    // 3. 如果可以使用
                    if (!skill1.checkEnable()) {
                        return;
                    }
                    // The skill is stored before the request so that onSkillUsed knows which
                    // effect to apply when the reply arrives.
                    pendingSkill = skill1;
                    answerController.useSkill(pendingSkill);
                }

                @Override
                public void onCancle() {

                }
            });
            skillTipsBox.showTips(skill);
            preferenceStore.putString("key_skills_used", skills + "," + skill.getSkillPid());
        } else {
            // 2. 如果是已经使用过
            pendingSkill = skill;
            answerController.useSkill(pendingSkill);
        }

    }

    void eliminateWrongOption(SkillModel skillModel) {
        // This acts only while all three options of the current step are still unselected. One
        // unselected wrong option is marked 3, redrawn, recorded on the step and kept as the
        // step's skill error option.
        if (steps.get(stepIndex).getUnSelectedOptions().size() == 3) {
            AnswerOptionModel wtq = steps.get(stepIndex).getUnselectedErrorAnswerOption();
            if (wtq != null) {
                steps.get(stepIndex).setmSkillErrorOption(wtq);
                wtq.ANS_STATUS = 3;    // 排除答案状态
                getOptionView(wtq).loadDatas(wtq);
                steps.get(stepIndex).addRecorderType(wtq);
            }
            stepBar.loadDatas(steps, stepIndex);
        }
    }

    void resetOptions(SkillModel skillModel) {
        // This acts only after at least one option of the step has been chosen. It resets the
        // step, redraws every option the step then reports as unselected, and disables the next
        // button again.
        if (steps.get(stepIndex).getUnSelectedOptions().size() != 3) {
            steps.get(stepIndex).reset();
            stepBar.loadDatas(steps, stepIndex);
            for (int i = 0; i < steps.get(stepIndex).getUnSelectedOptions().size(); i++) {
                getOptionView(steps.get(stepIndex).getUnSelectedOptions().get(i)).loadDatas(steps.get(stepIndex).getUnSelectedOptions().get(i));
            }
            setNextButtonEnabled(false);
        }
    }

    /**
     * Linear search over the adapter's items; returns null when no skill has that pid.
     */
    SkillModel findSkillByPid(int pid) {
        for (int i = 0; i < skillAdapter.getItems().size(); i++) {
            if (skillAdapter.getItems().get(i).getSkillPid() == pid) {
                return skillAdapter.getItems().get(i);
            }
        }
        return null;
    }

    void onSkillUsed(UseSkillWrapBean wrapBean) {
        if (skillAdapter == null) {
            return;
        }

        // The timer is stopped while cool times are replaced, then restarted only when not paused,
        // because onResume restarts it otherwise. This keeps a single timer subscription.
        stopTimer();

        for (int i = 0; i < skillAdapter.getItems().size(); i++) {
            SkillModel model = skillAdapter.getItems().get(i);
            // Cool times come from the reply's map, keyed by the pid written as a string.
            model.setCoolTIme(wrapBean.getSkillCDs().get("" + model.getSkillPid()));
        }
        skillAdapter.notifyDataSetChanged();
        if (pauseTime == 0) {
            startTimer();
        }

        // 一个成功的技能
        if (wrapBean.getFlag() == 100) {
            if (pendingSkill.getSkillPid() == 1001) {
                eliminateWrongOption(pendingSkill);
            } else if (pendingSkill.getSkillPid() == 1002) {
                resetOptions(pendingSkill);
            } else if (pendingSkill.getSkillPid() == 1005) {
                handleSkill1005(pendingSkill);
            }
        }
    }

    void handleSkill1005(SkillModel skillModel) {
    }

    AnswerOptionTextView getOptionView(AnswerOptionModel option) {
        // Options are matched by id: "A" gives view A, "B" gives view B, and any other id, null
        // included, gives view C.
        if ("A".equals(option.getOptionId())) {
            return optionAView;
        } else if ("B".equals(option.getOptionId())) {
            return optionBView;
        }
        return optionCView;
    }

    void startCountdown() {

        // Emits once per second and is observed on the main thread, so onTick may touch views;
        // ticks that arrive while one is still being handled are dropped.
        countdownObservable = Flowable.interval(1, TimeUnit.SECONDS);
        countdownDisposable = countdownObservable
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) throws Exception {
                        countdownSeconds--;
                        // The bubble is hidden and the subscription disposed either when the
                        // seconds run out or once stopCountdown has cleared countdownEnabled.
                        if (!countdownEnabled || countdownSeconds <= 0) {
                            bubbleLayout.setVisibility(View.GONE);
                            stopCountdown();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    void stopCountdown() {
        // The flag is cleared as well as disposing, so any later countdown tick hides the bubble
        // immediately.
        countdownEnabled = false;

        if (countdownDisposable != null
                && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    void startTimer() {
        // Each call makes a new subscription and overwrites timerDisposable, so callers stop any
        // running timer first; otherwise the older one keeps ticking with no handle left.
        timerObservable = Flowable.interval(1, TimeUnit.SECONDS);
        timerDisposable = timerObservable
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) throws Exception {
                        tickSkills();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    void stopTimer() {
        // Safe to call repeatedly; it disposes only a subscription that is still live.
        if (timerDisposable != null
                && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    void tickSkills() {

        // Runs once per timer second and once per second replayed in onResume. Every skill's time
        // is counted down, then its local availability is recomputed from the current step before
        // the list is redrawn once.
        if (skillAdapter != null) {

            for (int i = 0; i < skillAdapter.getItems().size(); i++) {

                SkillModel model = skillAdapter.getItems().get(i);

                skillAdapter.getItems().get(i).subTimeCount();

                if (model.getSkillPid() == 1001) {
                    // Skill 1001 is available only while no option of the current step has been
                    // chosen.
                    if (steps.get(stepIndex).getUnSelectedOptions().size() == 3) {
                        model.setLoc_enable(true);
                        model.checkEnable();
                    } else {
                        model.setLoc_enable(false);
                    }
                }

                if (model.getSkillPid() == 1002) {
                    // Skill 1002 is available only when the first recorded answer of the step has
                    // getRight() equal to 0.
                    if (steps.get(stepIndex).getRecorder().getRecorders().size() > 0) { // 已经有错误答案了
                        // 状态变化了，需要唤醒
                        model.setLoc_enable(steps.get(stepIndex).getRecorder().getRecorders().get(0).getRight() == 0);
                    } else {
                        model.setLoc_enable(false);
                    }
                }


                if (model.getSkillPid() == 1005) {

                    SkillModel model1 = findSkillByPid(1001);
                    SkillModel model2 = findSkillByPid(1002);

                    // Skill 1005 is unavailable only when both 1001 and 1002 have cool time 0 or
                    // less; it is available while either of them is still cooling.
                    if (model1.getCoolTime() <= 0 && model2.getCoolTime() <= 0) {
                        model.setLoc_enable(false);
                    } else {
                        model.setLoc_enable(true);
                    }
                }
            }


            skillAdapter.notifyDataSetChanged();
        }

    }

    void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        // The background and text color are switched together with the enabled state, so the
        // button looks disabled whenever it is.
        nextButton.setBackgroundResource(enabled ? R.drawable.btn_bg_big_normal : R.drawable.btn_bg_big_disable);
        nextButton.setTextColor(ContextCompat.getColor(self(), enabled ? R.color.white : R.color.dd_base_text_sub));
    }

    void playResultSound(int result) {
        // A new player is created for every answer and the previous one is released first, so only
        // the latest tap holds a player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        String audioAddress = "";
        // A result of 1 plays the right-answer asset; 0 plays the fail asset and also opens the
        // blood page route.
        if (result == 1) {
            audioAddress = "audio_right.mp3";
        } else if (result == 0) {
            audioAddress = "audio_fail.mp3";
            openBloodPage();
        }
        try {
            AssetFileDescriptor fileDescriptor = getAssets().openFd(audioAddress);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor is closed right after setDataSource, which the platform allows once
            // that call returns. prepare() then runs synchronously on the main thread before
            // playback starts.
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
