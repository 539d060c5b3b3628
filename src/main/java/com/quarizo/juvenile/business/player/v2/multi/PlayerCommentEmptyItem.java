/*
 * Data-free list item whose presence alone makes its binder draw a tall placeholder row.
 */
package com.quarizo.juvenile.business.player.v2.multi;

import com.quarizo.libbase.BaseItem;

public class PlayerCommentEmptyItem extends BaseItem {

}
