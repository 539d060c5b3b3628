/*
 * Pairs a free course list and a free story list into one item that Gson can fill, a Builder can
 * assemble with an id, and Android can pass between components as a Parcelable. The Builder
 * constructor goes through the setters, while the Parcel constructor assigns the fields directly.
 * writeToParcel and the Parcel constructor must keep the same order: course list, then story list.
 * The id set by the Builder is not part of the parcel. Each method first offers the call to the
 * static $ddIncementalChange hook, as in the other beans.
 */
package com.quarizo.comfind.ui.home.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.home2.FreeStoryList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class FreeBlockBean extends BaseItem implements Parcelable {
    static DDIncementalChange $ddIncementalChange;

@Expose
@SerializedName("freeCourseList")
private FreeCourseList freeCourseList;
@Expose
@SerializedName("freeStoryList")
private FreeStoryList freeStoryList;

    public FreeCourseList getFreeCourseList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 425044892, new Object[0])) { return (FreeCourseList) $ddIncementalChange.accessDispatch(this, 425044892); }
        return freeCourseList;
    }

    public void setFreeCourseList(FreeCourseList freeCourseList) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -469531498, new Object[]{freeCourseList})) { $ddIncementalChange.accessDispatch(this, -469531498, freeCourseList); return; }
        this.freeCourseList = freeCourseList;
    }

    public FreeStoryList getFreeStoryList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -867271425, new Object[0])) { return (FreeStoryList) $ddIncementalChange.accessDispatch(this, -867271425); }
        return freeStoryList;
    }

    public void setFreeStoryList(FreeStoryList freeStoryList) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -58321621, new Object[]{freeStoryList})) { $ddIncementalChange.accessDispatch(this, -58321621, freeStoryList); return; }
        this.freeStoryList = freeStoryList;
    }

    /**
     * Copies the Builder's values: id goes into the field inherited from BaseItem, and the lists
     * pass through their setters, so a redirected setter also applies here. Either list is null if
     * the Builder never received it.
     */
    private FreeBlockBean(Builder builder) {
        id = builder.id;
        setFreeCourseList(builder.freeCourseList);
        setFreeStoryList(builder.freeStoryList);
    }

    /**
     * Collects id and both lists through chained calls that each return this Builder; build() can
     * be called more than once, and each call gives a new bean that shares the same list objects.
     */
    public static final class Builder {

    static DDIncementalChange $ddIncementalChange;

    private Integer id;
private FreeCourseList freeCourseList;
private FreeStoryList freeStoryList;

    public Builder id(Integer val) {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -164582880, new Object[]{val})) { return (Builder) $ddIncementalChange.accessDispatch(this, -164582880, val); }
    id = val;
    return this;
}

        public Builder freeCourseList(FreeCourseList freeCourseList) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 259431007, new Object[]{freeCourseList})) { return (Builder) $ddIncementalChange.accessDispatch(this, 259431007, freeCourseList); }
            this.freeCourseList = freeCourseList;
            return this;
        }

        public Builder freeStoryList(FreeStoryList freeStoryList) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -259864268, new Object[]{freeStoryList})) { return (Builder) $ddIncementalChange.accessDispatch(this, -259864268, freeStoryList); }
            this.freeStoryList = freeStoryList;
            return this;
        }

    public FreeBlockBean build() {
    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1449650441, new Object[0])) { return (FreeBlockBean) $ddIncementalChange.accessDispatch(this, -1449650441); }
    return new FreeBlockBean(this);
}
}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) { $ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags)); return; }
        // Writes only the two lists, in the order the Parcel constructor reads them; each must be
        // Parcelable, and writeParcelable records a null list as null.
        dest.writeParcelable(this.freeCourseList, flags);
        dest.writeParcelable(this.freeStoryList, flags);
    }

    /**
     * Leaves both lists null and id at whatever BaseItem sets by default until setters fill them.
     */
    public FreeBlockBean() {
    }

    protected FreeBlockBean(Parcel in) {
        // Reads in write order, passing each list class's class loader so the matching CREATOR can
        // be found; any other order would hand the wrong data to each field.
        this.freeCourseList = in.readParcelable(FreeCourseList.class.getClassLoader());
        this.freeStoryList = in.readParcelable(FreeStoryList.class.getClassLoader());
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds the bean through the Parcel constructor,
     * and newArray allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FreeBlockBean> CREATOR = new Parcelable.Creator<FreeBlockBean>() {
    static DDIncementalChange $ddIncementalChange;

        @Override
        public FreeBlockBean createFromParcel(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1532883001, new Object[]{source})) { return (FreeBlockBean) $ddIncementalChange.accessDispatch(this, 1532883001, source); }
            return new FreeBlockBean(source);
        }

    @Override
    public FreeBlockBean[] newArray(int size) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1549002192, new Object[]{new Integer(size)})) { return (FreeBlockBean[]) $ddIncementalChange.accessDispatch(this, -1549002192, new Integer(size)); }
        return new FreeBlockBean[size];
    }
};

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) { return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue(); }
        // Returns 0 because this class writes no file descriptors into the parcel.
        return 0;
    }
}
