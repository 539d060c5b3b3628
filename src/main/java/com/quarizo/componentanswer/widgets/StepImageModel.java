/*
 * Holds one image entry's content string, which is Gson-exposed and parcelled as a single string.
 * StepModel.getImages discards entries whose content is null or empty.
 */
package com.quarizo.componentanswer.widgets;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepImageModel extends BaseBean implements Parcelable{
    @Expose
    @SerializedName("content")
    private String content = "";

    public StepImageModel(){

    }

    /**
     * Reads the one string that writeToParcel writes; the two must stay in step if fields are
     * added.
     */
    public StepImageModel(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    /**
     * Accepts null, and StepModel.getImages then removes such an entry.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepImageModel> CREATOR = new Creator<StepImageModel>() {
        @Override
        public StepImageModel createFromParcel(Parcel in) {
            return new StepImageModel(in);
        }

        @Override
        public StepImageModel[] newArray(int size) {
            return new StepImageModel[size];
        }
    };
}
