/*
 * Models one answer step: its options, images, scoring config and a StepChooseRecorder of picks.
 * addRecorderType handles each pick. It sets scoreCount from TopicConfig on a right first or
 * second try, bumps answerCount and forwards the option to the recorder, whose state getStepState
 * exposes. reset clears picks, score and option statuses so the step can be retried, and
 * isEnableNext reads answerCount and the first recorded pick. Fields are Gson-exposed and
 * parcelled in a fixed order.
 */
package com.quarizo.componentanswer.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quarizo.componentanswer.ui.answer.beans.TopicConfig;
import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StepModel extends BaseBean implements Parcelable{

    /**
     * 默认状态
     */
    public static final int STATE_DEFAULT   =   0;
    /**
     * 正确
     */
    public static final int STATE_RIGHT     =   1;
    /**
     * 答错
     */
    public static final int STATE_ERROR     =   2;

    @Expose
    @SerializedName("topicPid")
    private String topicPid = "";

    @Expose
    @SerializedName("topicDescribe")
    private String topicDescribe = "";

    @Expose
    @SerializedName("recorder")
    private StepChooseRecorder recorder = new StepChooseRecorder();

    @Expose
    @SerializedName("scoreCount")
    private int scoreCount = 0;

    @Expose
    @SerializedName("answerCount")
    private int answerCount = 0;

    /**
     * Parcelled and Gson-exposed, but separate from the recorder's state that getStepState
     * returns.
     */
    @Expose
    @SerializedName("mState")
    public int mState=0;

    @Expose
    @SerializedName("index")
    private int index = 0;

    @Expose
    @SerializedName("mSkillErrorOption")
    AnswerOptionModel mSkillErrorOption=null;

    @Expose
    @SerializedName("mOptions")
    public List<AnswerOptionModel> mOptions =new ArrayList<AnswerOptionModel>();

    @Expose
    @SerializedName("images")
    private List<StepImageModel> images = new ArrayList<>();

    @Expose
    @SerializedName("config")
    private TopicConfig config;

    public StepModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go into both
     * at the same position.
     */
    public StepModel(Parcel in) {
        topicPid = in.readString();
        topicDescribe = in.readString();
        config = in.readParcelable(TopicConfig.class.getClassLoader());
        recorder = in.readParcelable(StepChooseRecorder.class.getClassLoader());
        scoreCount = in.readInt();
        answerCount = in.readInt();
        mState = in.readInt();
        index = in.readInt();
        mOptions = new ArrayList<>();
        in.readList(mOptions, AnswerOptionModel.class.getClassLoader());
        images = new ArrayList<>();
        in.readList(images, StepImageModel.class.getClassLoader());
    }

    public AnswerOptionModel getmSkillErrorOption() {
        return mSkillErrorOption;
    }

    public void setmSkillErrorOption(AnswerOptionModel mSkillErrorOption) {
        this.mSkillErrorOption = mSkillErrorOption;
    }
    /**
     * 获得错误但未选中的答案
     */
    public AnswerOptionModel getUnselectedErrorAnswerOption(){
        // Returns the first option in list order with ANS_STATUS 0 and getRight 0, or null if
        // there is none.
        for (int j=0;j<getmOptions().size();j++){
            if (getmOptions().get(j).ANS_STATUS == 0&&getmOptions().get(j).getRight()== 0){
                return getmOptions().get(j);
            }
        }
        return null;
    }
    /**
     * 获取当前正确答案
     */
    public  AnswerOptionModel  getCorrectAnswerOption(){
        // Returns the first option whose getRight is 1, or null; any later right options are never
        // returned.
        for (int j=0;j<getmOptions().size();j++){
            if (getmOptions().get(j).getRight()== 1){
                return getmOptions().get(j);
            }
        }
        return  null;
    }

    public String getTopicPid() {
        return topicPid;
    }

    public void setTopicPid(String topicPid) {
        this.topicPid = topicPid;
    }

    public String getTopicDescribe() {
        return topicDescribe;
    }

    public void setTopicDescribe(String topicDescribe) {
        this.topicDescribe = topicDescribe;
    }

    public TopicConfig getConfig() {
        return config;
    }

    public void setConfig(TopicConfig config) {
        this.config = config;
    }

    public void addCount(){
        answerCount++;
    }

    public int getCountStatus(){

        return answerCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public StepChooseRecorder getRecorder() {
        return recorder;
    }

    public void setRecorder(StepChooseRecorder recorder) {
        this.recorder = recorder;
    }
    public List<AnswerOptionModel> getmOptions() {
        return mOptions;
    }

    public void setmOptions(List<AnswerOptionModel> mOptions) {
        this.mOptions = mOptions;
    }

    public List<StepImageModel> getImages() {
        // Removes entries whose content is null or empty from the stored list itself before
        // returning it. They are gathered first and removed afterwards so the list is not changed
        // while it is being indexed. Example: contents "a", "", "b" leave two images.
        if(images != null){
            List<StepImageModel> waitDeleteList = new ArrayList<>();
            for(int i = 0; i < images.size(); i++){
                if(TextUtils.isEmpty(images.get(i).getContent())){
                    waitDeleteList.add(images.get(i));
                }
            }
            images.removeAll(waitDeleteList);
        }
        return images;
    }

    public void setImages(List<StepImageModel> images) {
        this.images = images;
    }

    /**
     * Builds a fresh list on each call holding the options with ANS_STATUS 0, in their original
     * order.
     */
    public List<AnswerOptionModel> getUnSelectedOptions(){
        List<AnswerOptionModel> unSelectedOptions = new ArrayList<>();
        for (int i=0;i<getmOptions().size();i++){
            if(getmOptions().get(i).ANS_STATUS ==0){
                unSelectedOptions.add(getmOptions().get(i));
            }
        }
        return unSelectedOptions;
    }



    public boolean addRecorderType(AnswerOptionModel answerOptionModel) {
        // A pick already recorded, matched by id, only reports its correctness and is not counted
        // or scored again.
        if (recorder.containsAnswer(answerOptionModel)) {
            return answerOptionModel.getRight() == 1;
        }

        // Only the first two counted picks can score, and only when the pick is right and config
        // yields a time-score object. Example: a wrong first pick leaves scoreCount 0 and
        // answerCount 1, then a right second pick sets the second-answer score.
        if (this.answerCount == 0) {
            if (answerOptionModel.getRight() == 1 && config != null && config.parseTopicTimeScore() != null) {
                this.scoreCount = config.parseTopicTimeScore().getFirstAnswerScore();
            }
        }else if(this.answerCount == 1){
            if (answerOptionModel.getRight() == 1 && config != null && config.parseTopicTimeScore() != null) {
                this.scoreCount = config.parseTopicTimeScore().getSecondAnswerScor();
            }
        }

        // An option with ANS_STATUS 3 is neither counted nor recorded, though the scoring above
        // may already have applied to it.
        if (answerOptionModel.ANS_STATUS != 3) {
            this.answerCount++;
            recorder.addAnswer(answerOptionModel);
        }

        return answerOptionModel.getRight() == 1;
    }

    public void reset(){
        // Clears only pick tracking, score and each option's ANS_STATUS; mState, index, options,
        // images and config are kept.
        this.answerCount = 0;
        this.scoreCount = 0;
        this.mSkillErrorOption=null;
        this.recorder.getRecorders().clear();
        this.recorder.resetState();
        for(int i=0;i<getmOptions().size();i++){
            getmOptions().get(i).ANS_STATUS= 0;
        }
    }

    public boolean isEnableNext(){
        // Returns true only when exactly one pick is counted and the first recorded pick's
        // ANS_STATUS is not 3. The recorder must hold at least one entry whenever answerCount is
        // 1, or get(0) throws.
        if(answerCount == 1 && this.getRecorder().getRecorders().get(0).ANS_STATUS== 3){
            return false;
        }


        if(answerCount == 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取当前题分数
     */
    public int getScoreCount() {
        return scoreCount;
    }

    /**
     * 设置当前分数
     */
    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    /**
     * 获取当前题状态
     */
    public int getStepState() {
        // Reads the recorder's state, not the mState field.
        return recorder.getState();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; config and recorder go through
        // writeParcelable.
        dest.writeString(topicPid);
        dest.writeString(topicDescribe);
        dest.writeParcelable(config, flags);
        dest.writeParcelable(recorder, flags);
        dest.writeInt(scoreCount);
        dest.writeInt(answerCount);
        dest.writeInt(mState);
        dest.writeInt(index);
        dest.writeList(mOptions);
        dest.writeList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepModel> CREATOR = new Creator<StepModel>() {
        @Override
        public StepModel createFromParcel(Parcel in) {
            return new StepModel(in);
        }

        @Override
        public StepModel[] newArray(int size) {
            return new StepModel[size];
        }
    };
}
