/*
 * Describes one selectable category tag. Gson fills pid, name, intro and count from JSON, and the
 * view binder reads the name, the count and isChecked to draw the tag. Parcelable support carries
 * the four JSON fields between components, while selection and the all-tag flag live only in
 * memory, since neither is written to or read from the parcel. Every accessor and Parcelable
 * method first gives the static $ddIncementalChange hook a chance to take the call, and runs its
 * own body only when the hook is null or declines.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeExpandTagItem extends BaseItem implements Parcelable {
    /**
     * Shared by all instances; a non-null hook whose isNeedPatch returns true for a method's key
     * and arguments takes over that call through accessDispatch, and getters then return its
     * result cast to the field's type.
     */
    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("pid")
    private String categoryPid;

    @Expose
    @SerializedName("name")
    private String categoryName;

    @Expose
    @SerializedName("intro")
    private String categoryIntroduction;

    /**
     * Boxed so a missing count stays null; the view binder then shows the name alone instead of
     * the name and count.
     */
    @Expose
    @SerializedName("count")
    private Integer categoryCount;

    /**
     * Selection state set through setChecked; the binder draws a checked tag with the selected
     * background and ignores taps on it.
     */
    private boolean isChecked;

    /**
     * Starts false and is not parcelled, so it reads false after a parcel round trip.
     */
    private boolean isAllTag=false;

    /**
     * Reads the four parcelled fields in writeToParcel's order; readValue with the Integer class
     * loader returns null when a null count was written.
     */
    protected HomeExpandTagItem(Parcel in) {
        categoryPid = in.readString();
        categoryName = in.readString();
        categoryIntroduction = in.readString();
        categoryCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Assigns through the setters, so each assignment also passes the hook check;
     * categoryIntroduction and the two flags keep their defaults.
     */
    private HomeExpandTagItem(Builder builder) {
        this.id = builder.id;
        this.setCategoryPid(builder.categoryPid);
        this.setCategoryName(builder.categoryName);
        this.setCategoryCount(builder.categoryCount);
    }

    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;
        private Integer id;

        private String categoryPid;
        private String categoryName;
        private Integer categoryCount;

        public Builder() {
        }
    }

    public boolean isAllTag() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2012158734, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 2012158734)).booleanValue();
        } else {
            return isAllTag;
        }
    }

    public void setAllTag(boolean allTag) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1245451986, new Object[]{new Boolean(allTag)})) {
            $ddIncementalChange.accessDispatch(this, 1245451986, new Boolean(allTag));
            return;
        }
        isAllTag = allTag;
    }

    public String getCategoryPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 776893666, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 776893666);
        } else {
            return categoryPid;
        }
    }

    public void setCategoryPid(String categoryPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1288219076, new Object[]{categoryPid})) {
            $ddIncementalChange.accessDispatch(this, -1288219076, categoryPid);
            return;
        }
        this.categoryPid = categoryPid;
    }

    public String getCategoryName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -423323334, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -423323334);
        } else {
            return categoryName;
        }
    }

    public void setCategoryName(String categoryName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2106785156, new Object[]{categoryName})) {
            $ddIncementalChange.accessDispatch(this, -2106785156, categoryName);
            return;
        }
        this.categoryName = categoryName;
    }

    public String getCategoryIntroduction() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1990562037, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1990562037);
        } else {
            return categoryIntroduction;
        }
    }

    public void setCategoryIntroduction(String categoryIntroduction) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2042815797, new Object[]{categoryIntroduction})) {
            $ddIncementalChange.accessDispatch(this, -2042815797, categoryIntroduction);
            return;
        }
        this.categoryIntroduction = categoryIntroduction;
    }

    public Integer getCategoryCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1599094953, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1599094953);
        } else {
            return categoryCount;
        }
    }

    public void setCategoryCount(Integer categoryCount) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1389576127, new Object[]{categoryCount})) {
            $ddIncementalChange.accessDispatch(this, -1389576127, categoryCount);
            return;
        }
        this.categoryCount = categoryCount;
    }

    public boolean isChecked() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -142949080, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -142949080)).booleanValue();
        } else {
            return isChecked;
        }
    }

    public void setChecked(boolean checked) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1132778136, new Object[]{new Boolean(checked)})) {
            $ddIncementalChange.accessDispatch(this, -1132778136, new Boolean(checked));
            return;
        }
        isChecked = checked;
    }

    /**
     * Zero reports that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        } else {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
            return;
        }
        dest.writeString(categoryPid);
        dest.writeString(categoryName);
        dest.writeString(categoryIntroduction);
        // writeValue tags the value's type first, so a null count survives the trip, which
        // writeInt could not do.
        dest.writeValue(categoryCount);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving null slots.
     */
    public static final Parcelable.Creator<HomeExpandTagItem> CREATOR = new Parcelable.Creator<HomeExpandTagItem>() {
        @Override
        public HomeExpandTagItem createFromParcel(Parcel in) {
            return new HomeExpandTagItem(in);
        }

        @Override
        public HomeExpandTagItem[] newArray(int size) {
            return new HomeExpandTagItem[size];
        }
    };
}
