/*
 * Holds one page of HomeBroadcastBean items under the JSON key "list", together with the page
 * counters and flags that come with it, as parsed by Gson. Only the item list has a getter, and
 * that getter never returns null. The object can also travel through a Parcel: writeToParcel
 * writes twenty values in a fixed sequence, and the Parcel constructor reads them back in that
 * same sequence. CREATOR is how Android reaches that constructor.
 */
package com.quarizo.libcard.card.home2;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libcard.models.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FreeStoryList extends BaseItem implements Parcelable {

    /**
     * Stays null until Gson sets it; the explicit null initialiser is the same as the default.
     */
    @Expose
    @SerializedName("list")
    private List<HomeBroadcastBean> broadcasts = null;
    /**
     * The counters and flags are boxed types, so a key missing from the JSON stays null instead of
     * becoming zero or false.
     */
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
    /**
     * The JSON key is navigatepageNums with a lower-case p, unlike the field name.
     */
    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNums = null;

    /**
     * When the field is null, a fresh empty ArrayList is returned on each call and is never
     * stored. Items added to that returned list do not reach this object.
     */
    public List<HomeBroadcastBean> getBroadcasts() {
        return broadcasts == null ? new ArrayList<>() : broadcasts;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null for the Integer and Boolean fields and records it, so a null
        // comes back as null.
        dest.writeValue(this.pageNum);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.size);
        dest.writeValue(this.startRow);
        dest.writeValue(this.endRow);
        dest.writeValue(this.total);
        dest.writeValue(this.pages);
        // The item list is written between pages and prePage, not in declaration order, and the
        // constructor reads it at that same position. writeList sends each element through
        // writeValue, so HomeBroadcastBean must be a type Parcel can write.
        dest.writeList(this.broadcasts);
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

    public FreeStoryList() {
    }

    protected FreeStoryList(Parcel in) {
        // Each cast must match the type written at that position. Reading out of order throws
        // ClassCastException when an Integer and a Boolean trade places, and silently swaps values
        // when two Integers do.
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // Both lists are created empty before readList fills them, so neither is null after
        // unparceling.
        this.broadcasts = new ArrayList<HomeBroadcastBean>();
        in.readList(this.broadcasts, HomeBroadcastBean.class.getClassLoader());
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        // navigatePageNums sits between navigatePages and navigateFirstPage in both the write and
        // the read sequence.
        this.navigatePageNums = new ArrayList<Integer>();
        in.readList(this.navigatePageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
