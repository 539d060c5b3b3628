/*
 * Holds one skill as parsed by Gson from the JSON keys in its annotations, plus a local cooldown
 * countdown. enable, coolTime and loc_enable together decide usability in checkEnable. coolTime is
 * the remaining cooldown, stepped down by subTimeCount, and getRestTimePercent compares it with
 * the full skillCoolTime to drive a progress bar. skillPid selects one of the three TYPE_
 * constants.
 */
package com.quarizo.componentanswer.widgets.skills;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SkillModel extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 排除错误答案
     */
    public static final int TYPE_DELETE_ERROR = 1001;
    /**
     * 答错问题重答
     */
    public static final int TYPE_REANSWER = 1002;
    /**
     * 减少冷却时间
     */
    public static final int TYPE_ADD_CD_TIME = 1005;

    @Expose
    @SerializedName("id")
    private String id="";
    @Expose
    @SerializedName("skillName")
    private String name="";
    @Expose
    @SerializedName("skillDescribe")
    private String desc="";
    @Expose
    @SerializedName("mark")
    private String mark="";
    /**
     * 1 means the skill is available; any other value makes checkEnable false.
     */
    @Expose
    @SerializedName("enable")
    private int enable=0;
    /**
     * Remaining cooldown; 0 means ready. SkillViewItem shows it with an S suffix.
     */
    @Expose
    @SerializedName("coolTime")
    private int coolTime=0;
    @Expose
    @SerializedName("rest_time")
    private String rest_time="";


    /**
     * Local switch that starts true; when false, the skill is unusable even with enable 1 and no
     * cooldown.
     */
    @Expose
    @SerializedName("loc_enable")
    private boolean loc_enable=true;


    /**
     * Starts as TYPE_DELETE_ERROR until set.
     */
    @Expose
    @SerializedName("skillPid")
    private int skillPid=TYPE_DELETE_ERROR;
    public int getSkillPid() {
        return skillPid;
    }

    public void setSkillPid(int skillPid) {
        this.skillPid = skillPid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * True only when all three conditions hold: for example, enable 1, coolTime 3 and loc_enable
     * true gives false until coolTime reaches 0.
     */
    public boolean checkEnable() {
        return enable == 1&&coolTime==0&&loc_enable ;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getCoolTime() {
        return coolTime;
    }
    public void setCoolTIme(int coolTime){
        this.coolTime=coolTime;
    }
    public String getRest_time() {
        return rest_time;
    }

    public void setRest_time(String rest_time) {
        this.rest_time = rest_time;
    }

    /**
     * Steps down by one per call and clamps at zero: 2 becomes 1, then 0, then stays 0. A negative
     * value is reset to 0.
     */
    public void subTimeCount() {
        if(coolTime>0){
            coolTime--;
        }else{
            coolTime=0;
        }
    }

    public boolean isLoc_enable() {
        return loc_enable;
    }

    public void setLoc_enable(boolean loc_enable) {
        this.loc_enable = loc_enable;
    }

    public int getSkillCoolTime() {
        return skillCoolTime;
    }

    public void setSkillCoolTime(int skillCoolTime) {
        this.skillCoolTime = skillCoolTime;
    }
    /**
     * Full cooldown length, used as the denominator in getRestTimePercent.
     */
    @Expose
    @SerializedName("skillCoolTime")
    private int skillCoolTime=0;
     /**
      * Returns the elapsed share of the cooldown as a whole percent. For skillCoolTime 10 and
      * coolTime 3, (10 - 3) / 10 = 0.7 gives 70, and coolTime 10 gives 0. The cast truncates, so 1
      * elapsed of 3 gives 33. With skillCoolTime 0 it returns 10 instead of dividing by zero.
      */
     public int getRestTimePercent(){
         if (skillCoolTime==0) {
             return 10;
         } else {
             double restRatio = (skillCoolTime - coolTime + 0.0) / skillCoolTime;
             return (int) (restRatio * 100);
         }

     }

}
