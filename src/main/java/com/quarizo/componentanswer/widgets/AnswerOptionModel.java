/*
 * Holds one answer option of a quiz topic (its text, letter label, position, id, right flag and
 * display status) and carries it through Gson JSON and Android Parcels.
 * AnswerStepBar.createStepList fills these from topic data. AnswerOptionTextView.loadDatas reads
 * the letter, text and ANS_STATUS to choose how the option looks. Parcelling writes and reads the
 * fields in one fixed order, so writeToParcel and the Parcel constructor must always be changed
 * together.
 */
package com.quarizo.componentanswer.widgets;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*************************
 * @Description: 答案ITEM的item model
 *************************/

public class AnswerOptionModel extends BaseBean implements Parcelable {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the guarded method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Display status read by AnswerOptionTextView.loadDatas as one of its ANSWER_TEXT_VIEW_*
     * values 0 to 3; any other value leaves that view's colors and icons unchanged.
     */
    @Expose
    @SerializedName("ANS_STATUS")
    public int ANS_STATUS = 0;//答案项状态

    @Expose
    @SerializedName("content")
    private String content = "";//答案项内容
    @Expose
    @SerializedName("optionId")
    private String optionId = "";//答案项描述 A B C
    @Expose
    @SerializedName("index")
    private int index = 0;//答案第几项
    @Expose
    @SerializedName("id")
    private String id = "";//答案id
    /**
     * Set by AnswerStepBar.createStepList to the topic's position in the list. The delete
     * animation compares it when it ends, to tell whether the view still shows the same topic.
     */
    @Expose
    @SerializedName("answerIndex")
    private int answerIndex = 0;//第几个答案 与Topic 中第几个对应。
    @Expose
    @SerializedName("right")
    private int right = 0;//是否为正确答案
    public AnswerOptionModel() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value into the wrong field.
     */
    public AnswerOptionModel(Parcel source) {
        super();

        ANS_STATUS = source.readInt();
        content = source.readString();
        optionId = source.readString();
        index = source.readInt();
        id = source.readString();
        right = source.readInt();
    }

    public int getANS_STATUS() {
        return ANS_STATUS;
    }

    public void setANS_STATUS(int ANS_STATUS) {
        this.ANS_STATUS = ANS_STATUS;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,false,2196,new Class[]{Parcel.class,int.class},Void.TYPE).isSupported){
            return;
        }
        dest.writeInt(ANS_STATUS);
        dest.writeString(content);
        dest.writeString(optionId);
        dest.writeInt(index);
        dest.writeString(id);
        dest.writeInt(right);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor unless a patch supplies the result;
     * newArray only sizes an array whose slots start as null.
     */
    public static final Creator<AnswerOptionModel> CREATOR = new Creator<AnswerOptionModel>() {
        @Override
        public AnswerOptionModel createFromParcel(Parcel source){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2197, new Class[]{Parcel.class}, AnswerOptionModel.class);
            if (result.isSupported) {
                return (AnswerOptionModel) result.result;
            }else {
                return new AnswerOptionModel(source);
            }
        }

        @Override
        public AnswerOptionModel[] newArray(int size) {
            return new AnswerOptionModel[size];
        }
    };

    public int getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

}
