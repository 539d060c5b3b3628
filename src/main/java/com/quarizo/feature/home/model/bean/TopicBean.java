/*
 * Base bean for topic sections: a header image in baseInfo plus a product list. Each Topic*
 * display subclass adds no fields, so only the subclass type tells them apart.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.feature.viewbinder.subject.SubjectBean;
import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicBean extends HomeBaseBean {

    @SerializedName("baseInfo")
    public BaseInfo baseInfo = null;
    /**
     * Filled from the JSON key "products" and left null when that key is absent.
     */
    @SerializedName("products")
    public List<SubjectBean> topicItems = null;

    public static class BaseInfo extends BaseBean {

        @SerializedName("img")
        public String img = null;
    }
}
