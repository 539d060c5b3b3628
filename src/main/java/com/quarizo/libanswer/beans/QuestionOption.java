package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a question. Text options have type/kind 0 and their text in content, image options
 * type/kind 1 and the image URL in content (or imageUrl). Connection options say their column in
 * side (0 left, 1 right). The state fields (selected, status, viewId, preMatchOption ...) change
 * while answering.
 */
public class QuestionOption extends BaseItem {

    @SerializedName("optPid")
    private String optPid = "";
    @SerializedName("pid")
    private String pid = "";
    @SerializedName("key")
    private String key = "";
    @SerializedName("type")
    private int type = 0;
    @SerializedName("kind")
    private int kind = 0;
    @SerializedName("side")
    private int side = 0;
    @SerializedName("content")
    private String content = "";
    @SerializedName("imageUrl")
    private String imageUrl = "";
    @SerializedName("connectType")
    private int connectType = 0;
    @SerializedName("optType")
    private int optType = 0;
    @SerializedName("groupId")
    private String groupId = "";
    /**
     * There is no setter; callers change the returned list itself.
     */
    @SerializedName("matchPid")
    private List<String> matchPid = new ArrayList<>();
    /**
     * This is serialized with the option, so the linked option is written out in full inside it.
     */
    @SerializedName("preMatchOption")
    private QuestionOption preMatchOption;
    @SerializedName("optionState")
    private int optionState = 0;

    /**
     * Defaults to 0 here but to -1 in QuestionGroupBean.
     */
    private int preTofillIndex = 0;
    /**
     * This is not transient, so it survives a JSON round trip. Status and viewId do not: after
     * parsing they are back at 0 and -1.
     */
    private boolean selected = false;
    /**
     * Inductive state: 0 free, 1 waiting for its partner, 2 matched.
     */
    private transient int status = 0;
    /**
     * Id of the option's place in a connection question (left 10, 12 ..., right 11, 13 ...).
     */
    private transient int viewId = -1;

    public String getOptPid() {
        return optPid;
    }

    public void setOptPid(String optPid) {
        this.optPid = optPid;
    }

    /**
     * The option's pid; options that only carry an optPid answer with it.
     */
    public String getPid() {
        // If pid is null or empty, optPid is used. For example, pid "" with optPid "a1" gives
        // "a1". With both empty the result is "".
        return pid == null || pid.isEmpty() ? optPid : pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** How the option shows: 0 text, 1 image (its type). */
    public int getShowType() {
        // This returns the type and never looks at kind.
        return type;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The text of the option (its content). */
    public String getText() {
        return content;
    }

    /** The image of a picture option: imageUrl, else content. */
    public String getImageUrl() {
        // An empty or null imageUrl falls back to content, so text in content would be returned as
        // the image.
        return imageUrl == null || imageUrl.isEmpty() ? content : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getMatchPid() {
        return matchPid;
    }

    public int getConnectType() {
        return connectType;
    }

    public int getOptType() {
        return optType;
    }

    public QuestionOption getPreMatchOption() {
        return preMatchOption;
    }

    public void setPreMatchOption(QuestionOption preMatchOption) {
        this.preMatchOption = preMatchOption;
    }

    public int getOptionState() {
        return optionState;
    }

    public void setOptionState(int optionState) {
        this.optionState = optionState;
    }

    public int getPreTofillIndex() {
        return preTofillIndex;
    }

    public void setPreTofillIndex(int preTofillIndex) {
        this.preTofillIndex = preTofillIndex;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Same as selected (the vertical choice list calls it checked). */
    public boolean isChecked() {
        // checked and selected share one field, so setting either changes both.
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    /** The id a connection line ends at: the option's viewId. */
    public int getOptionId() {
        // This stays -1 until setViewId runs, so lines cannot be placed for an option before that.
        return viewId;
    }

    /** What an inductive answer reports for this option: its pid. */
    public String getResultValue() {
        // It follows getPid's fallback to optPid.
        return getPid();
    }

    /** Text of the option as a tag. */
    public String getTagContent() {
        return content;
    }

    /** Look of the option as a tag: its status (0 free, 1 waiting, 2 matched). */
    public int getTagOptionType() {
        return status;
    }
}
