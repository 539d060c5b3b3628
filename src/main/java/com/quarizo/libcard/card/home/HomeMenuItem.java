/*
 * Holds one home page entrance. Gson fills its pid, name, cover image URL, redirection URL and
 * BackColor from the JSON keys named in the annotations, and getters and setters expose them to
 * other code. Parcelable support writes the four strings and then the BackColor in a fixed order,
 * which the Parcel constructor reads back in the same order through CREATOR. Every accessor and
 * Parcelable method first offers the call to the static $ddIncementalChange hook, and runs its own
 * body only when the hook is null or declines.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * @描述:首页金刚位bean
 */

public class HomeMenuItem extends BaseItem implements Parcelable {
    /**
     * Shared by all instances; a non-null hook whose isNeedPatch returns true for a method's key
     * and arguments takes over that call through accessDispatch, and getters then return whatever
     * it returns, cast to the field's type.
     */
    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("entrancePid")
    private String entrancePid;

    public String getEntrancePid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 433494682, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 433494682);
        } else {
            return entrancePid;
        }
    }

    public void setEntrancePid(String entrancePid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 951314308, new Object[]{entrancePid})) {
            $ddIncementalChange.accessDispatch(this, 951314308, entrancePid);
            return;
        }
        this.entrancePid = entrancePid;
    }

    @Expose
    @SerializedName("entranceName")
    private String entranceName;

    public String getEntranceName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1816210050, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1816210050);
        } else {
            return entranceName;
        }
    }

    public void setEntranceName(String entranceName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1400726988, new Object[]{entranceName})) {
            $ddIncementalChange.accessDispatch(this, -1400726988, entranceName);
            return;
        }
        this.entranceName = entranceName;
    }

    @Expose
    @SerializedName("entranceCoverUrl")
    private String entranceCoverUrl;

    public String getEntranceCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2142707445, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2142707445);
        } else {
            return entranceCoverUrl;
        }
    }

    public void setEntranceCoverUrl(String entranceCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1284551135, new Object[]{entranceCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, -1284551135, entranceCoverUrl);
            return;
        }
        this.entranceCoverUrl = entranceCoverUrl;
    }

    @Expose
    @SerializedName("redirectionUrl")
    private String redirectionUrl;

    public String getRedirectionUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1609523072, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1609523072);
        } else {
            return redirectionUrl;
        }
    }

    public void setRedirectionUrl(String redirectionUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1926205686, new Object[]{redirectionUrl})) {
            $ddIncementalChange.accessDispatch(this, 1926205686, redirectionUrl);
            return;
        }
        this.redirectionUrl = redirectionUrl;
    }

    /**
     * Nested object read by Gson from backColor; for parcelling, BackColor must itself be
     * Parcelable, and a null value is written and read back as null.
     */
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;

    public BackColor getBackColor() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2129894791, new Object[0])) {
            return (BackColor) $ddIncementalChange.accessDispatch(this, -2129894791);
        } else {
            return backColor;
        }
    }

    public void setBackColor(BackColor backColor) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 591151643, new Object[]{backColor})) {
            $ddIncementalChange.accessDispatch(this, 591151643, backColor);
            return;
        }
        this.backColor = backColor;
    }

    /**
     * Public no-argument constructor that leaves every field null for Gson or the setters to fill.
     */
    public HomeMenuItem() {
    }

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
        // This order must match the Parcel constructor: four strings, then the BackColor; adding a
        // field in only one place would shift each later read.
        dest.writeString(this.entrancePid);
        dest.writeString(this.entranceName);
        dest.writeString(this.entranceCoverUrl);
        dest.writeString(this.redirectionUrl);
        // writeParcelable records the BackColor class name before its data, and readParcelable
        // resolves that name with the class loader given below.
        dest.writeParcelable(this.backColor, flags);
    }

    protected HomeMenuItem(Parcel in) {
        this.entrancePid = in.readString();
        this.entranceName = in.readString();
        this.entranceCoverUrl = in.readString();
        this.redirectionUrl = in.readString();
        // BackColor's own class loader is passed so the class named in the parcel can be found
        // when unmarshalling.
        this.backColor = in.readParcelable(BackColor.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel calls the
     * protected constructor above.
     */
    public static final Parcelable.Creator<HomeMenuItem> CREATOR = new Parcelable.Creator<HomeMenuItem>() {
        @Override
        public HomeMenuItem createFromParcel(Parcel source) {
            return new HomeMenuItem(source);
        }

        @Override
        public HomeMenuItem[] newArray(int size) {
            return new HomeMenuItem[size];
        }
    };
}
