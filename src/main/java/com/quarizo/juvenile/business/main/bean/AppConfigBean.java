/*
 * Holds three config values that Gson fills from JSON, and that can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (refreshTime, longTimeNotOpen, then petSpaceSwitch), or values land in the wrong
 * fields.
 */
package com.quarizo.juvenile.business.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppConfigBean extends BaseBean implements Parcelable {
    /**
     * Robust patch hook: when a patch is installed and claims a method, PatchProxy.proxy reports
     * isSupported and that method returns the patched result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("refreshTime")
    private long refreshTime;
    @Expose
    @SerializedName("longTimeNotOpen")
    private long longTimeNotOpen;
    /**
     * Boxed, so a JSON document without this key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("petSpaceSwitch")
    private Integer petSpaceSwitch;//开关是否打开

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public long getLongTimeNotOpen() {
        return longTimeNotOpen;
    }

    public void setLongTimeNotOpen(long longTimeNotOpen) {
        this.longTimeNotOpen = longTimeNotOpen;
    }


    public Integer getPetSpaceSwitch() {
        return petSpaceSwitch;
    }

    public void setPetSpaceSwitch(Integer petSpaceSwitch) {
        this.petSpaceSwitch = petSpaceSwitch;
    }

    public AppConfigBean() {
    }



    public static final Creator<AppConfigBean> CREATOR = new Creator<AppConfigBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AppConfigBean createFromParcel(Parcel source) {
            PatchProxyResult patch = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 7165, new Class[]{Parcel.class}, AppConfigBean.class);
            if (patch.isSupported) {
                return (AppConfigBean) patch.result;
            }
            return new AppConfigBean(source);
        }

        @Override
        public AppConfigBean[] newArray(int size) {
            return new AppConfigBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 7164, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeLong(this.refreshTime);
        dest.writeLong(this.longTimeNotOpen);
        // writeValue writes a type tag first, so a null petSpaceSwitch round-trips as null.
        dest.writeValue(this.petSpaceSwitch);
    }

    public AppConfigBean(Parcel in) {
        this.refreshTime = in.readLong();
        this.longTimeNotOpen = in.readLong();
        // readValue returns Object, and the cast holds because writeValue stored either an Integer
        // or null.
        this.petSpaceSwitch = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
