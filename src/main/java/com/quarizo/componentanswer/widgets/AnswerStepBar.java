/*
 * Draws a three-step progress bar of step icons joined by two divider lines, and builds the step
 * data it shows. createStepList turns a list of topics into StepModel objects with lettered
 * AnswerOptionModel options and image models. loadDatas accepts exactly three of those steps plus
 * the current step and then redraws. The state methods chain, third calling second calling first,
 * so each redraws the earlier steps before drawing its own icon and coloring the line before it.
 */
package com.quarizo.componentanswer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.ui.answer.beans.TopicConfig;
import com.quarizo.componentanswer.ui.answer.beans.TopicImageItem;
import com.quarizo.componentanswer.ui.answer.beans.TopicList;
import com.quarizo.componentanswer.ui.answer.beans.TopicOptionItem;
import com.quarizo.libbase.widget.common.DDImageView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/*************************
 * @Description: 答题卡的步骤自定义view
 *************************/

public class AnswerStepBar extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index of the step being answered, 0 to 2; the icons are redrawn only when loadDatas sets it.
     */
    @Expose
    @SerializedName("mCurrentStep")
    int mCurrentStep = 0;//当前步骤 从0 开始。

    /**
     * Holds three steps once loadDatas has accepted data; the state methods read positions 0 to 2
     * directly and are reached only after that size check.
     */
    @Expose
    @SerializedName("mSteps")
    List<StepModel> mSteps = new ArrayList<>();

    View rootView;

    private DDImageView firstStep;
    private DDImageView secondStep;
    private DDImageView thridStep;
    private DDImageView secondLine;
    private DDImageView firstLine;

    public AnswerStepBar(Context context) {
        this(context, null);
    }

    public AnswerStepBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerStepBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_step_bar, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        firstStep = (DDImageView) rootView.findViewById(R.id.first_step);
        secondStep = (DDImageView) rootView.findViewById(R.id.second_step);
        thridStep = (DDImageView) rootView.findViewById(R.id.thrid_step);
        firstLine = (DDImageView) rootView.findViewById(R.id.first_line);
        secondLine = (DDImageView) rootView.findViewById(R.id.second_line);
        addView(rootView);
    }

    /**
     * A list whose size is not three is ignored, leaving the old steps and current step in place.
     * The list is copied before mSteps is cleared so that passing mSteps itself, as getmSteps
     * returns it, does not empty the data before it is re-added. A current step outside 0 to 2 is
     * stored but nothing is redrawn.
     */
    public void loadDatas(List<StepModel> datas, int mCurrentStep) {
         if (PatchProxy.proxy(new Object[]{datas,mCurrentStep},this,changeQuickRedirect,false,2208,new Class[]{List.class,int.class}, Void.TYPE).isSupported){
            return;
        }
        if (datas.size() != 3) {
            return;
        }
        List<StepModel> copy = new ArrayList<>(datas);
        mSteps.clear();
        mSteps.addAll(copy);
        this.mCurrentStep = mCurrentStep;
        switch (this.mCurrentStep) {
            case 0:
                setFirstStepState();
                break;

            case 1:
                setSecondStepState();
                break;

            case 2:
                setThirdStepState();
                break;

            default:
                break;
        }
    }

    /**
     * 把题目转换为答题卡
     */
    public static List<StepModel> createStepList(List<TopicList> topics, TopicConfig config) {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{topics,config},null,changeQuickRedirect,true,2209,new Class[]{List.class,TopicConfig.class}, List.class);
          if (result.isSupported){
              return (List<StepModel>) result.result;
          }
        // Each topic i becomes a StepModel with index i. Its options get the letters A, B and C by
        // position, the default status and answerIndex i; a fourth or later option keeps the
        // default optionId. Example: two topics of three options give two steps whose options
        // carry answerIndex 0 and 1. The result may have any length, while loadDatas accepts only
        // three.
        List<StepModel> steps = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            StepModel stepModel = new StepModel();
            stepModel.setIndex(i);
            stepModel.setConfig(config);
            TopicList tp = topics.get(i);
            stepModel.setTopicPid(tp.getTopicPid() + "");
            stepModel.setTopicDescribe(tp.getTopicDescribe());
            List<AnswerOptionModel> options = new ArrayList<>();
            for (int j = 0; j < tp.parseTopicOption().getOption().size(); j++) {
                AnswerOptionModel model = new AnswerOptionModel();
                TopicOptionItem topicOptionItem = (TopicOptionItem) tp.parseTopicOption().getOption().get(j);
                model.setContent(topicOptionItem.getContent());
                model.setANS_STATUS(AnswerOptionTextView.ANSWER_TEXT_VIEW_DEFAULT);
                model.setRight(topicOptionItem.getRight());
                if (j == 0) {
                    model.setOptionId("A");
                } else if (j == 1) {
                    model.setOptionId("B");
                } else if (j == 2) {
                    model.setOptionId("C");
                }
                model.setIndex(j);
                model.setId(topicOptionItem.getId());
                options.add(model);
                // answerIndex is set after the option is added, which still reaches the listed
                // entry because the list holds the same object.
                model.setAnswerIndex(i);
            }

            List<StepImageModel> imageModels = new ArrayList<>();
            for (int m = 0; m < tp.parseTopicImages().getImages().size(); m++) {
                TopicImageItem topicImageItem = (TopicImageItem) tp.parseTopicImages().getImages().get(m);
                StepImageModel model = new StepImageModel();
                model.setContent(topicImageItem.getContent());
                imageModels.add(model);
            }
            stepModel.setImages(imageModels);
            stepModel.setmOptions(options);
            steps.add(stepModel);
        }
        return steps;
    }

    /**
     * Step state 0 shows the current or default icon and an empty line; states 1 and 2 show the
     * checked or error icon and color the line; any other value leaves the icon and line as they
     * were. The second and third steps and the second line are always reset here, and the later
     * state methods redraw them afterwards.
     */
    void setFirstStepState() {
          if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2210,new Class[]{}, Void.TYPE).isSupported){
              return;
          }
        StepModel model = mSteps.get(0);
        if (model.getStepState() == 0) {
            // The current icon appears only when step 0 is current; when reached through the
            // second or third state, mCurrentStep is 1 or 2, so a first step in state 0 shows its
            // default icon.
            firstStep.setBackgroundResource(mCurrentStep == 0 ? R.mipmap.dd_answer_first_current
                    : R.mipmap.dd_answer_first_step_default);
            firstLine.setBackgroundResource(R.mipmap.dd_answer_empty_divider);
        } else if (model.getStepState() == 1) {
            firstStep.setBackgroundResource(R.mipmap.dd_answer_first_step_checked);
            firstLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
        } else if (model.getStepState() == 2) {
            firstStep.setBackgroundResource(R.mipmap.dd_answer_first_step_error);
            firstLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
        }
        secondStep.setBackgroundResource(R.mipmap.dd_answer_second_step_default);
        secondLine.setBackgroundResource(R.mipmap.dd_answer_empty_divider);
        thridStep.setBackgroundResource(R.mipmap.dd_answer_third_step_default);
    }

    /**
     * The first line is set to the empty divider here and then colored at the end regardless, so
     * once the second step is reached it is always drawn in the app color.
     */
    void setSecondStepState() {
          if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2211,new Class[]{}, Void.TYPE).isSupported){
              return;
          }
        setFirstStepState();

        StepModel model = mSteps.get(1);
        firstLine.setBackgroundResource(R.mipmap.dd_answer_empty_divider);
        if (model.getStepState() == 0) {
            secondStep.setBackgroundResource(mCurrentStep == 1 ? R.mipmap.dd_answer_second_current
                    : R.mipmap.dd_answer_second_step_default);
            secondLine.setBackgroundResource(R.mipmap.dd_answer_empty_divider);
        } else if (model.getStepState() == 1) {
            secondStep.setBackgroundResource(R.mipmap.dd_answer_second_step_checked);
            secondLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
        } else if (model.getStepState() == 2) {
            secondStep.setBackgroundResource(R.mipmap.dd_answer_second_step_error);
            secondLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
        }

        firstLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
    }

    /**
     * Example: steps in states 1, 2 and 0 with mCurrentStep 2 give a checked first icon, an error
     * second icon, the current third icon and both lines in the app color.
     */
    void setThirdStepState() {
          if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2212,new Class[]{}, Void.TYPE).isSupported){
              return;
          }
        setSecondStepState();

        StepModel model = mSteps.get(2);
        if (model.getStepState() == 0) {
            thridStep.setBackgroundResource(mCurrentStep == 2 ? R.mipmap.dd_answer_third_current
                    : R.mipmap.dd_answer_third_step_default);
        } else if (model.getStepState() == 1) {
            thridStep.setBackgroundResource(R.mipmap.dd_answer_third_step_checked);
        } else if (model.getStepState() == 2) {
            thridStep.setBackgroundResource(R.mipmap.dd_answer_third_step_error);
        }

        secondLine.setBackgroundColor(getContext().getResources().getColor(R.color.dd_base_app));
    }

    public int getmCurrentStep() {
        return mCurrentStep;
    }

    /**
     * Stores the value without redrawing; call loadDatas to update the icons.
     */
    public void setmCurrentStep(int mCurrentStep) {
        this.mCurrentStep = mCurrentStep;
    }

    public List<StepModel> getmSteps() {
        return mSteps;
    }

    /**
     * Replaces the list reference without the size check or redraw that loadDatas applies.
     */
    public void setmSteps(List<StepModel> mSteps) {
        this.mSteps = mSteps;
    }
}
