/*
 * Holds a series book's intro as Gson parses it from JSON, and can travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. Author, teller intro and section are not parcelled, so after a round trip
 * they come back as null, null and 0. getDurationDescripiton treats bookDuration as seconds and
 * builds an hours, minutes and seconds label.
 */
package com.quarizo.juvenile.business.listen.book.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SeriesBookIntroBean extends BaseItem implements Parcelable {

    /**
     * 作者
     */
    @SerializedName("bookAuthor")
    private String bookAuthor;
    /**
     * 讲述人
     */
    @SerializedName("bookTellerIntro")
    private String bookTellerIntro;

    @SerializedName("bookPid")
    private String bookPid;
    @SerializedName("seriesTitle")
    private String seriesTitle;

    /**
     * Stays null unless JSON or the setter supplies it. The Parcel constructor creates a new list
     * before filling it, so an unparcelled bean always has a non-null list.
     */
    @SerializedName("tellerList")
    private List<SeriesBookIntroTellersBean> tellerList = null;
    @SerializedName("bookIntro")
    private String bookIntro;
    /**
     * Boxed, so a missing JSON key leaves it null. getDurationDescripiton unboxes it and therefore
     * needs a value set first.
     */
    @SerializedName("bookDuration")
    private Integer bookDuration;
    @SerializedName("bookPrice")
    private String bookPrice;
    @SerializedName("bookTitle")
    private String bookTitle;
    @SerializedName("audioIntroUrl")
    private String audioIntroUrl;
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;
    @SerializedName("audioIntro")
    private String audioIntro;
    /**
     * A primitive int, so a missing JSON key yields 0.
     */
    @SerializedName("havePurchased")
    private int havePurchased;
    /**
     * The JSON key "section" differs from the field name. This field is not written to the parcel.
     */
    @Expose
    @SerializedName("section")
    private int bookSection = 0;

    public SeriesBookIntroBean() {
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookTellerIntro() {
        return bookTellerIntro;
    }

    public void setBookTellerIntro(String bookTellerIntro) {
        this.bookTellerIntro = bookTellerIntro;
    }

    public String getBookPid() {
        return bookPid;
    }

    public void setBookPid(String bookPid) {
        this.bookPid = bookPid;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public List<SeriesBookIntroTellersBean> getTellerList() {
        return tellerList;
    }

    public void setTellerList(List<SeriesBookIntroTellersBean> tellerList) {
        this.tellerList = tellerList;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public Integer getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(Integer bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getAudioIntroUrl() {
        return audioIntroUrl;
    }


    public void setAudioIntroUrl(String audioIntroUrl) {
        this.audioIntroUrl = audioIntroUrl;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getAudioIntro() {
        return audioIntro;
    }

    public void setAudioIntro(String audioIntro) {
        this.audioIntro = audioIntro;
    }

    public int getHavePurchased() {
        return havePurchased;
    }

    public void setHavePurchased(int havePurchased) {
        this.havePurchased = havePurchased;
    }

    /**
     * Returns "" when the duration is 0. For 3725: hour = 1, minute = 62 - 60 = 2, second = 3725 -
     * 3600 - 120 = 5, giving "1小时2分钟5秒".
     */
    public String getDurationDescripiton() {
        if (bookDuration != 0) {
            int hour = (bookDuration - 0) / (60 * 60);
            int minute = (bookDuration - 0) / (60) - hour * 60;
            int second = bookDuration - hour * 60 * 60 - minute * 60 - 0;
            String hourStr = "";
            String minuteStr = "";
            String secondStr;
            // Hour and minute parts are left out when zero, but seconds are always appended, so
            // 125 gives "2分钟5秒" and 3600 gives "1小时0秒".
            if (hour != 0) {
                hourStr = hour + "小时";
            }
            if (minute != 0) {
                minuteStr = minute + "分钟";
            }
            secondStr = second + "秒";
            return hourStr + minuteStr + secondStr;
        }
        return "";
    }


    /**
     * 解包用到了
     */
    protected SeriesBookIntroBean(Parcel in) {
        // Each read must mirror writeToParcel position by position, or every later field would be
        // read from the wrong slot.
        bookPid = in.readString();
        seriesTitle = in.readString();
        tellerList = new ArrayList<>();
        in.readList(tellerList, SeriesBookIntroTellersBean.class.getClassLoader());
        bookIntro = in.readString();
        // readValue pairs with writeValue, so a null duration survives the round trip as null.
        bookDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        bookPrice = in.readString();
        bookTitle = in.readString();
        audioIntroUrl = in.readString();
        bookCoverUrl = in.readString();
        audioIntro = in.readString();
        havePurchased = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SeriesBookIntroBean> CREATOR = new Creator<SeriesBookIntroBean>() {
        @Override
        public SeriesBookIntroBean createFromParcel(Parcel in) {
            return new SeriesBookIntroBean(in);
        }

        @Override
        public SeriesBookIntroBean[] newArray(int size) {
            return new SeriesBookIntroBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. A field added here has to be read back
        // there at the same position.
        dest.writeString(bookPid);
        dest.writeString(seriesTitle);
        dest.writeList(tellerList);
        dest.writeString(bookIntro);
        dest.writeValue(bookDuration);
        dest.writeString(bookPrice);
        dest.writeString(bookTitle);
        dest.writeString(audioIntroUrl);
        dest.writeString(bookCoverUrl);
        dest.writeString(audioIntro);
        dest.writeInt(havePurchased);
    }

    public int getBookSection() {
        return bookSection;
    }

    public void setBookSection(int bookSection) {
        this.bookSection = bookSection;
    }
}
