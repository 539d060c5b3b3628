/*
 * Holds one page of results parsed from JSON by Gson, with the page items in broadcastList and the
 * paging counters and flags around them in boxed fields, and lets Android pass the object between
 * components as a Parcelable. writeToParcel flattens every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * be changed together. A static patch hook can take over writeToParcel and describeContents before
 * their own bodies run.
 */
package com.quarizo.comfind.ui.home.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-免费精品课
 */

public class FreeCourseList extends BaseItem implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested length.
     */
    public static final Parcelable.Creator<FreeCourseList> CREATOR = new Parcelable.Creator<FreeCourseList>() {
        @Override
        public FreeCourseList createFromParcel(Parcel source) {
            return new FreeCourseList(source);
        }

        @Override
        public FreeCourseList[] newArray(int size) {
            return new FreeCourseList[size];
        }
    };
    /**
     * Boxed types let a key missing from the JSON stay null instead of 0 or false, and
     * writeValue/readValue carry that null through a Parcel unchanged.
     */
    @SerializedName("pageNum")
    @Expose
    private Integer pageNum;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("startRow")
    @Expose
    private Integer startRow;
    @SerializedName("endRow")
    @Expose
    private Integer endRow;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("pages")
    @Expose
    private Integer pages;
    /**
     * Filled from the JSON key "list"; the empty default is replaced by whatever Gson reads,
     * including an explicit null.
     */
    @SerializedName("list")
    @Expose
    private List<HomeBroadcastBean> broadcastList = new ArrayList<>();
    @SerializedName("prePage")
    @Expose
    private Integer prePage;
    @SerializedName("nextPage")
    @Expose
    private Integer nextPage;
    @SerializedName("isFirstPage")
    @Expose
    private Boolean isFirstPage;
    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;
    @SerializedName("hasPreviousPage")
    @Expose
    private Boolean hasPreviousPage;
    @SerializedName("hasNextPage")
    @Expose
    private Boolean hasNextPage;
    @SerializedName("navigatePages")
    @Expose
    private Integer navigatePages;
    /**
     * The JSON key spells navigatepageNums with a lowercase p, unlike the field name, so the
     * annotation must keep that spelling.
     */
    @SerializedName("navigatepageNums")
    @Expose
    private List<Integer> navigatePageNums = null;
    @SerializedName("navigateFirstPage")
    @Expose
    private Integer navigateFirstPage;
    @SerializedName("navigateLastPage")
    @Expose
    private Integer navigateLastPage;
    @SerializedName("firstPage")
    @Expose
    private Integer firstPage;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    public FreeCourseList() {
    }

    /**
     * A Parcel carries no field names, so these reads must follow writeToParcel exactly; moving
     * one line shifts every later value and can make the casts throw ClassCastException.
     */
    protected FreeCourseList(Parcel in) {
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // HomeBroadcastBean.CREATOR rebuilds each element; a list written as null comes back null
        // here.
        this.broadcastList = in.createTypedArrayList(HomeBroadcastBean.CREATOR);
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into a list it is given, so a fresh one is made first; a null list
        // written by writeList therefore reads back empty rather than null.
        this.navigatePageNums = new ArrayList<Integer>();
        in.readList(this.navigatePageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Static hook checked at the top of the methods below; while it is null, their normal bodies
     * always run.
     */
    static DDIncementalChange $ddIncementalChange;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the hook is set and claims this method's key, it gets the destination and flags,
        // and none of the writes below happen.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, new Object[]{dest,new Integer(flags)});
            return;
        }
        dest.writeValue(this.pageNum);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.size);
        dest.writeValue(this.startRow);
        dest.writeValue(this.endRow);
        dest.writeValue(this.total);
        dest.writeValue(this.pages);
        dest.writeTypedList(this.broadcastList);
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
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            // The hook's result must be a Number; its int value replaces the default.
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143, new Object[0])).intValue();
        }
        // Zero reports that the flattened data holds no file descriptors.
        return 0;
    }
}
