/*
 * Holds a two-color background description (a begin color, an end color and a direction) that Gson
 * fills from the JSON keys of the same names, and that Android can pass between components in a
 * Parcel. The parcel constructor reads the fields back in the same order that writeToParcel writes
 * them.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackColor extends BaseBean implements Parcelable
{

    @SerializedName("beginColor")
    @Expose
    private String beginColor;
    @SerializedName("endColor")
    @Expose
    private String endColor;
    @SerializedName("direction")
    @Expose
    private Integer direction;

    public BackColor()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.beginColor);
        dest.writeString(this.endColor);
        // writeValue lets a null direction survive the round trip, so it must stay paired with the
        // readValue call in the parcel constructor.
        dest.writeValue(this.direction);
    }

    protected BackColor(Parcel in)
    {
        this.beginColor = in.readString();
        this.endColor = in.readString();
        // readValue returns null for a null direction, and the cast keeps it as null.
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BackColor> CREATOR = new Parcelable.Creator<BackColor>()
    {
        @Override
        public BackColor createFromParcel(Parcel source)
        {
            return new BackColor(source);
        }

        @Override
        public BackColor[] newArray(int size)
        {
            return new BackColor[size];
        }
    };
}
