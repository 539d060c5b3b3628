/*
 * A home-screen entrance filled by Gson from the JSON shape shown in the field comment: a product
 * id, a name, a cover image, the URL to request on tap and a nested BackColor gradient. The same
 * five fields are written to and read from a Parcel in one fixed order, with BackColor nested as
 * its own Parcelable.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeMenuItem extends BaseItem implements Parcelable {
    /**
     * Robust hook; when it holds a patch, writeToParcel and createFromParcel defer to it and skip
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * {
     * "entrancePid": "", //入口颗粒产品id
     * "entranceName": "",//入口名
     * "entranceCoverUrl": "",//入口封面
     * "redirectionUrl": "",//点击请求
     * "backColor": {
     * "startColor":"#42D5AB",
     * "endColor":"#2BBCD2"
     * }
     * }
     */

    @Expose
    @SerializedName("entrancePid")
    private String entrancePid;
    @Expose
    @SerializedName("entranceName")
    private String entranceName;
    @Expose
    @SerializedName("entranceCoverUrl")
    private String entranceCoverUrl;
    @Expose
    @SerializedName("redirectionUrl")
    private String redirectionUrl;
    /**
     * Must be Parcelable, since writeToParcel nests it with writeParcelable. A null gradient is
     * written as null and read back as null.
     */
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;

    public String getEntrancePid() {
        return entrancePid;
    }

    public void setEntrancePid(String entrancePid) {
        this.entrancePid = entrancePid;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceCoverUrl() {
        return entranceCoverUrl;
    }

    public void setEntranceCoverUrl(String entranceCoverUrl) {
        this.entranceCoverUrl = entranceCoverUrl;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public BackColor getBackColor() {
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        this.backColor = backColor;
    }

    /**
     * No-argument constructor available to Gson; any key missing from the JSON leaves its field
     * null.
     */
    public HomeMenuItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,9966,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
                {
                    return;
                }
        dest.writeString(entrancePid);
        dest.writeString(entranceName);
        dest.writeString(entranceCoverUrl);
        dest.writeString(redirectionUrl);
        // writeParcelable records the class name before the contents, so the reader needs a class
        // loader that can find BackColor. Passing flags along forwards any write hint to the
        // nested object.
        dest.writeParcelable(backColor, flags);
    }

    public static final Creator<HomeMenuItem> CREATOR = new Creator<HomeMenuItem>() {
        @Override
        public HomeMenuItem createFromParcel(Parcel in) {
            PatchProxyResult __patchresult = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,9967,new Class[]{Parcel.class},HomeMenuItem.class);
            if(__patchresult.isSupported)
                    {
                        return(HomeMenuItem)__patchresult.result;
                    }

            return new HomeMenuItem(in);
        }

        @Override
        public HomeMenuItem[] newArray(int size) {
            return new HomeMenuItem[size];
        }
    };

    /**
     * Must read the four strings and then the gradient in exactly the order writeToParcel writes
     * them. BackColor's own loader resolves the class name that writeParcelable stored.
     */
    public HomeMenuItem(Parcel in) {
        entrancePid = in.readString();
        entranceName = in.readString();
        entranceCoverUrl = in.readString();
        redirectionUrl = in.readString();
        backColor = in.readParcelable(BackColor.class.getClassLoader());
    }
}
