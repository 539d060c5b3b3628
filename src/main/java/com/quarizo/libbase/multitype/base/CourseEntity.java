package com.quarizo.libbase.multitype.base;

import com.quarizo.core.models.AudioEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Audios of one course as the course audio list request answers them: the page of audios and
 * whether the user has bought the course (ifBuy 1).
 */
public class CourseEntity {

    @SerializedName("ifBuy")
    private int ifBuy;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<AudioEntity> list = new ArrayList<>();

    /**
     * Only 1 means bought. Any other value, including a missing field's 0, reads as not bought.
     */
    public int getIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Never null: an answer without a list reads as an empty one.
     */
    public List<AudioEntity> getList() {
        // list can be null after setList(null) or a JSON null. The new empty list is stored, so
        // later calls share it.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<AudioEntity> list) {
        this.list = list;
    }
}
