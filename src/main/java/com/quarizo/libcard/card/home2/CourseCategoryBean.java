/*
 * Carries a course category's name, introduction and cover URL. Gson fills it from JSON, and it
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order. Android uses CREATOR to call that
 * constructor when it rebuilds the object.
 */
package com.quarizo.libcard.card.home2;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseCategoryBean extends BaseBean implements Parcelable {

    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("categoryIntroduction")
    private String categoryIntroduction;
    @Expose
    @SerializedName("categoryCoverUrl")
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

    public String getCategoryCoverUrl() {
        return categoryCoverUrl;
    }

    public void setCategoryCoverUrl(String categoryCoverUrl) {
        this.categoryCoverUrl = categoryCoverUrl;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Name, introduction and cover URL go into the Parcel, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back, so a missing field survives the
        // round trip as null.
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryIntroduction);
        dest.writeString(this.categoryCoverUrl);
    }

    /**
     * Leaves all three fields null, for callers that fill the object through its setters.
     */
    public CourseCategoryBean() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. A new field must be added
     * at the same position in both methods.
     */
    protected CourseCategoryBean(Parcel in) {
        this.categoryName = in.readString();
        this.categoryIntroduction = in.readString();
        this.categoryCoverUrl = in.readString();
    }

    public static final Parcelable.Creator<CourseCategoryBean> CREATOR = new Parcelable.Creator<CourseCategoryBean>() {
        @Override
        public CourseCategoryBean createFromParcel(Parcel source) {
            return new CourseCategoryBean(source);
        }

        @Override
        public CourseCategoryBean[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new CourseCategoryBean[size];
        }
    };
}
