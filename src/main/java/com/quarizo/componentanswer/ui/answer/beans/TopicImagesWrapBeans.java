/*
 * Decoded form of a topic's topicImage JSON, wrapping the image list under the images key.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class TopicImagesWrapBeans extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so a JSON object without an images key gives an empty list rather
     * than null.
     */
    @Expose
    @SerializedName("images")
    private List<TopicImageItem> images = new ArrayList<>();

    public List<TopicImageItem> getImages() {
        return images;
    }

    public void setImages(List<TopicImageItem> images) {
        this.images = images;
    }

}
