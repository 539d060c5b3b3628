/*
 * Holds a course category's name, introduction and cover URL, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are the two
 * halves of that transfer, and CREATOR is how the platform reaches the constructor. Both
 * writeToParcel and createFromParcel first offer the call to Robust's PatchProxy, and a patch that
 * claims the call replaces the normal body.
 */
package com.quarizo.feature.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * categoryName, categoryIntroduction and categoryCoverUrl go through a Parcel, in that order.
 */
public class CourseCategoryBean extends BaseBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose  @SerializedName("categoryName")
    private String categoryName;
    @Expose  @SerializedName("categoryIntroduction")
    private String categoryIntroduction;
    @Expose  @SerializedName("categoryCoverUrl")
    private String categoryCoverUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIntroduction() {
        return categoryIntroduction;
    }

    public void setCategoryIntroduction(String categoryIntroduction) {
        this.categoryIntroduction = categoryIntroduction;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch claims this call, nothing below runs and the patch alone decides what goes
        // into the Parcel.
        if (PatchProxy.proxy(
                new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4532, new Class[]{Parcel.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // The write order must match the reads in CourseCategoryBean(Parcel): name first, then
        // introduction, then cover URL. Swapping one side alone exchanges the values.
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryIntroduction);
        dest.writeString(this.categoryCoverUrl);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * No-arg constructor; all three fields stay null until Gson or a setter fills them.
     */
    public CourseCategoryBean() {
    }

    /**
     * Android locates this field by the exact name CREATOR to rebuild objects from a Parcel, so
     * renaming it stops unparcelling.
     */
    public static final Creator<CourseCategoryBean> CREATOR = new Creator<CourseCategoryBean>() {
        @Override
        public CourseCategoryBean createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{
                    parcel
            }, this, changeQuickRedirect, false, 4533, new Class[]{Parcel.class}, CourseCategoryBean.class);
            if (result.isSupported) {
                return (CourseCategoryBean) result.result;
            } else {
                return new CourseCategoryBean(parcel);
            }
        }

        @Override
        public CourseCategoryBean[] newArray(int size) {
            return new CourseCategoryBean[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes.
     */
    public CourseCategoryBean(Parcel in) {
        this.categoryName = in.readString();
        this.categoryIntroduction = in.readString();
        this.categoryCoverUrl = in.readString();
    }

    public String getCategoryCoverUrl() {
        return categoryCoverUrl;
    }

    public void setCategoryCoverUrl(String categoryCoverUrl) {
        this.categoryCoverUrl = categoryCoverUrl;
    }
}
