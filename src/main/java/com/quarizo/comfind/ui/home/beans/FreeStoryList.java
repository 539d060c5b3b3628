/*
 * Holds one page of audio beans together with paging values read from JSON keys of the same names,
 * such as page number and size, row range, totals, neighbouring pages, first and last flags, and
 * navigation page numbers. The same fields travel as a Parcelable: writeToParcel writes them in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. CREATOR hands the
 * work to createBean and createArray. The body of getList never returns null. Every method defers
 * to accessDispatch when the static $ddIncementalChange is set and isNeedPatch returns true for
 * it.
 */
package com.quarizo.comfind.ui.home.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

public class FreeStoryList extends BaseBean implements Parcelable {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Null until Gson fills it or the Parcel constructor runs; getList covers the null case for
     * readers.
     */
    @SerializedName("list")
    @Expose
    private List<ClassRoomHomeListAudioBean> list = null;
    /**
     * navigatepageNums (lowercase p) and navigatePages below are separate keys, and each
     * serialized name has to match the JSON exactly.
     */
    @SerializedName("navigatepageNums")
    @Expose
    private List<Integer> navigatepageNums = null;
    /**
     * Boxed types, so a key missing from the JSON stays null instead of becoming 0 or false;
     * writeValue and readValue carry that null through parcelling.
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

    /**
     * No args constructor for use in serialization
     */
    public FreeStoryList() {
    }

    public List<ClassRoomHomeListAudioBean> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List<ClassRoomHomeListAudioBean>) $ddIncementalChange.accessDispatch(this, -2047486644);
        } else {
            // The empty list returned for a null field is new on every call and is not stored, so
            // items added to it are lost. A non-null list is returned as the same object.
            return list == null ? new ArrayList<ClassRoomHomeListAudioBean>() : list;
        }
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143, new Object[0])).intValue();
        } else {
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, new Object[]{dest, new Integer(flags)});
        } else {
            // Write order is the seven paging numbers, then list, then the rest. A Parcel holds no
            // field names, so the constructor must read in the same sequence; moving
            // writeList(list) ahead of pageNum, for example, would make the constructor's first
            // readValue meet list data.
            dest.writeValue(this.pageNum);
            dest.writeValue(this.pageSize);
            dest.writeValue(this.size);
            dest.writeValue(this.startRow);
            dest.writeValue(this.endRow);
            dest.writeValue(this.total);
            dest.writeValue(this.pages);
            // A null list is written as a length of -1. The constructor's readList then adds
            // nothing, so the receiver gets an empty list instead of null.
            dest.writeList(this.list);
            dest.writeValue(this.prePage);
            dest.writeValue(this.nextPage);
            dest.writeValue(this.isFirstPage);
            dest.writeValue(this.isLastPage);
            dest.writeValue(this.hasPreviousPage);
            dest.writeValue(this.hasNextPage);
            dest.writeValue(this.navigatePages);
            // Each element goes through writeValue, so every Integer comes back as an Integer.
            dest.writeList(this.navigatepageNums);
            dest.writeValue(this.navigateFirstPage);
            dest.writeValue(this.navigateLastPage);
            dest.writeValue(this.firstPage);
            dest.writeValue(this.lastPage);
        }
    }

    /**
     * Each value is cast back to the boxed type it was written as; a null written by writeValue
     * reads back as null and passes the cast.
     */
    protected FreeStoryList(Parcel in) {
        this.pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endRow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pages = (Integer) in.readValue(Integer.class.getClassLoader());
        // Both lists are created before readList because readList adds into the list it is given
        // rather than returning a new one.
        this.list = new ArrayList<>();
        in.readList(this.list, ClassRoomHomeListAudioBean.class.getClassLoader());
        this.prePage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.navigatePages = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigatepageNums = new ArrayList<>();
        in.readList(this.navigatepageNums, Integer.class.getClassLoader());
        this.navigateFirstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.navigateLastPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * A raw Creator: createFromParcel returns Object and passes the work to the typed createBean.
     */
    public static final Parcelable.Creator<FreeStoryList> CREATOR = new Parcelable.Creator() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public Object createFromParcel(Parcel parcel) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{parcel})) {
                return $ddIncementalChange.accessDispatch(this, 201685851, new Object[]{parcel});
            } else {
                return createBean(parcel);
            }
        }

        @Override
        public Object[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                return (Object[]) $ddIncementalChange.accessDispatch(this, -1431839228, new Object[]{new Integer(size)});
            } else {
                return createArray(size);
            }
        }


        public FreeStoryList createBean(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1750220195, new Object[]{source})) {
                return (FreeStoryList) $ddIncementalChange.accessDispatch(this, 1750220195, new Object[]{source});
            } else {
                return new FreeStoryList(source);
            }
        }


        // Returns a typed array of the requested length with every slot null.
        public FreeStoryList[] createArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1331664998, new Object[]{new Integer(size)})) {
                return (FreeStoryList[]) $ddIncementalChange.accessDispatch(this, -1331664998, new Object[]{new Integer(size)});
            } else {
                return new FreeStoryList[size];
            }
        }
    };
}
