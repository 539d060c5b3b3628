/*
 * Holds a course category's name and introduction, which Gson fills from the JSON keys
 * categoryName and categoryIntroduction and which travel between Android components as a
 * Parcelable. writeToParcel writes the two strings, and the Parcel constructor reads them back in
 * the same order. CREATOR's createFromParcel and newArray hand the work to createBean and
 * createArray. Every method first checks the static $ddIncementalChange field: when it is set and
 * its isNeedPatch call returns true for that method's number, the result comes from accessDispatch
 * instead of the body below.
 */
package com.quarizo.comfind.ui.all.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseCategoryBean extends BaseModel implements
        Parcelable {
    /**
     * Null unless assigned elsewhere, and while it is null every method here runs its own body.
     */
    static DDIncementalChange $ddIncementalChange;


    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("categoryIntroduction")
    private String categoryIntroduction;

    public String getCategoryName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -423323334, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -423323334);
        } else {
            return categoryName;
        }
    }

    public String getCategoryIntroduction() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1990562037, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1990562037);
        } else {
            return categoryIntroduction;
        }
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143, new Object[0])).intValue();
        } else {
            // Reports no special contents, since only two strings are written.
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
        } else {
            // Order matters: the Parcel constructor reads categoryName first and
            // categoryIntroduction second, so swapping these writes would swap the two fields on
            // the receiving side.
            dest.writeString(this.categoryName);
            dest.writeString(this.categoryIntroduction);
        }
    }

    /**
     * Used by Gson and for empty beans; both fields start as null.
     */
    public CourseCategoryBean() {
    }

    /**
     * Reads in the order writeToParcel wrote, and a null string written there comes back as null.
     */
    protected CourseCategoryBean(Parcel in) {
        this.categoryName = in.readString();
        this.categoryIntroduction = in.readString();
    }

    /**
     * A raw Creator, so createFromParcel and newArray return Object types while the typed work is
     * done in createBean and createArray.
     */
    public static final Creator<CourseCategoryBean> CREATOR = new Creator() {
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


        public CourseCategoryBean createBean(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1865555982, new Object[]{source})) {
                return (CourseCategoryBean) $ddIncementalChange.accessDispatch(this, 1865555982, new Object[]{source});
            } else {
                return new CourseCategoryBean(source);
            }
        }


        // Returns a typed array of the requested length with every slot null.
        public CourseCategoryBean[] createArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1355309385, new Object[]{new Integer(size)})) {
                return (CourseCategoryBean[]) $ddIncementalChange.accessDispatch(this, -1355309385, new Object[]{new Integer(size)});
            } else {
                return new CourseCategoryBean[size];
            }
        }
    };
}
