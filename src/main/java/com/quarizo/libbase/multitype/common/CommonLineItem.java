/*
 * Describes a divider line for a multi-type list through four ints: left margin, right margin,
 * color and height. It is Parcelable. writeToParcel and the Parcel constructor move the four
 * values in the same order. CREATOR rebuilds items through that constructor unless PatchProxy
 * supplies one first.
 */
package com.quarizo.libbase.multitype.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonLineItem extends BaseItem implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    //右边距
    int margenRight;

    //线条颜色
    int lineColor;

    //线条高度
    int lineHeight;


    /**
     * Copies the builder's id and the four line values through the setters. marginLeft is not
     * declared in this class, so it is the field inherited from BaseItem.
     */
    private CommonLineItem(CommonLineItem.Builder builder) {
        this.id = builder.id;
        setMarginLeft(builder.marginLeft);
        setMargenRight(builder.marginRight);
        setLineColor(builder.lineColor);
        setLineHeight(builder.lineHeight);
    }


    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMargenRight() {
        return margenRight;
    }

    public void setMargenRight(int margenRight) {
        this.margenRight = margenRight;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public CommonLineItem() {
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9876, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order here must match the Parcel constructor: marginLeft, margenRight, lineColor,
        // lineHeight. The id is not part of the parcel.
        dest.writeInt(this.marginLeft);
        dest.writeInt(this.margenRight);
        dest.writeInt(this.lineColor);
        dest.writeInt(this.lineHeight);
    }

    /**
     * Reads the four ints in the order writeToParcel wrote them. All four are ints, so swapping
     * two reads would swap those values without any error.
     */
    public CommonLineItem(Parcel in) {//数据的读取
        this.marginLeft = in.readInt();
        this.margenRight = in.readInt();
        this.lineColor = in.readInt();
        this.lineHeight = in.readInt();
    }

    /**
     * createFromParcel and newArray delegate to helper methods. readFromParcel lets PatchProxy
     * return an item first; otherwise it builds one from the Parcel.
     */
    public static final Creator<CommonLineItem> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CommonLineItem createFromParcel(Parcel source) {
            return this.readFromParcel(source);
        }

        public CommonLineItem readFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9877, new Class[]{Parcel.class}, CommonLineItem.class);
            if (result.isSupported) {
                return (CommonLineItem) result.result;
            }
            return new CommonLineItem(source);
        }

        @Override
        public CommonLineItem[] newArray(int size) {
            return this.newArrayOf(size);
        }

        public CommonLineItem[] newArrayOf(int size) {
            return new CommonLineItem[size];
        }
    };

    /**
     * Holds the id and the four line values for the private constructor. The fields are private,
     * so only CommonLineItem reads them.
     */
    public static final class Builder {

        //左边距
        private int marginLeft;
        //右边距
        private int marginRight;

        //线条颜色
        private int lineColor;

        //线条高度
        private int lineHeight;

        private Integer id;

    }

}
