/*
 * Records the distinct answer options picked for one step and derives the step's state from them.
 * StepModel.addRecorderType feeds options in through addAnswer, and StepModel later reads getState
 * and getRecorders. Both fields are Gson-exposed and parcelled in a fixed order.
 */
package com.quarizo.componentanswer.widgets;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StepChooseRecorder extends BaseBean implements Parcelable {
    /**
     * Holds one of StepModel's STATE_ constants; it starts at STATE_DEFAULT and resetState puts it
     * back to 0.
     */
    @Expose
    @SerializedName("mState")
    private int state = 0;

    @Expose
    @SerializedName("recorders")
    private List<AnswerOptionModel> recorders = new ArrayList<>();

    public StepChooseRecorder() {
    }

    /**
     * Reads state and then the list, in the same order writeToParcel writes them, so the two must
     * change together.
     */
    public StepChooseRecorder(Parcel in) {
        state = in.readInt();
        recorders = new ArrayList<AnswerOptionModel>();
        in.readList(recorders, AnswerOptionModel.class.getClassLoader());
    }


    /**
     * Options already present by equals are skipped. Only the first and second distinct options
     * set state: the first gives STATE_DEFAULT when its ANS_STATUS is 3 and otherwise right or
     * error by getRight, the second gives right or error, and later ones leave it unchanged.
     * Example: a wrong option then a right one yields STATE_ERROR, then STATE_RIGHT.
     */
    public void addAnswer(AnswerOptionModel answerOptionModel) {
        if(!recorders.contains(answerOptionModel)){
            recorders.add(answerOptionModel);
            if(recorders.size() == 1){
                if(answerOptionModel.ANS_STATUS == 3) {
                    state = StepModel.STATE_DEFAULT;
                }else {
                    if (answerOptionModel.getRight() == 1) {
                        state = StepModel.STATE_RIGHT;
                    } else {
                        state = StepModel.STATE_ERROR;
                    }
                }
            }else if(recorders.size() == 2){
                if(answerOptionModel.getRight() == 1){
                    state = StepModel.STATE_RIGHT;
                }else{
                    state = StepModel.STATE_ERROR;
                }
            }
        }
    }

    /**
     * Matches by getId rather than equals, so a recorded option whose id is null throws here.
     */
    public boolean containsAnswer(AnswerOptionModel answerOptionModel) {
        for(int i = 0; i < recorders.size(); i++){
            if(recorders.get(i).getId().equals(answerOptionModel.getId())){
                return true;
            }
        }
        return false;
    }

    public List<AnswerOptionModel> getRecorders() {
        return recorders;
    }

    public int getState(){
        return state;
    }

    public void resetState(){
        state = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeList(recorders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepChooseRecorder> CREATOR = new Creator<StepChooseRecorder>() {
        @Override
        public StepChooseRecorder createFromParcel(Parcel in) {
            return new StepChooseRecorder(in);
        }

        @Override
        public StepChooseRecorder[] newArray(int size) {
            return new StepChooseRecorder[size];
        }
    };
}
