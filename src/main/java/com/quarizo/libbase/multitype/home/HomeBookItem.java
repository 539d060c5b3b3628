/*
 * A book entry that Gson fills from the keys bookPid, bookTitle, bookCoverUrl and havePurchased,
 * and that Android can pass between components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must handle the four fields in the same order, since a Parcel is read back
 * sequentially. CREATOR builds instances by routing createFromParcel to createItem and newArray to
 * createItems. Every getter, setter and Parcelable method, the creator's included, first asks a
 * static patch hook whether to hand the call to accessDispatch.
 */
package com.quarizo.libbase.multitype.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 书里面的英语专栏项
 *
 */
public class HomeBookItem extends BaseItem implements Parcelable {
    /**
     * bookPid and havePurchased use boxed types, so a key missing from the JSON leaves them null
     * rather than 0.
     */
    @SerializedName("bookPid")
    @Expose
    private Long bookPid;
    @SerializedName("bookTitle")
    @Expose
    private String bookTitle;
    @SerializedName("bookCoverUrl")
    @Expose
    private String bookCoverUrl;
    @SerializedName("havePurchased")
    @Expose
    private Integer havePurchased;

    /**
     * The creator's methods test the anonymous class's own static hook, not HomeBookItem's.
     */
    public static final Creator<HomeBookItem> CREATOR = new Creator<HomeBookItem>() {
        @Override
        public HomeBookItem createFromParcel(Parcel in) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{in})) {
                return (HomeBookItem) $ddIncementalChange.accessDispatch(this, 201685851, in);
            }
            // Delegating to createItem means an unpatched createFromParcel still passes through
            // createItem's own hook check.
            return createItem(in);
        }

        @Override
        public HomeBookItem[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{size})) {
                return (HomeBookItem[]) $ddIncementalChange.accessDispatch(this, -1431839228, size);
            }
            return createItems(size);
        }

        public HomeBookItem createItem(Parcel in) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -7343618, new Object[]{in})) {
                return (HomeBookItem) $ddIncementalChange.accessDispatch(this, -7343618, in);
            } else {
                return new HomeBookItem(in);
            }
        }

        public HomeBookItem[] createItems(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1205738485, new Object[]{size})) {
                return (HomeBookItem[]) $ddIncementalChange.accessDispatch(this, 1205738485, size);
            } else {
                // Entries start null for the caller to fill; a negative size throws
                // NegativeArraySizeException.
                return new HomeBookItem[size];
            }
        }

        static DDIncementalChange $ddIncementalChange;
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public HomeBookItem() {
    }

    public Long getBookPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1641805954, new Object[0])) {
            return (Long) $ddIncementalChange.accessDispatch(this, 1641805954);
        }
        return bookPid;
    }

    public void setBookPid(Long bookPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -746442266, new Object[]{bookPid})) {
            $ddIncementalChange.accessDispatch(this, -746442266, bookPid);
            return;
        }
        this.bookPid = bookPid;
    }

    public String getBookTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1724590688, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1724590688);
        }
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -187179650, new Object[]{bookTitle})) {
            $ddIncementalChange.accessDispatch(this, -187179650, bookTitle);
            return;
        }
        this.bookTitle = bookTitle;
    }

    public String getBookCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1333154978, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1333154978);
        }
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 804434964, new Object[]{bookCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 804434964, bookCoverUrl);
            return;
        }
        this.bookCoverUrl = bookCoverUrl;
    }

    public Integer getHavePurchased() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1974700403, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1974700403);
        }
        return havePurchased;
    }

    public void setHavePurchased(Integer havePurchased) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1664258231, new Object[]{havePurchased})) {
            $ddIncementalChange.accessDispatch(this, 1664258231, havePurchased);
            return;
        }
        this.havePurchased = havePurchased;
    }

    @Override
    public int describeContents() {

        // 0 tells Android the parcelled form holds no file descriptors.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {

            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();

        }

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, flags})) {

            $ddIncementalChange.accessDispatch(this, 603487776, dest, flags);

            return;

        }

        // Order must match the Parcel constructor: value, string, string, value. writeValue
        // records a type tag before the value and handles null, so a null bookPid comes back as
        // null.
        dest.writeValue(bookPid);
        dest.writeString(bookTitle);
        dest.writeString(bookCoverUrl);
        dest.writeValue(havePurchased);
    }

    protected HomeBookItem(Parcel in) {
        // Reads in write order; readValue returns null where writeValue wrote null, keeping both
        // boxed fields nullable across the round trip.
        this.bookPid = (Long) ((Long) in.readValue(Long.class.getClassLoader()));
        this.bookTitle = in.readString();
        this.bookCoverUrl = in.readString();
        this.havePurchased = (Integer) in.readValue(Integer.class.getClassLoader());
    }
    /**
     * Static hook for the outer class; while it is null, all accessors and Parcelable methods run
     * their plain code.
     */
    static DDIncementalChange $ddIncementalChange;
}
