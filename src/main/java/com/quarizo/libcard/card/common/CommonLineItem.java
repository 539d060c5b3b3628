/*
 * A parcelable list item describing a divider line by its left margin, right margin and colour,
 * built from a LineItemBuilder, from a Parcel, or empty. Each getter, setter and Parcelable method
 * first asks a static hook whether to hand the call to accessDispatch. The plain field read or
 * write runs only when the hook is null or declines. writeToParcel and the Parcel constructor
 * exchange the three ints by position, so they must stay in step.
 */
package com.quarizo.libcard.card.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 通用线(一条分割线)
 */
public class CommonLineItem extends BaseItem implements Parcelable {

    /**
     * Static hook shared by all instances; while it is null each method below runs its own body.
     * When set, isNeedPatch receives this object, a fixed int key for the method and its
     * arguments, and a true result routes the call to accessDispatch instead.
     */
    static DDIncementalChange $ddIncementalChange;
    int margenRight;
    int lineColor;

    /**
     * Copies the builder's values through the setters rather than straight into fields, so a
     * hooked setter can take over each assignment; marginLeft and id are not declared in this
     * class and come from BaseItem.
     */
    private CommonLineItem(LineItemBuilder builder) {
        id = builder.itemId;
        setMarginLeft(builder.marginLeft);
        setMargenRight(builder.margenRight);
        setLineColor(builder.lineColor);
    }

    public int getMarginLeft() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 545780165, new Object[0])) {
            // The hook's result arrives as an Object and is narrowed through Number to an int.
            return ((Number) $ddIncementalChange.accessDispatch(this, 545780165)).intValue();
        }
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 659379429, new Object[]{new Integer(marginLeft)})) {
            $ddIncementalChange.accessDispatch(this, 659379429, new Integer(marginLeft));
        } else {
            // Runs only when the hook is null or declines; when it accepts, marginLeft is not
            // assigned here.
            this.marginLeft = marginLeft;
        }
    }

    public int getMargenRight() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -632554162, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -632554162)).intValue();
        }
        return margenRight;
    }

    public void setMargenRight(int margenRight) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 321959444, new Object[]{new Integer(margenRight)})) {
            $ddIncementalChange.accessDispatch(this, 321959444, new Integer(margenRight));
        } else {
            this.margenRight = margenRight;
        }
    }

    public int getLineColor() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -852219629, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -852219629)).intValue();
        }
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1589127697, new Object[]{new Integer(lineColor)})) {
            $ddIncementalChange.accessDispatch(this, -1589127697, new Integer(lineColor));
        } else {
            this.lineColor = lineColor;
        }
    }

    /**
     * Holds the values read by the private constructor, which reads these private fields directly.
     */
    public static final class LineItemBuilder {
        static DDIncementalChange $ddIncementalChange;
        private Integer itemId;
        private int marginLeft;
        private int margenRight;
        private int lineColor;
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }
        // Zero says the parcel holds no special objects such as file descriptors, which fits three
        // plain ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int sourceFlag) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{out, new Integer(sourceFlag)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, out, new Integer(sourceFlag));
            return;
        }
        // Writes three ints in a fixed order: left margin, right margin, colour. For example, 16,
        // 0 and 0xFFEEEEEE go out as those three ints in turn.
        out.writeInt(this.marginLeft);
        out.writeInt(this.margenRight);
        out.writeInt(this.lineColor);
    }

    public CommonLineItem() {
    }

    protected CommonLineItem(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote; swapping two reads would put values
        // in the wrong fields.
        this.marginLeft = in.readInt();
        this.margenRight = in.readInt();
        this.lineColor = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild items from a Parcel, so it must
     * keep the name CREATOR.
     */
    public static final Creator<CommonLineItem> CREATOR = new Creator<CommonLineItem>() {
        static DDIncementalChange $ddIncementalChange;

        public CommonLineItem createFromParcel(Parcel source) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -516182607, new Object[]{source})) {
                return (CommonLineItem) $ddIncementalChange.accessDispatch(this, -516182607, source);
            }
            return new CommonLineItem(source);
        }

        public CommonLineItem[] newArray(int size) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -199956262, new Object[]{new Integer(size)})) {
                return (CommonLineItem[]) $ddIncementalChange.accessDispatch(this, -199956262, new Integer(size));
            }
            // Returns an array of the requested size with every slot null.
            return new CommonLineItem[size];
        }
    };
}
