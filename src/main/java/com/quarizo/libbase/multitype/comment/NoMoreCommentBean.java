/*
 * List item carrying a tips text; the empty default keeps the layout's text.
 */
package com.quarizo.libbase.multitype.comment;

import com.quarizo.libbase.BaseItem;

/**
 * 描述：多类型，空数据
 */
public class NoMoreCommentBean extends BaseItem {

    public String tips = "";

    public NoMoreCommentBean(){
    }
}
