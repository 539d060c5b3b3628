/*
 * CoordinatorLayout behavior that moves its child vertically in step with the view whose id is
 * header. It scales the header's translation by two dimension resources to get the child's offset.
 */
package com.quarizo.juvenile.business.player.v2.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.quarizo.juvenile.R

class PlayerTopBehavior: CoordinatorLayout.Behavior<View> {

    private lateinit var mContext: Context

    constructor(): super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }

    override fun layoutDependsOn(parent: CoordinatorLayout?, child: View?, dependency: View?): Boolean {
        return isHeader(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout?, child: View?, dependency: View?): Boolean {
        // The child's y goes from minus the container height when translationY is 0, up to 0 when
        // translationY equals the header offset; e.g. offset 200, height 100, translationY 100
        // gives -(1-0.5)*100 = -50.
        val distance = -(1 - dependency!!.translationY / getHeaderOffset()) * getPlayTopContainerHeight()

        child!!.y = distance
        return true
    }

    private fun isHeader(view : View?) : Boolean {
        return view != null && view.id == R.id.header
    }

    private fun getHeaderOffset(): Int {
        return mContext.resources.getDimensionPixelOffset(R.dimen.header_offset)
    }

    private fun getPlayTopContainerHeight() : Int {
        return mContext.resources.getDimensionPixelOffset(R.dimen.play_top_container)
    }

}
