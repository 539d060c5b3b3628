/*
 * Models one image in an upload or download: its local path, progress counters, status, returned
 * URLs and a flag, plus a uuid that holds an object name. The no-arg constructor and
 * Builder.build() generate that name with generateObjectName. It joins a date-based "temp/"
 * folder, part of the clock, a hyphen-free random UUID and getRandomStr(8), and ends in ".jpg".
 * The same nine fields travel through Gson via @Expose/@SerializedName and through a Parcel via
 * writeToParcel and CREATOR, and those two Parcel paths must keep one field order. Each method
 * outside the constructors first asks $ddIncementalChange, when non-null, whether to hand the call
 * to accessDispatch, and otherwise runs its own body.
 */
package com.quarizo.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

/**
 * 上传下载时，表示图片的实体
 */

public class ImageBean extends BaseItem implements Parcelable {

    /**
     * Shared by every ImageBean method. While it stays null, each method skips the isNeedPatch
     * check and runs its local code.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * 图片路径
     */
    @Expose
    @SerializedName("imgPath")
    public String imgPath;

    /**
     * 时间戳
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    /**
     * 当前上传服务的大小
     */
    @Expose
    @SerializedName("currSize")
    public long currSize;

    /**
     * 总的需要上传大小
     */
    @Expose
    @SerializedName("totalSize")
    public long totalSize;

    /**
     * 上传状态
     */
    @Expose
    @SerializedName("mUploadStatus")
    public int mUploadStatus = 0;

    /**
     * 上传完成后，返回图片的地址
     */
    @Expose
    @SerializedName("mImageUrl")
    public String mImageUrl;

    /**
     * 上传完成后，返回图片缩略图的地址
     */
    @Expose
    @SerializedName("imgServiceThumb")
    public String imgServiceThumb;

    /**
     * 标识
     */
    @Expose
    @SerializedName("flag")
    public int flag;

    /**
     * 标识
     */
    @Expose
    @SerializedName("uuid")
    public String uuid;

    /**
     * Gson uses a no-arg constructor when one exists, so a deserialized bean gets a fresh uuid
     * that is replaced only if the JSON carries a uuid key.
     */
    public ImageBean() {
        uuid = generateObjectName();
    }

    /**
     * Parcel values are positional, so these reads must follow the exact order writeToParcel uses,
     * and a mismatch shifts every later field. No uuid is generated here, so the parceled uuid,
     * even null, survives the round trip.
     */
    protected ImageBean(Parcel in) {
        imgPath = in.readString();
        timestamp = in.readLong();
        currSize = in.readLong();
        totalSize = in.readLong();
        mUploadStatus = in.readInt();
        mImageUrl = in.readString();
        imgServiceThumb = in.readString();
        flag = in.readInt();
        uuid = in.readString();
    }

    /**
     * Reachable only through Builder.build(). It copies each bean field from the Builder, and
     * unset Builder fields arrive as 0 or null.
     */
    private ImageBean(Builder builder) {
        imgPath = builder.imgPath;
        timestamp = builder.timestamp;
        currSize = builder.currSize;
        totalSize = builder.totalSize;
        mUploadStatus = builder.mUploadStatus;
        mImageUrl = builder.mImageUrl;
        imgServiceThumb = builder.imgServiceThumb;
        flag = builder.flag;
        // A uuid set through Builder.uuid is kept; otherwise a new name is generated.
        uuid = builder.uuid != null ? builder.uuid : generateObjectName();
    }

    /**
     * Required by the Parcelable contract to recreate ImageBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {

        // An instance field of this anonymous creator, separate from the class's static
        // $ddIncementalChange, so setting that static field does not reach these two methods.
        DDIncementalChange $ddIncementalChange;

        @Override
        public ImageBean createFromParcel(Parcel in) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1646808285, new Object[]{in})) {
                return (ImageBean) $ddIncementalChange.accessDispatch(this, 1646808285, in);
            } else {
                // Delegates to the protected Parcel constructor, which reads the fields in
                // writeToParcel order.
                return new ImageBean(in);
            }
        }

        @Override
        public ImageBean[] newArray(int size) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1008059002, new Object[]{new Integer(size)})) {
                return (ImageBean[]) $ddIncementalChange.accessDispatch(this, -1008059002, new Integer(size));
            } else {
                // Returns an array of size null slots for the Parcel machinery to fill.
                return new ImageBean[size];
            }
        }
    };

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        } else {
            // 0 means the flattened form holds no file descriptors; only strings and numbers are
            // written.
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
        } else {
            // Adding a field means writing it here and reading it in ImageBean(Parcel) at the same
            // position.
            dest.writeString(imgPath);
            dest.writeLong(timestamp);
            dest.writeLong(currSize);
            dest.writeLong(totalSize);
            dest.writeInt(mUploadStatus);
            dest.writeString(mImageUrl);
            dest.writeString(imgServiceThumb);
            dest.writeInt(flag);
            dest.writeString(uuid);
        }
    }

    @Override
    public String toString() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2128160755, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -2128160755);
        } else {
            // String fields are wrapped in single quotes, so a null one prints as 'null'.
            return "ImageBean{" +
                    "imgPath='" + imgPath + '\'' +
                    ", timestamp=" + timestamp +
                    ", currSize=" + currSize +
                    ", totalSize=" + totalSize +
                    ", mUploadStatus=" + mUploadStatus +
                    ", mImageUrl='" + mImageUrl + '\'' +
                    ", imgServiceThumb='" + imgServiceThumb + '\'' +
                    ", flag=" + flag +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * Returns a name of the form temp/{year}/{month}/{day}/{clock digits}{32 hex chars}{8 letters
     * or digits}.jpg, used as the default uuid.
     */
    private String generateObjectName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1126977178, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1126977178);
        } else {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added. Month and day are not zero-padded,
            // giving 3 rather than 03.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // substring(6) drops the first six digits of the millisecond clock, so a 13-digit
            // value keeps its last seven.
            String currentTimeMillis = String.valueOf(System.currentTimeMillis());
            // UUID.randomUUID().toString() is 36 characters with four hyphens; removing them
            // leaves 32 hex digits.
            String myObjectName = "temp/" + year + "/" + month + "/" + day + "/" + currentTimeMillis.substring(6) + UUID.randomUUID().toString().trim().replaceAll("-", "") + getRandomStr(8) + ".jpg";
            try {
                // Encodes the name with the platform default charset, then decodes those bytes as
                // UTF-8.
                myObjectName = new String(myObjectName.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // On UnsupportedEncodingException the stack trace is printed and the name built
                // above is returned as it was.
                e.printStackTrace();
            }
            return myObjectName;
        }
    }

    /**
     * Each of the length characters is, with equal odds, a lowercase letter a–z or a digit 0–9; a
     * length of zero or less gives an empty result. The StringBuilder itself is returned, so the
     * CharSequence is mutable.
     */
    public static CharSequence getRandomStr(int length) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(null, -1481911146, new Object[]{new Integer(length)})) {
            return (CharSequence) $ddIncementalChange.accessDispatch(null, -1481911146, new Integer(length));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            Random random = new Random();

            for (int i = 0; i < length; ++i) {
                // nextInt(2) is 0 or 1, so % 2 leaves it unchanged: 0 picks a letter, 1 a digit.
                String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
                if ("char".equalsIgnoreCase(charOrNum)) {
                    // nextInt(26) gives 0–25, and adding 'a' maps that onto 'a' through 'z'.
                    char temp = (char) (random.nextInt(26) + 'a');
                    stringBuilder.append(temp);
                } else if ("num".equalsIgnoreCase(charOrNum)) {
                    // nextInt(10) gives a single digit 0–9.
                    stringBuilder.append(String.valueOf(random.nextInt(10)));
                }
            }
            return stringBuilder;
        }
    }

    /**
     * Fluent builder: each setter stores its value and returns this so calls can chain, and
     * build() copies the bean fields into a new ImageBean. Unset numbers stay 0 and unset strings
     * null, except uuid, which build() fills with a generated name.
     */
    public static final class Builder {
        /**
         * The Builder's own static hook, separate from ImageBean's field of the same name.
         */
        static DDIncementalChange $ddIncementalChange;
        private String imgPath;
        private long timestamp;
        private long currSize;
        private long totalSize;
        private int mUploadStatus;
        private String mImageUrl;
        private String imgServiceThumb;
        private int flag;
        private String uuid;
        private int cardType;
        private int cardId;
        private String uri;
        private int sort;

        public Builder() {
        }
        /**
         * Here and in each setter below, when the hook takes the call, the Builder that
         * accessDispatch returns is passed back instead of this.
         */
        public Builder cardType(int val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1425414859, new Object[]{new Integer(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 1425414859, new Integer(val));
            } else {
                cardType = val;
                return this;
            }
        }

        public Builder sort(int val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1976361217, new Object[]{new Integer(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, -1976361217, new Integer(val));
            } else {
                sort = val;
                return this;
            }
        }
        public Builder uri(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1743269728, new Object[]{val})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 1743269728, val);
            } else {
                uri = val;
                return this;
            }
        }

        public Builder cardId(int val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1459847916, new Object[]{new Integer(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 1459847916, new Integer(val));
            } else {
                cardId = val;
                return this;
            }
        }
        public Builder imgPath(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -372741436, new Object[]{val})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, -372741436, val);
            } else {
                this.imgPath = val;
                return this;
            }
        }

        public Builder timestamp(long val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1305700822, new Object[]{new Long(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 1305700822, new Long(val));
            } else {
                this.timestamp = val;
                return this;
            }
        }

        public Builder currSize(long val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 700125011, new Object[]{new Long(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 700125011, new Long(val));
            } else {
                this.currSize = val;
                return this;
            }
        }

        public Builder totalSize(long val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -279184411, new Object[]{new Long(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, -279184411, new Long(val));
            } else {
                this.totalSize = val;
                return this;
            }
        }

        public Builder mUploadStatus(int val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 282575937, new Object[]{new Integer(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 282575937, new Integer(val));
            } else {
                this.mUploadStatus = val;
                return this;
            }
        }

        public Builder mImageUrl(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 694565003, new Object[]{val})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 694565003, val);
            } else {
                this.mImageUrl = val;
                return this;
            }
        }

        public Builder imgServiceThumb(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2091142728, new Object[]{val})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 2091142728, val);
            } else {
                this.imgServiceThumb = val;
                return this;
            }
        }

        public Builder flag(int val) {
            if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 2018521165, new Object[]{new Integer(val)})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, 2018521165, new Integer(val));
            } else {
                this.flag = val;
                return this;
            }
        }

        public Builder uuid(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1548389583, new Object[]{val})) {
                return (ImageBean.Builder) $ddIncementalChange.accessDispatch(this, -1548389583, val);
            } else {
                this.uuid = val;
                return this;
            }
        }

        /**
         * Each call creates a new ImageBean, so repeated builds without a uuid each get their own
         * generated name.
         */
        public ImageBean build() {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1677719201, new Object[0])) {
                return (ImageBean) $ddIncementalChange.accessDispatch(this, -1677719201);
            } else {
                return new ImageBean(this);
            }
        }
    }
}
