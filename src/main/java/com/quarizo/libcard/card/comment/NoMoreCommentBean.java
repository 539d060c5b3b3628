/*
 * List item whose only data is a tips string, read by NoMoreCommentBeanViewBinder when its row is
 * bound.
 */
package com.quarizo.libcard.card.comment;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class NoMoreCommentBean extends BaseItem {

    static DDIncementalChange $ddIncementalChange;

    /**
     * Defaults to empty, so the binder leaves the layout's own text in place.
     */
    public String tips = "";

}
