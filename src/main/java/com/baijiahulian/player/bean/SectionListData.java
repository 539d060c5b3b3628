/*
 * Gson envelope with a code and message around a nested SectionList, which wraps the section_list
 * array of SectionItem records.
 */
package com.baijiahulian.player.bean;

import com.google.gson.annotations.SerializedName;

public class SectionListData {

    public int code;
    public SectionList data;
    public String msg;

    public static class SectionList {

        @SerializedName("section_list")
        public SectionItem[] sectionList;
    }
}
