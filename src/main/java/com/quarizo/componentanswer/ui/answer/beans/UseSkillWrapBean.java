/*
 * Holds the reply to a skill-use request: a status flag compared against the STATUS constants, a
 * map of Integer values keyed by string under skillCDs, and a message. Gson fills the fields from
 * the reply, and the defaults below apply when keys are missing.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 使用技能bean
 *
 */

public class UseSkillWrapBean extends BaseBean {

    /**
     * 使用成功
     */
    public static final int STATUS_SUCCESS = 100;

    /**
     * 使用失败
     */
    public static final int STATUS_FAIL = 201;

    /**
     * 技能冷却中
     */
    public static final int STATUS_COLD = 202;

    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("skillCDs")
    private Map<String, Integer> skillCDs;
    /**
     * Defaults to STATUS_COLD, so a reply without a flag key reads as 202, not as success.
     */
    @Expose
    @SerializedName("flag")
    private Integer flag = STATUS_COLD;
    /**
     * Public as well as exposed through the getter; only the getter applies the empty-string
     * prefix.
     */
    @Expose
    @SerializedName("skillMsg")
    public String skillMsg = "";

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Map<String, Integer> getSkillCDs() {
        return skillCDs;
    }

    public void setSkillCDs(Map<String, Integer> skillCDs) {
        this.skillCDs = skillCDs;
    }

    public String getSkillMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2061, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenating with an empty string makes a null message come back as the text "null" and
        // otherwise returns the same characters.
        return "" + skillMsg;
    }

    public void setSkillMsg(String skillMsg) {
        this.skillMsg = skillMsg;
    }

}
