/*
 * A list item that describes a blank spacer row by its pixel height and an optional colour string.
 * It can be built directly, through the nested builder, or from a Parcel.
 * SpaceItemHeaderViewBinder reads both fields to size and tint the row. Parcelling writes height
 * and then backgroundColor, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Several methods first ask the Robust PatchProxy whether a hot patch handles
 * the call; when it does, the patch's result is returned and the body is skipped.
 */
package com.quarizo.libbase.baseui.multi;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpaceItemHeader extends BaseItem implements Parcelable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row height in pixels; the binder copies it straight into the row view's layout params
     * height.
     */
    public int  height;
    /**
     * Colour string that the binder passes to Color.parseColor; a null or empty value leaves the
     * row's background unchanged.
     */
    public String backgroundColor;

    public SpaceItemHeader(int height, String backgroundColor) {
        this.height = height;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Copies the builder's itemId into the inherited id field, which the public constructors leave
     * untouched.
     */
    private SpaceItemHeader(SpaceItemHeaderBuilder builder) {
        super.id = builder.itemId;
        height = builder.height;
        setBackgroundColor(builder.backgroundColor);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9642, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.height);
        dest.writeString(this.backgroundColor);
    }


    public static final class SpaceItemHeaderBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int height;
        private String backgroundColor;
        private Integer itemId;

        public SpaceItemHeaderBuilder setHeight(int height)
        {
            this.height = height;
            return this;
        }

        public SpaceItemHeaderBuilder setBackgroundColor(String backgroundColor)
        {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SpaceItemHeader build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], SpaceItemHeader.class);
            if (proxy.isSupported) {
                return (SpaceItemHeader) proxy.result;
            }
            return new SpaceItemHeader(this);
        }
    }

    public SpaceItemHeader(Parcel in) {
        this.height = in.readInt();
        this.backgroundColor = in.readString();
    }

    public static final Creator<SpaceItemHeader> CREATOR = new Creator<SpaceItemHeader>() {
        @Override
        public SpaceItemHeader createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9643, new Class[]{Parcel.class}, SpaceItemHeader.class);
            if (proxy.isSupported) {
                return (SpaceItemHeader) proxy.result;
            }
            return new SpaceItemHeader(source);
        }

        @Override
        public SpaceItemHeader[] newArray(int size) {
            return new SpaceItemHeader[size];
        }
    };

}
