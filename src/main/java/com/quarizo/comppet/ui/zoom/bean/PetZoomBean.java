/*
 * Holds the pet detail fields that Gson fills from JSON keys petPid, userIntegral, user, petName
 * and petUserSkill, and makes the object Parcelable so it can be passed between Android
 * components. Getters expose only the points, name and skill parts, and the nested skill bean is
 * written and read through its own Parcelable.
 */
package com.quarizo.comppet.ui.zoom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取宠物详情
 */
public class PetZoomBean extends BaseBean implements Parcelable {

    @Expose
    @SerializedName("petPid")
    private String petPid;
    @Expose
    @SerializedName("userIntegral")
    private String userIntegral;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("petName")
    private String petName;
    @Expose
    @SerializedName("petUserSkill")
    private PetUserSkillBean petUserSkill;

    public String getUserIntegral() {
        return userIntegral;
    }

    public String getPetName() {
        return petName;
    }

    public PetUserSkillBean getPetUserSkill() {
        return petUserSkill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them, so changing one
        // side without the other puts values into the wrong fields.
        dest.writeString(this.petPid);
        dest.writeString(this.userIntegral);
        dest.writeString(this.user);
        dest.writeString(this.petName);
        // The nested skill bean is flattened with its own Parcelable code, and the caller's flags
        // are passed through to it.
        dest.writeParcelable(this.petUserSkill, flags);
    }

    public PetZoomBean() {
    }

    protected PetZoomBean(Parcel in) {
        this.petPid = in.readString();
        this.userIntegral = in.readString();
        this.user = in.readString();
        this.petName = in.readString();
        // PetUserSkillBean's class loader lets readParcelable find the nested type's CREATOR when
        // it rebuilds the object.
        this.petUserSkill = in.readParcelable(PetUserSkillBean.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances, and it hands
     * each Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<PetZoomBean> CREATOR = new Creator<PetZoomBean>() {
        @Override
        public PetZoomBean createFromParcel(Parcel source) {
            return new PetZoomBean(source);
        }

        @Override
        public PetZoomBean[] newArray(int size) {
            return new PetZoomBean[size];
        }
    };
}
