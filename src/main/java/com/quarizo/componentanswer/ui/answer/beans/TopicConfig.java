/*
 * Holds a topic's type, score, cumulative count and a time-score string. It can be read from JSON
 * through Gson and passed between Android components as a Parcelable. The time-score string is
 * itself JSON, decoded on demand by parseTopicTimeScore into a TopicConfigTopicTimeScoreBean.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, since
 * Parcel reads are positional.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TopicConfig extends BaseBean implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("topicType")
    private Integer topicType;
    @Expose
    @SerializedName("topicScore")
    private Integer topicScore;
    @Expose
    @SerializedName("topicCumulativeNum")
    private Integer topicCumulativeNum;

    /**
     * Holds JSON text rather than an object; parseTopicTimeScore decodes it.
     */
    @Expose
    @SerializedName("topicTimeScore")
    private String topicTimeScore;

    public String getTopicTimeScore() {
        return topicTimeScore;
    }

    public TopicConfigTopicTimeScoreBean parseTopicTimeScore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2056, new Class[0],
                TopicConfigTopicTimeScoreBean.class);
        if (result.isSupported) {
            return (TopicConfigTopicTimeScoreBean) result.result;
        } else if ("".equals(getTopicTimeScore())) {
            return null;
        } else {
            // A null string passes the empty check and reaches Gson, which returns null for null
            // input; malformed JSON throws and is caught here, so empty, null and unparseable text
            // all give null.
            try {
                // A new Gson is built on each call and nothing is cached, so every call parses
                // again and returns a fresh object.
                return new Gson().fromJson(getTopicTimeScore(), TopicConfigTopicTimeScoreBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Raw Creator type, so the interface methods return Object and hand off to typed helpers;
     * createFromParcel ends in the Parcel constructor.
     */
    public static final Parcelable.Creator<TopicConfig> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object[] newArray(int size) {
            return newTopicConfigArray(size);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public TopicConfig[] newTopicConfigArray(int size) {
            return new TopicConfig[size];
        }

        public TopicConfig readFromParcel(Parcel in) {
            // Reads the anonymous Creator's own changeQuickRedirect, not TopicConfig's.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2058,
                    new Class[]{Parcel.class}, TopicConfig.class);
            if (result.isSupported) {
                return (TopicConfig) result.result;
            }
            return new TopicConfig(in);

        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2057,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // writeValue tags each Integer with its type and accepts null, which readValue gives back
        // as null; writeString likewise keeps a null string. Keep this order in step with
        // TopicConfig(Parcel).
        dest.writeValue(this.topicType);
        dest.writeValue(this.topicScore);
        dest.writeValue(this.topicCumulativeNum);
        dest.writeString(this.topicTimeScore);
    }

    public TopicConfig() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public TopicConfig(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, with the Integer class loader passed to
        // readValue.
        this.topicType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.topicScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.topicCumulativeNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.topicTimeScore = in.readString();
    }

}
