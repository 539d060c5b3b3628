/*
 * Holds a list header's height and text, built through the Builder or rebuilt from a Parcel
 * through CREATOR. Only height and text travel through the Parcel.
 */
package com.example.ddbase.baseui.multi;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;

public class SpaceItemHeader extends BaseBean implements Parcelable {
    public int height;
    public String text;

    /**
     * Copies headerId, height and text from the Builder. Text goes through setText rather than a
     * direct field write.
     */
    private SpaceItemHeader(Builder builder) {
        headerId = builder.headerId;
        height = builder.height;
        setText(builder.text);
    }

    /**
     * Getter for text
     */
    public String getText() {
        return text;
    }

    /**
     * Setter for text
     */
    public void setText(String text) {
        this.text = text;
    }

    public static final class Builder {
        private int height;
        private String text;
        private Integer headerId;

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Each call makes a new header from the Builder's current values, so one Builder can
         * produce several headers.
         */
        public SpaceItemHeader build() {
            return new SpaceItemHeader(this);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, height then text, must match the read order in the Parcel constructor,
        // or the fields would be read from the wrong slots.
        dest.writeInt(this.height);
        dest.writeString(this.text);
    }

    /**
     * Restores only height and text; headerId is not read here.
     */
    protected SpaceItemHeader(Parcel in) {
        this.height = in.readInt();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<SpaceItemHeader> CREATOR = new Parcelable.Creator<SpaceItemHeader>() {
        @Override
        public SpaceItemHeader createFromParcel(Parcel source) {
            return new SpaceItemHeader(source);
        }

        @Override
        public SpaceItemHeader[] newArray(int size) {
            return new SpaceItemHeader[size];
        }
    };
}
