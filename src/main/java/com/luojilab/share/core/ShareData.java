package com.luojilab.share.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * What one share carries: texts, links and media of the content, the channel (shareFlag: a bitmask
 * of ShareDialogActivity.CHANNEL_ flags for the dialog, one platform number once a channel is
 * chosen), the kind of content (shareType: 0 text, 1 web page, 2 image, 3 music, 4 video, 5 mini
 * program) and the report fields. Travels in intents as a Parcelable; toString gives its JSON.
 */
public class ShareData implements Parcelable {

    public String title;
    public String desc;
    public String content;
    public String imageUrl;
    public String link;
    /**
     * In the dialog a bitmask; once a channel is chosen a single number, which
     * ShareActivity.createChannel switches on.
     */
    public int shareFlag;
    public String copyValue;
    public String musicUrl;
    public String videoUrl;
    /** The image is a local file path, not a remote url. */
    public boolean onlyLocalImage;
    public int shareType;
    public String log_id;
    public String log_type;
    public String programWebpageUrl;
    public String programUserName;
    public String programPath;
    /** Report data of the page the share started from (JSON). */
    public String pageFrom;
    /** Name of the channel the data was handed to. */
    public String channelName;

    public ShareData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one place must change in both, or every later field is read wrong.
     */
    protected ShareData(Parcel in) {
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        link = in.readString();
        shareFlag = in.readInt();
        copyValue = in.readString();
        musicUrl = in.readString();
        videoUrl = in.readString();
        // Booleans travel as a byte: 1 is true, 0 false.
        onlyLocalImage = in.readByte() != 0;
        shareType = in.readInt();
        log_id = in.readString();
        log_type = in.readString();
        programWebpageUrl = in.readString();
        programUserName = in.readString();
        programPath = in.readString();
        pageFrom = in.readString();
        channelName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(link);
        dest.writeInt(shareFlag);
        dest.writeString(copyValue);
        dest.writeString(musicUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (onlyLocalImage ? 1 : 0));
        dest.writeInt(shareType);
        dest.writeString(log_id);
        dest.writeString(log_type);
        dest.writeString(programWebpageUrl);
        dest.writeString(programUserName);
        dest.writeString(programPath);
        dest.writeString(pageFrom);
        dest.writeString(channelName);
    }

    @Override
    public int describeContents() {
        // No file descriptors inside.
        return 0;
    }

    /**
     * Android rebuilds ShareData from a Parcel through this field; it must keep this name.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public String toString() {
        // A new Gson each call. Gson leaves null fields out, so unset texts do not appear in the
        // JSON.
        return new Gson().toJson(this);
    }
}
