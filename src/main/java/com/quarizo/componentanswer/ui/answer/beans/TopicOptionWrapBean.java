/*
 * Decoded form of a topic's topicOption JSON, wrapping the choices under the option key.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class TopicOptionWrapBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty by default, so an object lacking an option key yields an empty list, not null.
     */
    @Expose
    @SerializedName("option")
    private List<TopicOptionItem> option = new ArrayList<>();

    public List<TopicOptionItem> getOption() {
        return option;
    }

    public void setOption(List<TopicOptionItem> option) {
        this.option = option;
    }

}
