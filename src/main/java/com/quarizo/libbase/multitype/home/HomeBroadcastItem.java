/*
 * A home card with a time, audio name, icon and two int colours, parcelled like HomeBookItem but
 * with no Gson annotations on its fields. It can be built from a nested Builder, from a Parcel
 * through CREATOR, or empty. writeToParcel and the Parcel constructor share the order time,
 * audioName, icon, startColor, endColor. Getters, setters and Parcelable methods first consult the
 * static patch hook. The Builder constructor goes through the setters, so those checks apply there
 * too.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 首页卡片 娱乐广播
 *
 */

public class HomeBroadcastItem extends BaseItem implements Parcelable {

    /**
     * Package-private, so code in this package can read or write these directly and skip the patch
     * checks in the accessors.
     */
    String time;
    String audioName;
    String icon;
    /**
     * Plain ints: unset colours are 0, and they are parcelled with writeInt instead of writeValue.
     */
    int startColor;
    int endColor;

    public static final Creator<HomeBroadcastItem> CREATOR = new Creator<HomeBroadcastItem>() {
        @Override
        public HomeBroadcastItem createFromParcel(Parcel in) {
            // createFromParcel and newArray use the same method ids as HomeBookItem's creator,
            // while createItem and createItems have their own.
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{in})) {
                return (HomeBroadcastItem) $ddIncementalChange.accessDispatch(this, 201685851, in);
            }
            return createItem(in);
        }

        @Override
        public HomeBroadcastItem[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{size})) {
                return (HomeBroadcastItem[]) $ddIncementalChange.accessDispatch(this, -1431839228, size);
            }
            return createItems(size);
        }

        public HomeBroadcastItem createItem(Parcel in) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1012606664, new Object[]{in})) {
                return (HomeBroadcastItem) $ddIncementalChange.accessDispatch(this, 1012606664, in);
            } else {
                return new HomeBroadcastItem(in);
            }
        }

        public HomeBroadcastItem[] createItems(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1862557903, new Object[]{size})) {
                return (HomeBroadcastItem[]) $ddIncementalChange.accessDispatch(this, -1862557903, size);
            } else {
                // Entries start null; a negative size throws NegativeArraySizeException.
                return new HomeBroadcastItem[size];
            }
        }

        static DDIncementalChange $ddIncementalChange;
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public HomeBroadcastItem() {
    }

    /**
     * id is copied straight into the inherited field. The other five values go through their
     * setters, and the hook may divert any of them.
     */
    private HomeBroadcastItem(Builder builder) {

        this.id = builder.id;
        setTime(builder.time);
        setAudioName(builder.audioName);
        setIcon(builder.icon);
        setStartColor(builder.startColor);
        setEndColor(builder.endColor);

    }

    public String getTime() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1966615446, new Object[0])) {

            return (String) $ddIncementalChange.accessDispatch(this, 1966615446);

        }

        return time;
    }

    public void setTime(String time) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -968063072, new Object[]{time})) {

            $ddIncementalChange.accessDispatch(this, -968063072, time);

            return;

        }

        this.time = time;
    }

    public String getAudioName() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1766329102, new Object[0])) {

            return (String) $ddIncementalChange.accessDispatch(this, 1766329102);

        }

        return audioName;
    }

    public void setAudioName(String audioName) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1106711184, new Object[]{audioName})) {

            $ddIncementalChange.accessDispatch(this, 1106711184, audioName);

            return;

        }

        this.audioName = audioName;
    }

    public String getIcon() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 775046506, new Object[0])) {

            return (String) $ddIncementalChange.accessDispatch(this, 775046506);

        }

        return icon;
    }

    public void setIcon(String icon) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 748005452, new Object[]{icon})) {

            $ddIncementalChange.accessDispatch(this, 748005452, icon);

            return;

        }

        this.icon = icon;
    }

    public int getStartColor() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1333346577, new Object[0])) {

            // A patched int getter unboxes the dispatch result through Number.intValue, so any
            // numeric box type is accepted.
            return ((Number) $ddIncementalChange.accessDispatch(this, 1333346577)).intValue();

        }

        return startColor;
    }

    public void setStartColor(int startColor) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -695865575, new Object[]{startColor})) {

            $ddIncementalChange.accessDispatch(this, -695865575, startColor);

            return;

        }

        this.startColor = startColor;
    }

    public int getEndColor() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1099941320, new Object[0])) {

            return ((Number) $ddIncementalChange.accessDispatch(this, -1099941320)).intValue();

        }

        return endColor;
    }

    public void setEndColor(int endColor) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1569855534, new Object[]{endColor})) {

            $ddIncementalChange.accessDispatch(this, -1569855534, endColor);

            return;

        }

        this.endColor = endColor;
    }

    @Override
    public int describeContents() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {

            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();

        }

        // 0: no file descriptors in the parcelled form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, flags})) {

            $ddIncementalChange.accessDispatch(this, 603487776, dest, flags);

            return;

        }

        // Write order is the contract with the Parcel constructor. Swapping any two lines corrupts
        // the read-back, for example reading icon where audioName was written.
        dest.writeString(this.time);
        dest.writeString(this.audioName);
        dest.writeString(this.icon);
        dest.writeInt(this.startColor);
        dest.writeInt(this.endColor);
    }

    /**
     * Reads in the same order as writeToParcel and is not checked by the hook. id is neither
     * written nor read, so it does not travel through a parcel.
     */
    protected HomeBroadcastItem(Parcel in) {
        this.time = in.readString();
        this.audioName = in.readString();
        this.icon = in.readString();
        this.startColor = in.readInt();
        this.endColor = in.readInt();
    }
    /**
     * Outer class hook, separate from both the creator's and the Builder's.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Mirrors the item's fields, with id as a boxed Integer. It has only a no-arg constructor and
     * no setters, so its fields keep their defaults: null for id and the strings, 0 for the
     * colours.
     */
    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;
        private Integer id;
        private String time;
        private String audioName;
        private String icon;
        private int startColor;
        private int endColor;

        public Builder() {
        }


    }
}
