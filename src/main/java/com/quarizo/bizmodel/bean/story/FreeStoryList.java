/*
 * Paged list of HomeBroadcastBean items with its paging metadata, filled by Gson from the
 * @SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, because a Parcel
 * carries no field names. getList, writeToParcel and the CREATOR's createItem first ask the Robust
 * PatchProxy hook. When that hook reports the call as supported, its result is used and the normal
 * body is skipped.
 */
package com.quarizo.bizmodel.bean.story;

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
 * 免费专区列表数据
 */
public class FreeStoryList extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Parcelable contract needs this to rebuild instances; createFromParcel and newArray only
     * forward to createItem and createArray.
     */
    public static final Creator<FreeStoryList> CREATOR = new Creator<FreeStoryList>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public FreeStoryList createFromParcel(Parcel in) {
            return createItem(in);
        }

        @Override
        public FreeStoryList[] newArray(int size) {
            return createArray(size);
        }

        // Goes through the patch hook first, and otherwise builds the object with the Parcel
        // constructor, which reads the stream in writeToParcel's order.
        public FreeStoryList createItem(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect,false,150,new Class[]{Parcel.class},FreeStoryList.class);
            if (proxyResult.isSupported){
                return (FreeStoryList)proxyResult.result;
            }
            return new FreeStoryList(in);
        }

        public FreeStoryList[] createArray(int size) {
            return new FreeStoryList[size];
        }
    };

    @Expose
    @SerializedName("list")
    private List<HomeBroadcastBean> list = null;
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
    /**
     * The JSON key is "navigatepageNums" with a lowercase p, unlike the field name. Gson matches
     * the key exactly, so renaming the field is harmless but changing this key is not.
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


    /**
     * @return The list
     */
    public List<HomeBroadcastBean> getList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 148, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null list yields a new empty ArrayList that is not stored. Callers can loop without a
        // null check, but adding to the returned list does not change this object.
        return list == null ? new ArrayList<HomeBroadcastBean>() : list;
    }

    /**
     * 构造函数
     */
    public FreeStoryList() {
    }


    /**
     * Read order is seven Integers from pageNum to pages, then list, prePage, nextPage, four
     * Booleans, navigatePages, navigatePageNums and four Integers. readValue restores the nulls
     * that writeValue wrote.
     */
    public FreeStoryList(Parcel in) {
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList adds into an existing list, so the list must be created before it is filled.
        this.list = new ArrayList<>();
        in.readList(this.list, HomeBroadcastBean.class.getClassLoader());
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigatePageNums = new ArrayList<>();
        in.readList(this.navigatePageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch hook handles the call, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest,flags},this,changeQuickRedirect,false,149,new Class[]{Parcel.class,int.class},void.class).isSupported){
            return;
        }
        // This order must stay identical to the Parcel constructor's read order. Adding or moving
        // a field here without the same change there shifts every later value onto the wrong
        // field.
        dest.writeValue(this.pageNum);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.size);
        dest.writeValue(this.startRow);
        dest.writeValue(this.endRow);
        dest.writeValue(this.total);
        dest.writeValue(this.pages);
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
}
