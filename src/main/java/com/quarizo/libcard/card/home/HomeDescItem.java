/*
 * Carries a description's text, color and size for the home page, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor behind CREATOR handle the
 * same three fields in the same order. Each overridden method first lets the static
 * $ddIncementalChange hook take the call.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeDescItem extends BaseItem implements Parcelable{
    /**
     * When this is non-null and isNeedPatch answers true for a method's key and arguments,
     * accessDispatch runs in place of that method's body.
     */
    static DDIncementalChange $ddIncementalChange;
    String text;
    int textColor;
    int textSize;

    /**
     * Builder is nested, so its private fields are readable here; its id goes into the inherited
     * id field.
     */
    private HomeDescItem(Builder builder) {
        super.id = builder.id;
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
    }

    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;
        private Integer id;
        private String text;
        private int textColor;
        private int textSize;

        public Builder() {
        }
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
        dest.writeString(this.text);
        dest.writeInt(this.textColor);
        dest.writeInt(this.textSize);
    }

    public HomeDescItem() {
    }

    /**
     * Reads in writeToParcel's order; reordering one side alone would put each value into the
     * wrong field.
     */
    protected HomeDescItem(Parcel in) {
        this.text = in.readString();
        this.textColor = in.readInt();
        this.textSize = in.readInt();
    }

    public static final Parcelable.Creator<HomeDescItem> CREATOR = new Parcelable.Creator<HomeDescItem>() {
        @Override
        public HomeDescItem createFromParcel(Parcel source) {
            return new HomeDescItem(source);
        }

        @Override
        public HomeDescItem[] newArray(int size) {
            return new HomeDescItem[size];
        }
    };
}
