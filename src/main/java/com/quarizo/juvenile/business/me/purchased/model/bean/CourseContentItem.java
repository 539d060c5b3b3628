/*
 * Holds one purchased course content entry, filled by Gson from JSON keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same eleven fields in the same order, because a Parcel carries no field names, and CREATOR
 * rebuilds instances through that constructor. Methods that start with a PatchProxy check let a
 * loaded Robust patch run instead of their own body.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CourseContentItem extends BaseItem implements Parcelable {
    /**
     * Hook passed to the PatchProxy calls below; when such a call reports isSupported, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("productId")
    @Expose
    public String productId;

    @SerializedName("productTitle")
    @Expose
    public String productTitle;

    @SerializedName("productType")
    @Expose
    public String  productType;

    @SerializedName("productCoverUrl")
    @Expose
    public String productCoverUrl;

    @SerializedName("topicId")
    @Expose
    public String topicId;

    @SerializedName("baseType")
    @Expose
    public int baseType;

    @SerializedName("progressBar")
    @Expose
    public double progress;

    @SerializedName("isUpdated")
    @Expose
    public int  isUpdated;

    @SerializedName("isFinished")
    @Expose
    public int isFinished;

    @SerializedName("showStudyText")
    @Expose
    public String studyText;

    @SerializedName("linkUrl")
    public String linkUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 7802, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Write order is the wire format: the Parcel constructor reads the strings, ints and the
        // double back in exactly this sequence, so any change here must be mirrored there or later
        // fields read the wrong bytes.
        dest.writeString(this.productId);
        dest.writeString(this.productTitle);
        dest.writeString(this.productType);
        dest.writeString(this.productCoverUrl);
        dest.writeString(this.topicId);
        dest.writeInt(this.baseType);
        dest.writeDouble(this.progress);
        dest.writeInt(this.isUpdated);
        dest.writeInt(this.isFinished);
        dest.writeString(this.studyText);
        dest.writeString(this.linkUrl);
    }

    public CourseContentItem() {
    }

    public CourseContentItem(Parcel in) {
        this.productId = in.readString();
        this.productTitle = in.readString();
        this.productType = in.readString();
        this.productCoverUrl = in.readString();
        this.topicId = in.readString();
        this.baseType = in.readInt();
        this.progress = in.readDouble();
        this.isUpdated = in.readInt();
        this.isFinished = in.readInt();
        this.studyText = in.readString();
        this.linkUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, as the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<CourseContentItem> CREATOR = new Parcelable.Creator<CourseContentItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CourseContentItem createFromParcel(Parcel source) {
            // Delegates to createItem so that a patch can replace construction; newArray likewise
            // delegates to createArray, which has no patch check.
            return createItem(source);
        }

        @Override
        public CourseContentItem[] newArray(int size) {
            return createArray(size);
        }

        public CourseContentItem createItem(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 7803, new Class[]{Parcel.class}, CourseContentItem.class);
            if (result.isSupported) {
                return (CourseContentItem) result.result;
            } else {
                return new CourseContentItem(source);
            }
        }

        public CourseContentItem[] createArray(int size) {
            return new CourseContentItem[size];
        }
    };
}
