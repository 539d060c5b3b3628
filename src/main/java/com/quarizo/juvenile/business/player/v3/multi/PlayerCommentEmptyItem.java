/*
 * Data-free marker item that PlayerCommentEmptyItemViewBinder renders as a placeholder row.
 */
package com.quarizo.juvenile.business.player.v3.multi;

import com.quarizo.libbase.BaseItem;

public class PlayerCommentEmptyItem extends BaseItem {

    public PlayerCommentEmptyItem() {
    }
}
