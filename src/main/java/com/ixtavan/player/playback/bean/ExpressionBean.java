/*
 * Gson model of an expression response: code, msg, ts and the expression list nested under data.
 */
package com.ixtavan.player.playback.bean;

import com.baijiahulian.livecore.models.LPExpressionModel;

import java.util.List;

public class ExpressionBean {

    public int code;
    public String msg;
    public long ts;
    public ExpressionData data;

    public static class ExpressionData {
        public List<LPExpressionModel> expression;

    }
}
