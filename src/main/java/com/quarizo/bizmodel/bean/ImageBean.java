/*
 * Carries one image's local path, timestamp, sizes, upload status, remote URL, thumbnail, flag and
 * an object name (uuid), both between Android components as a Parcel and through Gson-exposed
 * fields. Values arrive through a Builder whose build() calls a private constructor, through the
 * default constructor, or through CREATOR reading a Parcel. The default and Builder paths fill
 * uuid with a generated name of the form temp/<year>/<month>/<day>/<digits><hex><random>.jpg when
 * none is given, while the Parcel path keeps whatever was written. writeToParcel and the Parcel
 * constructor must handle the same nine fields in the same order. Several methods first call
 * PatchProxy and return its result instead of their own body when that result is marked supported.
 */
package com.quarizo.bizmodel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

/**
 * The public fields below are both the Parcel payload and the Gson-mapped properties.
 */
public class ImageBean extends BaseItem implements Parcelable {
    /**
     * Static patch hook passed to PatchProxy by the instance methods here and by the static
     * getRandomStr.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chained setters each return this, so calls can be strung together before build(). For
     * example, new Builder().imgPath(p).mUploadStatus(1).build() gives a bean with that path and
     * status and a freshly generated uuid.
     */
    public static final class Builder {
        /**
         * Separate hook used by build() below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private long currSize;
        private int flag;
        private String imgPath;
        private String imgServiceThumb;
        private String mImageUrl;
        private int mUploadStatus;
        private long timestamp;
        private long totalSize;
        private String uuid;
        private int cardType;
        private int sort;
        private String uri;
        private int cardId;

        public Builder imgPath(String id) {
            this.imgPath = id;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder currSize(long currSize) {
            this.currSize = currSize;
            return this;
        }

        public Builder totalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder mUploadStatus(int status) {
            this.mUploadStatus = status;
            return this;
        }

        public Builder mImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
            return this;
        }

        public Builder imgServiceThumb(String thumb) {
            this.imgServiceThumb = thumb;
            return this;
        }

        public Builder flag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder cardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder sort(int sort) {
            this.sort = sort;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder cardId(int cardId) {
            this.cardId = cardId;
            return this;
        }

        /**
         * Unless a patch supplies the result, returns a new bean from the private constructor;
         * calling build() twice gives two beans, and when uuid was never set each gets its own
         * generated name.
         */
        public ImageBean build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101, new Class[0],
                    ImageBean.class);
            if (proxyResult.isSupported) {
                return (ImageBean) proxyResult.result;
            }
            return new ImageBean(this);
        }
    }

    /**
     * Every bean made this way gets a newly generated uuid; mUploadStatus starts at 0.
     */
    public ImageBean() {
        this.mUploadStatus = 0;
        this.uuid = generateObjectName();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later read. uuid is taken as read, so a null that was
     * written stays null here.
     */
    public ImageBean(Parcel in) {
        this.mUploadStatus = 0;
        this.imgPath = in.readString();
        this.timestamp = in.readLong();
        this.currSize = in.readLong();
        this.totalSize = in.readLong();
        this.mUploadStatus = in.readInt();
        this.mImageUrl = in.readString();
        this.imgServiceThumb = in.readString();
        this.flag = in.readInt();
        this.uuid = in.readString();
    }

    /**
     * Copies nine fields from the builder; the builder's uuid wins when non-null, otherwise a new
     * name is generated.
     */
    private ImageBean(Builder builder) {
        this.mUploadStatus = 0;
        this.imgPath = builder.imgPath;
        this.timestamp = builder.timestamp;
        this.currSize = builder.currSize;
        this.totalSize = builder.totalSize;
        this.mUploadStatus = builder.mUploadStatus;
        this.mImageUrl = builder.mImageUrl;
        this.imgServiceThumb = builder.imgServiceThumb;
        this.flag = builder.flag;
        this.uuid = builder.uuid != null ? builder.uuid : generateObjectName();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order that the Parcel constructor mirrors; string fields may
     * be null because Parcel.writeString accepts null.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 96, new Class[]{Parcel.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.imgPath);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.currSize);
        dest.writeLong(this.totalSize);
        dest.writeInt(this.mUploadStatus);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.imgServiceThumb);
        dest.writeInt(this.flag);
        dest.writeString(this.uuid);
    }

    /**
     * Lists all nine fields, quoting the string ones; a patch may replace the text.
     */
    @Override // java.lang.Object
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "ImageBean{imgPath='" + this.imgPath + "', timestamp=" + this.timestamp + ", currSize=" + this.currSize + ", totalSize=" + this.totalSize + ", mUploadStatus=" + this.mUploadStatus + ", mImageUrl='" + this.mImageUrl + "', imgServiceThumb='" + this.imgServiceThumb + "', flag=" + this.flag + ", uuid='" + this.uuid + "'}";
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild beans from a Parcel;
     * createFromParcel hands the Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        // Hook for the anonymous creator's own patched method.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public ImageBean createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 100, new Class[]{Parcel.class}, ImageBean.class);
            if (proxyResult.isSupported) {
                return (ImageBean) proxyResult.result;
            }
            return new ImageBean(in);
        }

        @Override // android.os.Parcelable.Creator
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
    @Expose
    @SerializedName("currSize")
    public long currSize;
    @Expose
    @SerializedName("flag")
    public int flag;
    @Expose
    @SerializedName("imgPath")
    public String imgPath;
    @Expose
    @SerializedName("imgServiceThumb")
    public String imgServiceThumb;
    @Expose
    @SerializedName("mImageUrl")
    public String mImageUrl;
    @Expose
    @SerializedName("mUploadStatus")
    public int mUploadStatus;
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("totalSize")
    public long totalSize;
    @Expose
    @SerializedName("uuid")
    public String uuid;

    /**
     * Builds the name as "temp/", then year, month and day separated by slashes, then the current
     * millisecond count without its first six digits, a dash-free random UUID of 32 hex
     * characters, eight random characters and ".jpg". Month and day are not zero-padded.
     */
    private String generateObjectName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH; MONTH counts from 0, hence
        // the +1, so the first month yields 1.
        Calendar now = Calendar.getInstance();
        int year = now.get(1);
        int month = now.get(2) + 1;
        int day = now.get(5);
        // For a 13-digit millisecond value, substring(6) keeps the last 7 digits.
        String sdf = String.valueOf(System.currentTimeMillis());
        String objectName = "temp/" + String.valueOf(year) + "/" + String.valueOf(month) + "/" + String.valueOf(day) + "/" + sdf.substring(6) + UUID.randomUUID().toString().trim().replaceAll("-", "") + getRandomStr(8) + ".jpg";
        try {
            // Re-decodes the default-charset bytes as UTF-8; the name holds only ASCII letters,
            // digits, '/' and '.', so on an ASCII-compatible default charset it comes back
            // unchanged. If the charset were refused, the exception is only printed and the name
            // built above is returned.
            objectName = new String(objectName.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return objectName;
    }

    /**
     * Returns len characters, each a lowercase letter or a digit chosen by a coin flip; len 3 can
     * give "k4p", and len 0 or less gives an empty result. The StringBuilder itself is returned,
     * so the string concatenation in generateObjectName turns it into text through toString.
     */
    public static CharSequence getRandomStr(int len) {
        // Static method, so the proxy receives null as target and true as the static flag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(len)}, null, changeQuickRedirect, true, 99, new Class[]{Integer.TYPE},
                CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        Random rd = new Random();
        for (int i = 0; i < len; i++) {
            String type = "char";
            // nextInt(2) is 0 or 1, so "num" is picked about half the time; % 2 leaves the value
            // unchanged.
            if (rd.nextInt(2) % 2 != 0) {
                type = "num";
            }
            if ("char".equalsIgnoreCase(type)) {
                // 97 is the code of 'a', so nextInt(26) + 97 spans 'a' to 'z'.
                builder.append((char) (rd.nextInt(26) + 97));
            } else if ("num".equalsIgnoreCase(type)) {
                builder.append(String.valueOf(rd.nextInt(10)));
            }
        }
        return builder;
    }
}
