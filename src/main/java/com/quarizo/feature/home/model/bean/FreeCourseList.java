/*
 * Carries one page of HomeBroadcastBean results with its paging counters and navigation flags,
 * filled from JSON by Gson and copied between components as a Parcelable. writeToParcel writes
 * twenty values and the Parcel constructor reads them back in the same order, so the two must be
 * edited together; CREATOR connects the platform to that constructor. The counters are boxed
 * Integer and Boolean so a key missing from the JSON stays null, and writeValue with readValue
 * carries that null through the Parcel.
 */
package com.quarizo.feature.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pagination
 * <p>
 * Pagination object
 */
public class FreeCourseList extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("pageNum")
    private Integer pageNum;
    @Expose
    @SerializedName("pageSize")
    private Integer pageSize;
    @Expose
    @SerializedName("size")
    private Integer size;
    @Expose
    @SerializedName("startRow")
    private Integer startRow;
    @Expose
    @SerializedName("endRow")
    private Integer endRow;
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("pages")
    private Integer pages;
    /**
     * Starts as an empty list, which remains when the JSON has no list key. The element type must
     * be Parcelable with a CREATOR, since writeTypedList and createTypedArrayList move it.
     */
    @Expose
    @SerializedName("list")
    private List<HomeBroadcastBean> items = new ArrayList<>();
    @Expose
    @SerializedName("prePage")
    private Integer prePage;
    @Expose
    @SerializedName("nextPage")
    private Integer nextPage;
    @Expose
    @SerializedName("isFirstPage")
    private Boolean isFirstPage;
    @Expose
    @SerializedName("isLastPage")
    private Boolean isLastPage;
    @Expose
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    @Expose
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @Expose
    @SerializedName("navigatePages")
    private Integer navigatePages;
    /**
     * The JSON key is spelled navigatepageNums; only that exact spelling fills this field.
     */
    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNums = null;
    @Expose
    @SerializedName("navigateFirstPage")
    private Integer navigateFirstPage;
    @Expose
    @SerializedName("navigateLastPage")
    private Integer navigateLastPage;
    @Expose
    @SerializedName("firstPage")
    private Integer firstPage;
    @Expose
    @SerializedName("lastPage")
    private Integer lastPage;

    public FreeCourseList() {
    }

    public FreeCourseList(Parcel in) {
        // Each readValue lines up with the writeValue at the same position in writeToParcel; for
        // example items is the eighth value on both sides. Adding a field on one side only shifts
        // every later value.
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so a null items list
        // comes back null.
        this.items = in.createTypedArrayList(HomeBroadcastBean.CREATOR);
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is created first because readList only appends into it; a null list written
        // by writeList is read back here as an empty list, not null.
        this.navigatePageNums = new ArrayList<Integer>();
        in.readList(this.navigatePageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch that claims this call writes in place of the body below, and what it writes
        // still has to match the constructor's reads.
        if (PatchProxy.proxy(
                new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4537, new Class[]{Parcel.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        dest.writeValue(this.pageNum);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.size);
        dest.writeValue(this.startRow);
        dest.writeValue(this.endRow);
        dest.writeValue(this.total);
        dest.writeValue(this.pages);
        dest.writeTypedList(this.items);
        dest.writeValue(this.prePage);
        dest.writeValue(this.nextPage);
        dest.writeValue(this.isFirstPage);
        dest.writeValue(this.isLastPage);
        dest.writeValue(this.hasPreviousPage);
        dest.writeValue(this.hasNextPage);
        dest.writeValue(this.navigatePages);
        dest.writeList(this.navigatePageNums);
        dest.writeValue(this.navigateFirstPage);
        dest.writeValue(this.navigateLastPage);
        dest.writeValue(this.firstPage);
        dest.writeValue(this.lastPage);
    }

    /**
     * The platform finds this field by the name CREATOR; createFromParcel defers to a claiming
     * patch and otherwise calls the Parcel constructor.
     */
    public static final Creator<FreeCourseList> CREATOR = new Creator<FreeCourseList>() {
        @Override
        public FreeCourseList createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{
                    parcel
            }, this, changeQuickRedirect, false, 4538, new Class[]{Parcel.class}, FreeCourseList.class);
            if (result.isSupported) {
                return (FreeCourseList) result.result;
            } else {
                return new FreeCourseList(parcel);
            }
        }

        @Override
        public FreeCourseList[] newArray(int size) {
            return new FreeCourseList[size];
        }
    };
}
