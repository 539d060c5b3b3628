/*
 * Describes one book in a series and travels two ways: Gson fills it from JSON by the
 * @SerializedName keys, and Android's Parcelable contract moves it between components. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. bookAuthor,
 * bookTellerIntro and bookSection are not in that sequence, so after a parcel round trip they come
 * back as null, null and 0. getDurationDescripiton turns the seconds in bookDuration into readable
 * text. Three methods first offer the call to Robust's PatchProxy and run the code below only when
 * no patch handles it.
 */
package com.quarizo.biz.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SeriesBookIntroBean extends BaseItem implements Parcelable
{
    /**
     * Robust hook slot for this class; PatchProxy.proxy receives it in each patchable method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bookAuthor")
    private String bookAuthor;

    @SerializedName("bookTellerIntro")
    private String bookTellerIntro;

    @SerializedName("bookPid")
    private String bookPid;

    @SerializedName("seriesTitle")
    private String seriesTitle;

    @SerializedName("tellerList")
    private List<SeriesBookIntroTellersBean> tellerList = null;

    @Expose
    @SerializedName("section")
    private int bookSection = 0;

    @SerializedName("bookIntro")
    private String bookIntro;

    /**
     * 时长（秒）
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
    @SerializedName("havePurchased")
    private int havePurchased;

    public SeriesBookIntroBean()
    {
    }

    /**
     * Reads values in writeToParcel's order; reordering one side without the other shifts every
     * later field. The list is created first because readList appends into it, so a null list
     * written by the sender arrives here as an empty list.
     */
    public SeriesBookIntroBean(Parcel in)
    {
        this.bookPid = in.readString();
        this.seriesTitle = in.readString();
        this.tellerList = new ArrayList<>();
        in.readList(this.tellerList, SeriesBookIntroTellersBean.class.getClassLoader());
        this.bookIntro = in.readString();
        // readValue keeps a null duration null, matching writeValue on the sending side.
        this.bookDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bookPrice = in.readString();
        this.bookTitle = in.readString();
        this.audioIntroUrl = in.readString();
        this.bookCoverUrl = in.readString();
        this.audioIntro = in.readString();
        this.havePurchased = in.readInt();
    }

    public String getBookAuthor()
    {
        return bookAuthor;
    }

    public void setBookAuthor(String author)
    {
        this.bookAuthor = author;
    }

    public String getBookTellerIntro()
    {
        return bookTellerIntro;
    }

    public void setBookTellerIntro(String infoTitle)
    {
        this.bookTellerIntro = infoTitle;
    }

    public String getBookPid()
    {
        return bookPid;
    }

    public void setBookPid(String channelPid)
    {
        this.bookPid = channelPid;
    }

    public String getSeriesTitle()
    {
        return seriesTitle;
    }

    public void setSeriesTitle(String channelTitle)
    {
        this.seriesTitle = channelTitle;
    }

    public List<SeriesBookIntroTellersBean> getTellerList()
    {
        return tellerList;
    }

    public void setTellerList(List<SeriesBookIntroTellersBean> tellerList)
    {
        this.tellerList = tellerList;
    }

    public String getBookIntro()
    {
        return bookIntro;
    }

    public void setBookIntro(String channelDescription)
    {
        this.bookIntro = channelDescription;
    }

    public Integer getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(Integer bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getBookPrice()
    {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice)
    {
        this.bookPrice = bookPrice;
    }

    public String getBookTitle()
    {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle)
    {
        this.bookTitle = bookTitle;
    }

    public String getAudioIntroUrl()
    {
        return audioIntroUrl;
    }

    public void setAudioIntroUrl(String audioIntroUrl)
    {
        this.audioIntroUrl = audioIntroUrl;
    }

    public String getBookCoverUrl()
    {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl)
    {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getAudioIntro()
    {
        return audioIntro;
    }

    public void setAudioIntro(String audioIntro)
    {
        this.audioIntro = audioIntro;
    }

    public int getHavePurchased()
    {
        return havePurchased;
    }

    public void setHavePurchased(int havePurchased)
    {
        this.havePurchased = havePurchased;
    }

    public String getDurationDescripiton()
    {
        // When a loaded Robust patch supports this call, its returned string replaces the
        // computation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47, new Class[0], String.class);
        if (result.isSupported)
        {
            return (String) result.result;
        }
        // The comparison unboxes bookDuration, so it must be set before this is called; 0 seconds
        // gives an empty string.
        if (bookDuration == 0)
        {
            return "";
        }
        // d and s never change from 0, so the steps reduce to whole hours, leftover minutes and
        // leftover seconds. Example: 3725 gives h 1, temp 125, m 2 and s1 5, so the text is
        // 1小时2分钟5秒.
        int h = 0;
        int d = 0;
        int s = 0;
        int temp = 0;
        String durationDesc = "";
        temp = bookDuration - d;
        h = temp / 3600;
        temp = bookDuration - d - h * 3600;
        int m = temp / 60;
        int s1 = bookDuration - d - h * 3600 - m * 60 - s;
        // Zero hours and zero minutes are left out, but seconds are always appended, so 3600
        // yields 1小时0秒 and 45 yields 45秒.
        if (h != 0)
        {
            durationDesc += h + "小时";
        }
        if (m != 0)
        {
            durationDesc += m + "分钟";
        }
        durationDesc += s1 + "秒";

        return durationDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A supporting patch takes over the whole write, and nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 48, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // The field order here is the wire format that the Parcel constructor reads.
        dest.writeString(this.bookPid);
        dest.writeString(this.seriesTitle);
        dest.writeList(this.tellerList);
        dest.writeString(this.bookIntro);
        dest.writeValue(this.bookDuration);
        dest.writeString(this.bookPrice);
        dest.writeString(this.bookTitle);
        dest.writeString(this.audioIntroUrl);
        dest.writeString(this.bookCoverUrl);
        dest.writeString(this.audioIntro);
        dest.writeInt(this.havePurchased);
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<SeriesBookIntroBean> CREATOR = new Parcelable.Creator<SeriesBookIntroBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SeriesBookIntroBean createFromParcel(Parcel source)
        {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 49, new Class[]{Parcel.class}, SeriesBookIntroBean.class);
            if (result.isSupported)
            {
                return (SeriesBookIntroBean) result.result;
            }
            // Without a patch, this delegates to the Parcel constructor, which consumes the fields
            // in write order.
            return new SeriesBookIntroBean(source);
        }

        @Override
        public SeriesBookIntroBean[] newArray(int size)
        {
            return new SeriesBookIntroBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getBookSection()
    {
        return bookSection;
    }

    public void setBookSection(int bookSection)
    {
        this.bookSection = bookSection;
    }
}
