/*
 * Holds one home broadcast entry (a time, an audio name, an icon and a start and end colour) and
 * lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor are a pair that must write and read the same fields in the same order, and CREATOR
 * is what the platform calls to rebuild instances. A private constructor copies values out of the
 * nested builder.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;

public class HomeBroadcastItem extends BaseItem implements Parcelable{

    String time;
    String audioName;
    String icon;
    int startColor;
    int endColor;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * Copies the builder's item id into the id field inherited from BaseItem, then sets the
     * remaining values through the public setters.
     */
    private HomeBroadcastItem(HomeBroadcastItemBuilder builder) {
        this.id = builder.itemId;
        this.setTime(builder.time);
        this.setAudioName(builder.audioName);
        this.setIcon(builder.icon);
        this.setStartColor(builder.startColor);
        this.setEndColor(builder.endColor);
    }

    public static final class HomeBroadcastItemBuilder {
        private Integer itemId;
        private String time;
        private String audioName;
        private String icon;
        private int startColor;
        private int endColor;

        public HomeBroadcastItemBuilder() {
        }
    }

    public HomeBroadcastItem() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, three strings and then two ints, must match the reads in the Parcel
        // constructor; adding or moving a field in only one place shifts every later value.
        dest.writeString(this.time);
        dest.writeString(this.audioName);
        dest.writeString(this.icon);
        dest.writeInt(this.startColor);
        dest.writeInt(this.endColor);
    }

    protected HomeBroadcastItem(Parcel in) {
        this.time = in.readString();
        this.audioName = in.readString();
        this.icon = in.readString();
        this.startColor = in.readInt();
        this.endColor = in.readInt();
    }

    public static final Parcelable.Creator<HomeBroadcastItem> CREATOR = new Parcelable.Creator<HomeBroadcastItem>() {
        @Override
        public HomeBroadcastItem createFromParcel(Parcel source) {
            return new HomeBroadcastItem(source);
        }

        @Override
        public HomeBroadcastItem[] newArray(int size) {
            return new HomeBroadcastItem[size];
        }
    };
}
