/*
 * Describes one image and its upload progress in three forms. Every field carries @Expose and
 * @SerializedName for Gson, a Parcel copies all nine fields in a fixed order, and toString prints
 * them under the serialized keys. A new instance gets a random relative .jpg path as its uuid,
 * while one rebuilt from a Parcel keeps the uuid it was written with.
 */
package com.example.ddbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

public class ImageBean extends BaseBean implements Parcelable {

    /**
     * The JSON key differs from the field name here, as it does for uploadStatus and imageUrl. The
     * field can be renamed freely, but changing the key stops it matching existing JSON.
     */
    @Expose
    @SerializedName("imgPath")
    public String imagePath;

    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("currSize")
    public long currSize;

    @Expose
    @SerializedName("totalSize")
    public long totalSize;

    @Expose
    @SerializedName("mUploadStatus")
    public int uploadStatus = 0;

    @Expose
    @SerializedName("mImageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("imgServiceThumb")
    public String imgServiceThumb;

    @Expose
    @SerializedName("flag")
    public int flag;

    // 图片的唯一标识
    @Expose
    @SerializedName("uuid")
    public String uuid;

    /**
     * createTempPath gives each new bean its own uuid. Gson deserialization can later overwrite it
     * if the JSON has a uuid key.
     */
    public ImageBean() {
        super();
        uuid = createTempPath();
    }

    /**
     * Reads in exactly the order writeToParcel writes: a string, three longs, an int, two strings,
     * an int and a string.
     */
    protected ImageBean(Parcel in) {
        this.imagePath = in.readString();
        this.timestamp = in.readLong();
        this.currSize = in.readLong();
        this.totalSize = in.readLong();
        this.uploadStatus = in.readInt();
        this.imageUrl = in.readString();
        this.imgServiceThumb = in.readString();
        this.flag = in.readInt();
        this.uuid = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imagePath);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.currSize);
        dest.writeLong(this.totalSize);
        dest.writeInt(this.uploadStatus);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imgServiceThumb);
        dest.writeInt(this.flag);
        dest.writeString(this.uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "imgPath='" + this.imagePath + '\'' +
                ", timestamp=" + this.timestamp +
                ", currSize=" + this.currSize +
                ", totalSize=" + this.totalSize +
                ", mUploadStatus=" + this.uploadStatus +
                ", mImageUrl='" + this.imageUrl + '\'' +
                ", imgServiceThumb='" + this.imgServiceThumb + '\'' +
                ", flag=" + this.flag +
                ", uuid='" + this.uuid + '\'' +
                '}';
    }

    /**
     * 相对文件路径
     */
    private String createTempPath() {
        // Only the digits after the sixth are kept, so "1234567890123" becomes "7890123".
        String timestamp = String.valueOf(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 in the path below.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // With its dashes removed, the UUID is 32 hex characters.
        String uid = UUID.randomUUID().toString().trim().replaceAll("-", "");
        // The path is temp/year/month/day/ followed by the millisecond tail, the UUID hex and 8
        // random characters, ending in .jpg.
        String temp = "temp/"
                + String.valueOf(year) + "/"
                + String.valueOf(month + 1) + "/"
                + String.valueOf(day) + "/"
                + timestamp.substring(6)
                + uid
                + randomString(8)
                + ".jpg";

        try {
            // Re-decodes the default-charset bytes as UTF-8. If the exception is thrown, its stack
            // trace is printed and the string is returned unchanged.
            temp = new String(temp.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 生成随机字符串
     */
    public static CharSequence randomString(int length) {
        // Each position flips a coin between a lowercase letter, from 'a' (97) to 'z' (97+25), and
        // a digit 0-9. A length of 0 or less gives an empty result.
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int temp = random.nextInt(26) + 97;
                sb.append((char) temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                sb.append(String.valueOf(random.nextInt(10)));
            }
        }
        // Returns the StringBuilder itself, typed as a CharSequence.
        return sb;
    }

}
