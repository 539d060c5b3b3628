/*
 * Carries one home-page book (pid, title, cover URL and purchase flag) that Gson maps from JSON
 * and that can travel in a Parcel. writeToParcel and the parcel constructor must list the fields
 * in the same order. The nullable Long and Integer go through writeValue and readValue so that
 * null survives, while the strings use writeString and readString.
 */
package com.quarizo.libcard.card.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBookItem extends BaseItem implements Parcelable {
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

    public Long getBookPid() {
        return bookPid;
    }

    public void setBookPid(Long bookPid) {
        this.bookPid = bookPid;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public Integer getHavePurchased() {
        return havePurchased;
    }

    public void setHavePurchased(Integer havePurchased) {
        this.havePurchased = havePurchased;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.bookPid);
        dest.writeString(this.bookTitle);
        dest.writeString(this.bookCoverUrl);
        dest.writeValue(this.havePurchased);
    }

    public HomeBookItem() {
    }

    /**
     * Reads the fields back in write order: pid, title, cover, flag. Changing one side without the
     * other shifts every later field.
     */
    protected HomeBookItem(Parcel in) {
        this.bookPid = (Long) in.readValue(Long.class.getClassLoader());
        this.bookTitle = in.readString();
        this.bookCoverUrl = in.readString();
        this.havePurchased = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * returns an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<HomeBookItem> CREATOR = new Parcelable.Creator<HomeBookItem>() {
        @Override
        public HomeBookItem createFromParcel(Parcel source) {
            return new HomeBookItem(source);
        }

        @Override
        public HomeBookItem[] newArray(int size) {
            return new HomeBookItem[size];
        }
    };
}
