/*
 * Holds a titled card of books: a BookEntity list read from the list key, a title and a moreName
 * label. Gson maps each one from the JSON key named in its @SerializedName.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardBookExtendBean extends BaseCardBean {

    /**
     * Null when the key is absent; getList returns it as is, so callers must handle null.
     */
    @Expose
    @SerializedName("list")
    private List<BookEntity> list = null;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreName")
    private String moreName;

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public List<BookEntity> getList() {
        return list;
    }

    public void setList(List<BookEntity> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
