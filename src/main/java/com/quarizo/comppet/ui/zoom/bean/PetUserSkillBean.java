/*
 * Groups up to five PetSkillInfoBean entries, one per skill slot, read by Gson from the JSON keys
 * "1001" to "1005" and passed between components as a Parcelable. A slot stays null when its key
 * is absent, and the class has no setters, so besides Gson only the Parcel constructor assigns the
 * slots. Parceling nests each slot's own writeToParcel through writeParcelable, and the Parcel
 * constructor reads the slots back in the same slot1-to-slot5 order, using PetSkillInfoBean's
 * class loader to find its CREATOR.
 */
package com.quarizo.comppet.ui.zoom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseDataBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class PetUserSkillBean extends BaseDataBean implements Parcelable {
    /**
     * Static hook: if set and isNeedPatch returns true for a method's constant and arguments,
     * accessDispatch runs instead and the body is skipped.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Slot keys are fixed strings: JSON with only "1001" and "1003" objects fills skillSlot1 and
     * skillSlot3 and leaves slots 2, 4 and 5 null.
     */
    @SerializedName("1001")
    @Expose
    private PetSkillInfoBean skillSlot1;
    @SerializedName("1002")
    @Expose
    private PetSkillInfoBean skillSlot2;
    @SerializedName("1003")
    @Expose
    private PetSkillInfoBean skillSlot3;
    @SerializedName("1004")
    @Expose
    private PetSkillInfoBean skillSlot4;
    @SerializedName("1005")
    @Expose
    private PetSkillInfoBean skillSlot5;

    /**
     * Returns null for an empty slot, so callers must check each slot before use.
     */
    public PetSkillInfoBean getSkillSlot1() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2139772661, new Object[0])) {
            return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, -2139772661);
        }


        return skillSlot1;
    }

    public PetSkillInfoBean getSkillSlot2() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 229661324, new Object[0])) {
            return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, 229661324);
        }


        return skillSlot2;
    }

    public PetSkillInfoBean getSkillSlot3() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1695871987, new Object[0])) {
            return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, -1695871987);
        }


        return skillSlot3;
    }

    public PetSkillInfoBean getSkillSlot4() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 673561998, new Object[0])) {
            return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, 673561998);
        }


        return skillSlot4;
    }

    public PetSkillInfoBean getSkillSlot5() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1251971313, new Object[0])) {
            return (PetSkillInfoBean) $ddIncementalChange.accessDispatch(this, -1251971313);
        }


        return skillSlot5;
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }


        // 0 because neither this bean nor the nested skill beans hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, flags})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, flags);
            return;
        }

        // writeParcelable writes the nested bean's class name and then calls its writeToParcel
        // with the same flags; a null slot is written as a null marker, so empty slots survive the
        // round trip.
        dest.writeParcelable(this.skillSlot1, flags);
        dest.writeParcelable(this.skillSlot2, flags);
        dest.writeParcelable(this.skillSlot3, flags);
        dest.writeParcelable(this.skillSlot4, flags);
        dest.writeParcelable(this.skillSlot5, flags);
    }

    /**
     * Leaves all five slots null, giving Gson an instance to fill.
     */
    public PetUserSkillBean() {
    }

    protected PetUserSkillBean(Parcel in) {
        // The class loader resolves the written class name to PetSkillInfoBean.CREATOR; a null
        // marker gives back null, and the read order must match the slot1-to-slot5 write order.
        this.skillSlot1 = in.readParcelable(PetSkillInfoBean.class.getClassLoader());
        this.skillSlot2 = in.readParcelable(PetSkillInfoBean.class.getClassLoader());
        this.skillSlot3 = in.readParcelable(PetSkillInfoBean.class.getClassLoader());
        this.skillSlot4 = in.readParcelable(PetSkillInfoBean.class.getClassLoader());
        this.skillSlot5 = in.readParcelable(PetSkillInfoBean.class.getClassLoader());
    }

    /**
     * The static CREATOR that Parcel looks up by name; createFromParcel goes through createBean to
     * the Parcel constructor, and newArray goes through createBeanArray.
     */
    public static final Parcelable.Creator<PetUserSkillBean> CREATOR = new Parcelable.Creator<PetUserSkillBean>() {
        static DDIncementalChange $ddIncementalChange;
        @Override
        public PetUserSkillBean createFromParcel(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[] { source })) {
                return (PetUserSkillBean) $ddIncementalChange.accessDispatch(this, 201685851, source);
            }
            return createBean(source);
        }

        @Override
        public PetUserSkillBean[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[] { size })) {
                return (PetUserSkillBean[]) $ddIncementalChange.accessDispatch(this, -1431839228, size);
            }
            return createBeanArray(size);
        }

        public PetUserSkillBean createBean(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 811147006, new Object[] { source })) {
                return (PetUserSkillBean) $ddIncementalChange.accessDispatch(this, 811147006, source);
            }
            com.quarizo.comppet.ui.zoom.bean.PetUserSkillBean localPetUserSkillBean = new com.quarizo.comppet.ui.zoom.bean.PetUserSkillBean(source);
            return localPetUserSkillBean;
        }

        public PetUserSkillBean[] createBeanArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1648056523, new Object[] { size })) {
                return (PetUserSkillBean[]) $ddIncementalChange.accessDispatch(this, -1648056523, size);
            }
            // The new array holds size null references until the caller fills it.
            com.quarizo.comppet.ui.zoom.bean.PetUserSkillBean[] localPetUserSkillBeen = new com.quarizo.comppet.ui.zoom.bean.PetUserSkillBean[size];
            return localPetUserSkillBeen;
        }
    };
}
