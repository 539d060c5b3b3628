/*
 * Gson model for the home category section: a list of CategoryItem entries with title, icon, link
 * and category id.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 此类描述的是: 首页分类
 *
 */
public class CategoryBean extends HomeBaseBean {

    @SerializedName("categories")
    public List<CategoryItem> categories = null;

    public static class CategoryItem {

        @SerializedName("title")
        public String title;

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("categoryId")
        public String categoryId;


        public int index;

    }
}
