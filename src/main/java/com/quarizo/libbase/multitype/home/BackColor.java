/*
 * Holds a background color description, made of a begin color, an end color and an integer
 * direction. Gson reads it from JSON, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("serial")

public class BackColor extends BaseBean implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 起始颜色
     */
    @SerializedName("beginColor")
    @Expose
    private String beginColor;
    /**
     * 结束颜色
     */
    @SerializedName("endColor")
    @Expose
    private String endColor;
    /**
     * 方向
     */
    @SerializedName("direction")
    @Expose
    private Integer direction;
    
    /**
     * No-arg constructor, used when the bean is built without a Parcel, as Gson does when it
     * parses JSON.
     */
    public BackColor()
    {
    }
    
    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9930, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        
        dest.writeString(this.beginColor);
        dest.writeString(this.endColor);
        // writeValue is used instead of writeInt so that a null direction survives the round trip.
        // The constructor mirrors it with readValue.
        dest.writeValue(this.direction);
    }
    
    /**
     * Reads the fields in the exact order writeToParcel writes them: beginColor, endColor,
     * direction. Changing the order on one side only would put values into the wrong fields.
     */
    public BackColor(Parcel in)
    {
        this.beginColor = in.readString();
        this.endColor = in.readString();
        this.direction = (Integer)in.readValue(Integer.class.getClassLoader());
    }
    
    /**
     * Parcelable requires this static CREATOR. createFromParcel returns the PatchProxy result when
     * it is supported, and otherwise delegates to the Parcel constructor.
     */
    public static final Creator<BackColor> CREATOR = new Creator<BackColor>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public BackColor createFromParcel(Parcel source)
        {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9931, new Class[]{Parcel.class}, BackColor.class);
            if (proxyResult.isSupported) return (BackColor) proxyResult.result;

            return new BackColor(source);
        }
        
        @Override
        public BackColor[] newArray(int size)
        {
            return new BackColor[size];
        }
    };
}
