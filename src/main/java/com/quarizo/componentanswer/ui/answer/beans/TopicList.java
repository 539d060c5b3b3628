/*
 * Describes one topic from the answer list: its id, its description, and two JSON-text fields for
 * options and images. parseTopicOption and parseTopicImages decode those texts with Gson into
 * TopicOptionWrapBean and TopicImagesWrapBeans, returning null when the text is empty or fails to
 * parse. The class has only getters, so its values come from Gson deserialization.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TopicList extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("topicPid")
    private String topicPid;
    @Expose
    @SerializedName("topicDescribe")
    private String topicDescribe;
    /**
     * JSON text, not a list; read it through parseTopicOption.
     */
    @Expose
    @SerializedName("topicOption")
    private String topicOption;
    /**
     * JSON text, decoded by parseTopicImages.
     */
    @Expose
    @SerializedName("topicImage")
    private String topicImage;

    public String getTopicPid() {
        return topicPid;
    }


    public String getTopicDescribe() {
        return topicDescribe;
    }


    public String getTopicOption() {
        return topicOption;
    }


    public String getTopicImage() {
        return topicImage;
    }


    public TopicOptionWrapBean parseTopicOption() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2059, new Class[0],
                TopicOptionWrapBean.class);
        if (result.isSupported) {
            return (TopicOptionWrapBean) result.result;
        } else if ("".equals(getTopicOption())) {
            return null;
        } else {
            // Null text gets past the empty check and Gson returns null for it; a parse error is
            // caught, so callers get null rather than an exception.
            try {
                return new Gson().fromJson(getTopicOption(), TopicOptionWrapBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public TopicImagesWrapBeans parseTopicImages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2060, new Class[0],
                TopicImagesWrapBeans.class);
        if (result.isSupported) {
            return (TopicImagesWrapBeans) result.result;
        } else if ("".equals(getTopicImage())) {
            return null;
        } else {
            // Same handling as parseTopicOption; each call builds a new Gson and parses again.
            try {
                return new Gson().fromJson(getTopicImage(), TopicImagesWrapBeans.class);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
