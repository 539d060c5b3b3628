package com.quarizo.feature.home.view.common;

import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;

import java.util.List;

/**
 * The categories of the expand-read page (or of a category sub-page) with the intro shown in the
 * page header: its name or title, subtitle, introduction and cover.
 */
public class HomeExpandTagGroupBean extends BaseBean {

    /**
     * Gson fills this by its JSON key. It stays null when the response has no "list".
     */
    @SerializedName("list")
    public List<HomeExpandTagItem> list;

    /**
     * Null when the response carries no "intro". Read the header fields only after checking it.
     */
    @SerializedName("intro")
    private Intro intro;

    public List<HomeExpandTagItem> getList() {
        return list;
    }

    public void setList(List<HomeExpandTagItem> list) {
        this.list = list;
    }

    public Intro getIntro() {
        return intro;
    }

    public void setIntro(Intro intro) {
        this.intro = intro;
    }

    /**
     * Header of the page.
     */
    public static class Intro extends BaseBean {

        /**
         * Each header field comes from the JSON key in its annotation. A missing key leaves that
         * getter returning null.
         */
        @SerializedName("name")
        private String name;

        @SerializedName("title")
        private String title;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("introduction")
        private String introduction;

        @SerializedName("coverUrl")
        private String coverUrl;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
