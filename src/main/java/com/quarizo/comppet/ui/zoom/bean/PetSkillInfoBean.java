/*
 * Holds one pet skill read from JSON by Gson and carries it between Android components as a
 * Parcelable. Eleven annotated fields map to fixed JSON keys and have only getters, while
 * currentLevel and enabled carry no Gson annotations and have setters. writeToParcel and the
 * Parcel constructor walk the same thirteen fields in the same order, which is what lets CREATOR
 * rebuild the same values; a new field must go into both at the same position. Getters and setters
 * read or store the field directly unless the static hook takes the call.
 */
package com.quarizo.comppet.ui.zoom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * <p>
 * desc   : 技能信息类
 * </p>
 */
public class PetSkillInfoBean extends BaseBean implements Parcelable {
    /**
     * Static hook: when it is set and isNeedPatch accepts the constant and arguments given,
     * accessDispatch answers the call in place of the method body.
     */
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("skillName")
    @Expose
    private String skillName;
    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0; callers
     * that unbox must check for null first.
     */
    @SerializedName("nextLevelEffect")
    @Expose
    private Integer nextLevelEffect;
    @SerializedName("skillCoolTime")
    @Expose
    private Integer skillCoolTime;
    @SerializedName("successRate")
    @Expose
    private Integer successRate;
    @SerializedName("nextLevelGrade")
    @Expose
    private Integer nextLevelGrade;
    @SerializedName("skillPid")
    @Expose
    private String skillPid;
    @SerializedName("fullLevel")
    @Expose
    private Integer fullLevel;
    @SerializedName("reduceTime")
    @Expose
    private Integer reduceTime;
    @SerializedName("skillDescribe")
    @Expose
    private String skillDescribe;
    @SerializedName("skillLevel")
    @Expose
    private Integer skillLevel;
    @SerializedName("increaseSuccessRate")
    @Expose
    private Integer increaseSuccessRate;
    /**
     * No Gson annotations; these two are changed through setCurrentLevel and setEnabled, and
     * enabled starts as false.
     */
    private Integer currentLevel;
    private boolean enabled;

    public Integer getNextLevelEffect() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1083758074, new Object[0])) {
            // When the hook takes the call, its Object result is cast to the getter's return type.
            return (Integer) $ddIncementalChange.accessDispatch(this, 1083758074);
        }


        return nextLevelEffect;
    }

    public Integer getSuccessRate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1237264773, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1237264773);
        }


        return successRate;
    }

    public String getSkillPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -428890615, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -428890615);
        }


        return skillPid;
    }

    public Integer getSkillLevel() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 98107095, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 98107095);
        }


        return skillLevel;
    }

    public String getSkillName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 852069619, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 852069619);
        }


        return skillName;
    }

    public String getSkillDescribe() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1638654413, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1638654413);
        }


        return skillDescribe;
    }

    public Integer getNextLevelGrade() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 683487722, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 683487722);
        }


        return nextLevelGrade;
    }

    public Integer getReduceTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1794902921, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1794902921);
        }


        return reduceTime;
    }

    public Integer getIncreaseSuccessRate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1653064103, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1653064103);
        }


        return increaseSuccessRate;
    }

    public Integer getFullLevel() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1340781101, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1340781101);
        }


        return fullLevel;
    }

    public Integer getCurrentLevel() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 9884066, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 9884066);
        }


        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 884493928, new Object[]{currentLevel})) {
            $ddIncementalChange.accessDispatch(this, 884493928, currentLevel);
            return;
        }

        this.currentLevel = currentLevel;
    }

    public boolean isEnabled() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -12599524, new Object[0])) {
            // The hook's result arrives boxed and is unboxed to a primitive boolean here.
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -12599524)).booleanValue();
        }


        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1213226364, new Object[]{enabled})) {
            $ddIncementalChange.accessDispatch(this, -1213226364, enabled);
            return;
        }

        this.enabled = enabled;
    }

    /**
     * Leaves every field null and enabled false, giving Gson an instance to fill.
     */
    public PetSkillInfoBean() {
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            // The hook's result is read through Number, so any numeric box converts to int.
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }


        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, flags})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, flags);
            return;
        }

        // Write order is the wire format: skillPid, skillLevel, skillName, skillCoolTime,
        // skillDescribe, nextLevelGrade, reduceTime, increaseSuccessRate, fullLevel, successRate,
        // nextLevelEffect, currentLevel, enabled.
        dest.writeString(this.skillPid);
        // writeValue tags the type before the value and writes a null marker for null, so a null
        // skillLevel comes back as null from readValue rather than 0.
        dest.writeValue(this.skillLevel);
        dest.writeString(this.skillName);
        dest.writeValue(this.skillCoolTime);
        dest.writeString(this.skillDescribe);
        dest.writeValue(this.nextLevelGrade);
        dest.writeValue(this.reduceTime);
        dest.writeValue(this.increaseSuccessRate);
        dest.writeValue(this.fullLevel);
        dest.writeValue(this.successRate);
        dest.writeValue(this.nextLevelEffect);
        dest.writeValue(this.currentLevel);
        // enabled is packed into one byte, 1 for true and 0 for false.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must mirror writeToParcel exactly; one misaligned read shifts every later field, and
     * two swapped Integer reads would go unnoticed. This constructor runs without a hook check.
     */
    protected PetSkillInfoBean(Parcel in) {
        this.skillPid = in.readString();
        this.skillLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skillName = in.readString();
        this.skillCoolTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skillDescribe = in.readString();
        this.nextLevelGrade = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reduceTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.increaseSuccessRate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fullLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.successRate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextLevelEffect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currentLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any non-zero byte reads back as true.
        this.enabled = in.readByte() != 0;
    }

    /**
     * Parcelable needs a static field named CREATOR; createFromParcel goes through createBean to
     * the Parcel constructor, and newArray goes through createBeanArray.
     */
    public static final Parcelable.Creator<PetSkillInfoBean> CREATOR = new Parcelable.Creator<PetSkillInfoBean>() {
        static DDIncementalChange $ddIncementalChange;
        @Override
        public PetSkillInfoBean createFromParcel(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[] { source })) {
                return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, 201685851, source);
            }
            return createBean(source);
        }

        @Override
        public PetSkillInfoBean[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[] { size })) {
                return (PetSkillInfoBean[]) $ddIncementalChange.accessDispatch(this, -1431839228, size);
            }
            return createBeanArray(size);
        }

        public PetSkillInfoBean createBean(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1826352827, new Object[] { source })) {
                return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, -1826352827, source);
            }
            com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean localPetSkillInfoBean = new com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean(source);
            return localPetSkillInfoBean;
        }

        public PetSkillInfoBean[] createBeanArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 9410940, new Object[] { size })) {
                return (PetSkillInfoBean[]) $ddIncementalChange.accessDispatch(this, 9410940, size);
            }
            // The new array holds size null references; the caller fills the elements.
            com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean[] localPetSkillInfoBeen = new com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean[size];
            return localPetSkillInfoBeen;
        }
    };
}
