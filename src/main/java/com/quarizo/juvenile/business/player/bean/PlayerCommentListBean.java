/*
 * Gson fills this from one comment response, mapping countAmount and result from the JSON keys of
 * the same names. countAmount is a boxed Integer and result starts as null, so either getter
 * returns null when its key is missing from the response.
 */
package com.quarizo.juvenile.business.player.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.comment.PlayerComment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerCommentListBean extends BaseBean {

    /**
     * 当前评论总数
     */
    @Expose
    @SerializedName("countAmount")
    private Integer countAmount;
    /**
     * 评论内容
     */
    @Expose
    @SerializedName("result")
    private ResultList<PlayerComment> result = null;

    public Integer getCountAmount() {
        return countAmount;
    }

    public void setCountAmount(Integer countAmount) {
        this.countAmount = countAmount;
    }

    public ResultList<PlayerComment> getResult() {
        return result;
    }

    public void setResult(ResultList<PlayerComment> result) {
        this.result = result;
    }

}
