package com.quarizo.compcomment.model.bean;

import com.quarizo.libbase.BaseItem;

/**
 * 无评论的空页面
 */

public class NoCommentBean extends BaseItem {
}
