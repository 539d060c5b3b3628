/*
 * Item decoration that adds bottomSpace pixels under each item.
 */
package com.quarizo.libanswer.views.choice.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class BottomSpaceDecoration(
        private var bottomSpace: Int,
        private var size: Int
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 除最后一项外，每项底部留出间距
        if(parent.getChildAdapterPosition(view) != size-1){
            outRect.bottom = bottomSpace
        }
    }
}
