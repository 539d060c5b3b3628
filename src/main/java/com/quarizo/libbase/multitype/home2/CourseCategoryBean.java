/*
 * Holds one course category's name, introduction and cover image URL, which Gson fills from the
 * JSON keys given in each SerializedName annotation. As a Parcelable it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and the platform calls CREATOR to rebuild instances.
 */
package com.quarizo.libbase.multitype.home2;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseCategoryBean extends BaseBean implements Parcelable {

    /**
     * Expose matters only when Gson is built to exclude fields without it, while SerializedName
     * fixes the JSON key whatever the Java field is called.
     */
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


    /**
     * Writes the name, the introduction and the cover URL. The Parcel constructor must read the
     * same fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryIntroduction);
        dest.writeString(this.categoryCoverUrl);
    }

    public CourseCategoryBean() {
    }

    /**
     * Reads the name, then the introduction, then the cover URL, in the order writeToParcel writes
     * them, so a null written for any of them reads back as null.
     */
    protected CourseCategoryBean(Parcel in) {
        this.categoryName = in.readString();
        this.categoryIntroduction = in.readString();
        this.categoryCoverUrl = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel delegates to the
     * Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CourseCategoryBean> CREATOR = new Parcelable.Creator<CourseCategoryBean>() {
        @Override
        public CourseCategoryBean createFromParcel(Parcel source) {
            return new CourseCategoryBean(source);
        }

        @Override
        public CourseCategoryBean[] newArray(int size) {
            return new CourseCategoryBean[size];
        }
    };

    public String getCategoryCoverUrl() {
        return categoryCoverUrl;
    }

    public void setCategoryCoverUrl(String categoryCoverUrl) {
        this.categoryCoverUrl = categoryCoverUrl;
    }

    @Override
    public int describeContents() {
        // Returning 0 says that the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
