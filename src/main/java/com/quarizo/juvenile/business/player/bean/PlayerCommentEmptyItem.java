package com.quarizo.juvenile.business.player.bean;

import com.quarizo.libbase.BaseItem;

/**
 *
 * 专栏课文稿评论列表空样式item
 */
public class PlayerCommentEmptyItem extends BaseItem {
}
