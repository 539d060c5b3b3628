package com.quarizo.juvenile.business.player.bean;

import com.quarizo.libbase.BaseItem;

/**
 *
 * 专栏课文稿-全部评论 标题栏item
 */
public class PlayerCommentTopItem extends BaseItem {
}
