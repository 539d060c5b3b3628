/*
 * Carries one page of a paged list response: its position and counts, page navigation numbers and
 * the HomeBroadcastBean items of that page, read by Gson from the keys in each SerializedName
 * annotation. writeToParcel writes every field in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order. A new field must go into both methods at the
 * same position, or every later field is read from the wrong slot. Integer and Boolean fields are
 * boxed, so a key missing from the JSON leaves the field null rather than 0 or false.
 */
package com.quarizo.libbase.multitype.home2;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FreeStoryList extends BaseItem implements Parcelable {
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
    @Expose
    @SerializedName("list")
    private List<HomeBroadcastBean> list;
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
     * The JSON key is spelled with a lower-case "page", unlike the field name, and must match the
     * server's key exactly.
     */
    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNums;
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

    public FreeStoryList() {
    }

    /**
     * Never returns null. If the response had no "list" key, each call returns a new empty list,
     * so items added to that returned list are not kept in this object.
     */
    public List<HomeBroadcastBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so null boxed fields survive the round
        // trip as null.
        dest.writeValue(this.pageNum);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.size);
        dest.writeValue(this.startRow);
        dest.writeValue(this.endRow);
        dest.writeValue(this.total);
        dest.writeValue(this.pages);
        // writeList writes -1 for a null list, otherwise the size and then each element through
        // writeValue, so every element must be a type that a Parcel can write.
        dest.writeList(this.list);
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

    @Override
    public int describeContents() {
        return 0;
    }

    protected FreeStoryList(Parcel in) {
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into an existing list, so it needs this empty list first. A list
        // written as null comes back here as an empty list, not null.
        this.list = new ArrayList<HomeBroadcastBean>();
        // The HomeBroadcastBean class loader lets the parcel resolve the element class when it
        // reads each element.
        in.readList(this.list, HomeBroadcastBean.class.getClassLoader());
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        // This works like the list field above, so navigatePageNums is also never null after
        // unparcelling.
        this.navigatePageNums = new ArrayList<Integer>();
        in.readList(this.navigatePageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name; createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<FreeStoryList> CREATOR = new Parcelable.Creator<FreeStoryList>() {
        @Override
        public FreeStoryList createFromParcel(Parcel source) {
            return new FreeStoryList(source);
        }

        @Override
        public FreeStoryList[] newArray(int size) {
            return new FreeStoryList[size];
        }
    };
}
