/*
 * A list item that carries a text string, a color and a size. It can be made from a builder,
 * created empty, or rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle
 * text, textColor and textSize in the same order, because a Parcel is read back by position.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeDescItem extends BaseItem implements Parcelable {
    /**
     * Robust patch hook for the class. When it holds a patch for a method, PatchProxy.proxy runs
     * the patch, and isSupported tells the caller to return at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the fields in the order writeToParcel writes them. The inherited id is not part of the
     * parcel, so it is not restored here.
     */
    public HomeDescItem(Parcel in) {
        text = in.readString();
        textColor = in.readInt();
        textSize = in.readInt();
    }

    public static final Creator<HomeDescItem> CREATOR = new Creator<HomeDescItem>() {
        @Override
        public HomeDescItem createFromParcel(Parcel in) {
            // When a patch handles this call, its result is returned and no new item is built.
            PatchProxyResult __patchresult = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,9959,new Class[]{Parcel.class},HomeDescItem.class);
            if(__patchresult.isSupported)
                    {
                        return(HomeDescItem)__patchresult.result;
                    }

            return new HomeDescItem(in);
        }

        @Override
        public HomeDescItem[] newArray(int size) {
            return new HomeDescItem[size];
        }
    };

    String text;

    int textColor, textSize;

    /**
     * Copies itemId into the inherited id field along with the three display values.
     */
    private HomeDescItem(DescItemBuilder builder) {
        this.id = builder.itemId;
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
    }

    public static final class DescItemBuilder {
        private Integer itemId;
        private String text;
        private int textColor;
        private int textSize;
    }

    public HomeDescItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,9958,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
                {
                    return;
                }
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(textSize);
    }
}
