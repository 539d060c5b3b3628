/*
 * Data-free list item that marks where the comment header row goes.
 */
package com.quarizo.juvenile.business.player.v2.multi;

import com.quarizo.libbase.BaseItem;

public class PlayerCommentTopItem extends BaseItem {
}
