package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * One selectable option. Its state fields are changed through setters during answering, while the
 * remaining fields come only from Gson.
 */
public class QuestionOption extends BaseItem {
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("optPid")
    private String optPid = "";
    @SerializedName("key")
    private String key = "";
    @SerializedName("connectType")
    private int connectType = 0;
    @SerializedName("optType")
    private int optType = 0;
    @SerializedName("groupId")
    private String groupId = "";
    @SerializedName("matchPid")
    private List<String> matchPid;
    @SerializedName("preMatchOption")
    private QuestionOption preMatchOption;
    @SerializedName("optionState")
    private int optionState = 0;
    /**
     * Defaults to 0 here but to -1 in QuestionGroupBean, so the two defaults are not
     * interchangeable.
     */
    private int preTofillIndex = 0;
    /**
     * Holds selection state and is not annotated, but Gson still reads and writes it under the key
     * "selected".
     */
    private boolean selected = false;


    public String getOptPid() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -2012377365, new Object[0])) {
            return (java.lang.String) QuestionOption.$ddIncementalChange.accessDispatch(this, -2012377365);
        }
        return this.optPid;
    }

    public String getKey() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 382018416, new Object[0])) {
            return (java.lang.String) QuestionOption.$ddIncementalChange.accessDispatch(this, 382018416);
        }
        return this.key;
    }

    public List<String> getMatchPid() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1844841060, new Object[0])) {
            return (List) QuestionOption.$ddIncementalChange.accessDispatch(this, 1844841060);
        }
        return this.matchPid;
    }

    public int getConnectType() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -1625027704, new Object[0])) {
            return ((java.lang.Number) QuestionOption.$ddIncementalChange.accessDispatch(this, -1625027704)).intValue();
        }
        return this.connectType;
    }

    public int getOptType() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1402723665, new Object[0])) {
            return ((java.lang.Number) QuestionOption.$ddIncementalChange.accessDispatch(this, 1402723665)).intValue();
        }
        return this.optType;
    }

    public QuestionOption getPreMatchOption() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1896492865, new Object[0])) {
            return (com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption) QuestionOption.$ddIncementalChange.accessDispatch(this, 1896492865);
        }
        return this.preMatchOption;
    }

    public void setPreMatchOption(QuestionOption preMatchOption) {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1000799967, new Object[]{preMatchOption})) {
            QuestionOption.$ddIncementalChange.accessDispatch(this, 1000799967, preMatchOption);
            return;
        }
        this.preMatchOption = preMatchOption;
    }

    public int getOptionState() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1754051936, new Object[0])) {
            return ((java.lang.Number) QuestionOption.$ddIncementalChange.accessDispatch(this, 1754051936)).intValue();
        }
        return this.optionState;
    }

    public void setOptionState(int optionState) {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1292304450, new Object[]{new Integer(optionState)})) {
            QuestionOption.$ddIncementalChange.accessDispatch(this, 1292304450, new Integer(optionState));
            return;
        }
        this.optionState = optionState;
    }

    public int getPreTofillIndex() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -818322026, new Object[0])) {
            return ((java.lang.Number) QuestionOption.$ddIncementalChange.accessDispatch(this, -818322026)).intValue();
        }
        return this.preTofillIndex;
    }

    public void setPreTofillIndex(int preTofillIndex) {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, 1175982028, new Object[]{new Integer(preTofillIndex)})) {
            QuestionOption.$ddIncementalChange.accessDispatch(this, 1175982028, new Integer(preTofillIndex));
            return;
        }
        this.preTofillIndex = preTofillIndex;
    }

    /**
     * Only a setter exists, so groupId is written here but never read through an accessor.
     */
    public void setGroupId(String groupId) {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            QuestionOption.$ddIncementalChange.accessDispatch(this, -1538857527, groupId);
            return;
        }
        this.groupId = groupId;
    }

    public boolean isSelected() {
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -142949080, new Object[0])) {
            return ((java.lang.Boolean) QuestionOption.$ddIncementalChange.accessDispatch(this, -142949080)).booleanValue();
        }
        return this.selected;
    }

    public void setSelected(boolean selected) {
        // The flag is boxed for the patch hook. A patched getter must return a Boolean for the
        // booleanValue call to work.
        if ( QuestionOption.$ddIncementalChange != null && QuestionOption.$ddIncementalChange.isNeedPatch(this, -1132778136, new Object[]{new Boolean(selected)})) {
            QuestionOption.$ddIncementalChange.accessDispatch(this, -1132778136, new Boolean(selected));
            return;
        }
        this.selected = selected;
    }
}
