/*
 * Carries one purchased entry (id, title, cover URL, order time, source, category and a position
 * index) that Gson fills from JSON keys and that can also be passed through a Parcel. Each getter,
 * setter, Parcelable method and Creator method first checks this class's static DDIncementalChange
 * field and, when isNeedPatch answers true, returns the dispatcher's result instead of running its
 * body. Only five strings and the hideText flag go into a Parcel; _index, categoryPid and
 * categoryName fall back to their initializers on the receiving side.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * Marked with Parcelable so instances can go into Bundles and Intents through CREATOR.
 */
public class PurchaseItem extends BaseItem implements Parcelable {
    static DDIncementalChange $ddIncementalChange;

    public PurchaseItem() {
    }

    /**
     * Read from the JSON key "_index"; it starts at 0 and is not parceled, so a Parcel copy always
     * has 0.
     */
    @Expose
    @SerializedName("_index")
    private int _index = 0;

    private boolean hideText = false; // 用于卡片控制是否显示最标题,默认显示

    /**
     * Gson uses the public no-arg constructor, so when the JSON lacks this key the field keeps ""
     * rather than null.
     */
    @Expose
    @SerializedName("categoryPid")
    private String categoryPid = "";

    @Expose
    @SerializedName("categoryName")
    private String categoryName = "";

    /**
     * Field initializers run before this body, so a rebuilt item has _index 0 and empty category
     * strings. The reads must stay in the same order as the writes in writeToParcel.
     */
    protected PurchaseItem(Parcel in) {
        this.bookPid = in.readString();
        this.bookTitle = in.readString();
        this.bookCoverUrl = in.readString();
        this.orderUpdateTime = in.readString();
        this.source = in.readString();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        this.hideText = in.readByte() != 0;
    }

    /**
     * The Java names differ from the JSON keys: basePid fills bookPid, baseTitle fills bookTitle
     * and baseCoverUrl fills bookCoverUrl, so renaming a field does not change the JSON mapping.
     */
    @Expose
    @SerializedName("basePid")
    private String bookPid;
    @Expose
    @SerializedName("baseTitle")
    private String bookTitle;
    @Expose
    @SerializedName("baseCoverUrl")
    private String bookCoverUrl;
    /**
     * Kept as the string received, with no date parsing anywhere in this class.
     */
    @Expose
    @SerializedName("orderUpdateTime")
    private String orderUpdateTime;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * On the dispatched path the result is cast to String; while the guard field is null the
     * getter returns the field directly.
     */
    public String getBookPid() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -707932979, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, -707932979);
        }
        return bookPid;
    }

    public void setBookPid(String bookPid) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -353413711, new Object[]{bookPid})) {
            ddIncementalChange.accessDispatch(this, -353413711, bookPid);
            return;
        }
        this.bookPid = bookPid;
    }

    public String getBookTitle() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1724590688, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 1724590688);
        }
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -187179650, new Object[]{bookTitle})) {
            ddIncementalChange.accessDispatch(this, -187179650, bookTitle);
            return;
        }
        this.bookTitle = bookTitle;
    }

    public String getBookCoverUrl() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1333154978, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 1333154978);
        }
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 804434964, new Object[]{bookCoverUrl})) {
            ddIncementalChange.accessDispatch(this, 804434964, bookCoverUrl);
            return;
        }
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getOrderUpdateTime() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 1970409675, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 1970409675);
        }
        return orderUpdateTime;
    }

    public void setOrderUpdateTime(String orderUpdateTime) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -218636941, new Object[]{orderUpdateTime})) {
            ddIncementalChange.accessDispatch(this, -218636941, orderUpdateTime);
            return;
        }
        this.orderUpdateTime = orderUpdateTime;
    }

    public String getSource() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 825878664, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 825878664);
        }
        return source;
    }

    public void setSource(String source) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1783818770, new Object[]{source})) {
            ddIncementalChange.accessDispatch(this, -1783818770, source);
            return;
        }
        this.source = source;
    }

    public boolean isHideText() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1203946268, new Object[0])) {
            // The dispatcher's Object result is cast to Boolean and unboxed, so a null result
            // would throw NullPointerException.
            return ((Boolean) ddIncementalChange.accessDispatch(this, -1203946268)).booleanValue();
        }
        return hideText;
    }

    public void setHideText(boolean hideText) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        // The flag is boxed because the dispatch arguments are passed as Objects.
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 509730236, new Object[]{new Boolean(hideText)})) {
            ddIncementalChange.accessDispatch(this, 509730236, new Boolean(hideText));
            return;
        }
        this.hideText = hideText;
    }

    @Override
    public int describeContents() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }
        // 0 marks that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
            return;
        }
        // Strings are written in the order bookPid, bookTitle, bookCoverUrl, orderUpdateTime,
        // source, followed by one byte, matching the Parcel constructor's reads.
        dest.writeString(this.bookPid);
        dest.writeString(this.bookTitle);
        dest.writeString(this.bookCoverUrl);
        dest.writeString(this.orderUpdateTime);
        dest.writeString(this.source);
        // The boolean travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (hideText ? 1 : 0));
    }

    /**
     * Android looks this static field up by the name CREATOR when it rebuilds a PurchaseItem from
     * a Parcel.
     */
    public static final Creator<PurchaseItem> CREATOR = new Creator<PurchaseItem>() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public PurchaseItem createFromParcel(Parcel source) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{source})) {
                return (PurchaseItem) ddIncementalChange.accessDispatch(this, 201685851, source);
            }
            // Passes on to createItem, whose own guard is checked before the protected Parcel
            // constructor runs.
            return createItem(source);
        }

        @Override
        public PurchaseItem[] newArray(int size) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                return (PurchaseItem[]) ddIncementalChange.accessDispatch(this, -1431839228, new Integer(size));
            }
            return createArray(size);
        }

        public PurchaseItem createItem(Parcel source) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -488337565, new Object[]{source})) {
                return (PurchaseItem) ddIncementalChange.accessDispatch(this, -488337565, source);
            }
            return new PurchaseItem(source);
        }

        public PurchaseItem[] createArray(int size) {
            DDIncementalChange ddIncementalChange = $ddIncementalChange;
            if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -52181236, new Object[]{new Integer(size)})) {
                return (PurchaseItem[]) ddIncementalChange.accessDispatch(this, -52181236, new Integer(size));
            }
            // Returns size null slots for the caller to fill.
            return new PurchaseItem[size];
        }
    };

    /**
     * On the dispatched path the result is unboxed through Number.intValue.
     */
    public int get_index() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -293877085, new Object[0])) {
            return ((Number) ddIncementalChange.accessDispatch(this, -293877085)).intValue();
        }
        return _index;
    }

    public void set_index(int _index) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 2003005895, new Object[]{new Integer(_index)})) {
            ddIncementalChange.accessDispatch(this, 2003005895, new Integer(_index));
            return;
        }
        this._index = _index;
    }

    /**
     * Holds "" until JSON or setCategoryPid changes it, and a Parcel copy always goes back to "".
     */
    public String getCategoryPid() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, 776893666, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, 776893666);
        }
        return categoryPid;
    }

    public void setCategoryPid(String categoryPid) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -1288219076, new Object[]{categoryPid})) {
            ddIncementalChange.accessDispatch(this, -1288219076, categoryPid);
            return;
        }
        this.categoryPid = categoryPid;
    }

    public String getCategoryName() {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -423323334, new Object[0])) {
            return (String) ddIncementalChange.accessDispatch(this, -423323334);
        }
        return categoryName;
    }

    /**
     * Like categoryPid, this value lives only in memory and JSON, and writeToParcel never writes
     * it.
     */
    public void setCategoryName(String categoryName) {
        DDIncementalChange ddIncementalChange = $ddIncementalChange;
        if (ddIncementalChange != null && ddIncementalChange.isNeedPatch(this, -2106785156, new Object[]{categoryName})) {
            ddIncementalChange.accessDispatch(this, -2106785156, categoryName);
            return;
        }
        this.categoryName = categoryName;
    }
}
