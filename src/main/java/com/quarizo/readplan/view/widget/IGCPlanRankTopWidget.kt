/*
 * Shows the top three entries of a reading-plan ranking in a three-slot podium layout that is
 * inflated into this ConstraintLayout. setTop3 picks a unit label and a count field by type,
 * clears every slot through resetSlots, and then fills the slots: the first entry goes to the
 * middle slot, the second to the left and the third to the right. Each entry is checked before it
 * is drawn, inline for type 0 and through check for type 1. The first entry that fails ends the
 * whole call, so the slots after it stay cleared. Avatars load through DdImageUtils with a circle
 * crop and a default drawable for each slot.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanRankItemBean
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class IGCPlanRankTopWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // With a null context nothing is inflated, so none of the child views that setTop3 and
        // resetSlots look up are added.
        if (context != null) {
            val li: LayoutInflater = AutoPointInflater.from(context)
            // Passing this as the root attaches the layout's views as children of this widget,
            // which lets the findViewById calls below reach the slot views.
            li.inflate(R.layout.igc_plan_rank_top_widget, this)
        }

    }
    /**
     * Type 0 shows readCount and type 1 shows likeCount, each with its own unit label. Any other
     * type, null included, returns without touching the views, not even resetting them. Only
     * indices 0 to 2 of top3 are used, and an empty list leaves all slots cleared.
     */
    fun setTop3(top3: List<ReadPlanRankItemBean>,type: Int?) { // 0本 1赞
        if (type == 0) {
            findViewById<IGCTextView>(R.id.leftUnit).setText("本")
            findViewById<IGCTextView>(R.id.middleUnit).setText("本")
            findViewById<IGCTextView>(R.id.rightUnit).setText("本")
            // The reset runs after the unit labels are set and before any slot is filled, so a
            // list shorter than the previous one leaves the extra slots cleared.
            resetSlots()
            for ((index,value) in top3.withIndex()) {
                when (index) {
                    0 -> {
                        // A null nickName returns from setTop3 itself, not just from this slot, so
                        // the entries after it are not drawn either.
                        if (value.nickName == null) {
                            return
                        } else {
                            try {
                                // Elvis binds tighter than >, so this reads (no?.toInt() ?: 1001)
                                // > 1000. A null no becomes 1001 and stops the call, a no of 3
                                // passes, and any rank over 1000 stops the call.
                                if (value.no?.toInt()?:1001 > 1000) {
                                    return
                                }
                            }catch (e:Exception){
                                // A conversion of no that throws is treated the same way as an
                                // out-of-range rank and ends the call.
                                return
                            }
                            // Passes plan_pic_def_avatar1 as the default drawable, which is the
                            // same image resetSlots puts in this slot.
                            DdImageUtils.loadTransformed(
                                this.context,
                                findViewById<ImageView>(R.id.middleAvatar),
                                value.avator,
                                R.drawable.plan_pic_def_avatar1,
                                CircleCrop()
                            )
                            findViewById<IGCTextView>(R.id.tvMiddleName).setText(value.nickName)
                            findViewById<IGCTextView>(R.id.middleCount).setText("${value.readCount}")
                            findViewById<IGCTextView>(R.id.middleTime).setText(value.time)
                            // The count group and the time become visible only for a slot that
                            // passed the checks, because resetSlots hid them.
                            findViewById<ConstraintLayout>(R.id.tvMiddleCount).visibility = View.VISIBLE
                            findViewById<IGCTextView>(R.id.middleTime).visibility = View.VISIBLE
                        }
                    }
                    // The second entry fills the left slot, with its own default avatar and the
                    // same three stop conditions as the middle slot.
                    1 -> {
                        if (value.nickName == null) {
                            return
                        } else {
                            try {
                                if (value.no?.toInt()?:1001 > 1000) {
                                    return
                                }
                            }catch (e:Exception){
                                return
                            }
                            DdImageUtils.loadTransformed(
                                this.context,
                                findViewById<ImageView>(R.id.leftAvatar),
                                value.avator,
                                R.drawable.plan_pic_def_avatar2,
                                CircleCrop()
                            )
                            findViewById<IGCTextView>(R.id.tvLeftName).setText(value.nickName)
                            findViewById<IGCTextView>(R.id.leftCount).setText("${value.readCount}")
                            findViewById<IGCTextView>(R.id.leftTime).setText(value.time)
                            findViewById<ConstraintLayout>(R.id.tvLeftCount).visibility = View.VISIBLE
                            findViewById<IGCTextView>(R.id.leftTime).visibility = View.VISIBLE
                        }
                    }
                    // The third entry fills the right slot, with the same conditions.
                    2 ->{
                        if (value.nickName == null) {
                            return
                        } else {
                            try {
                                if (value.no?.toInt()?:1001 > 1000) {
                                    return
                                }
                            }catch (e:Exception){
                                return
                            }
                            DdImageUtils.loadTransformed(
                                this.context,
                                findViewById<ImageView>(R.id.rightAvatar),
                                value.avator,
                                R.drawable.plan_pic_def_avatar3,
                                CircleCrop()
                            )
                            findViewById<IGCTextView>(R.id.tvRightName).setText(value.nickName)
                            findViewById<IGCTextView>(R.id.rightCount).setText("${value.readCount}")
                            findViewById<IGCTextView>(R.id.rightTime).setText(value.time)
                            findViewById<ConstraintLayout>(R.id.tvRightCount).visibility = View.VISIBLE
                            findViewById<IGCTextView>(R.id.rightTime).visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (type == 1) {
            // This branch follows the same flow as type 0, but the counts come from likeCount and
            // the checks go through check, which applies the same stop conditions.
            findViewById<IGCTextView>(R.id.leftUnit).setText("赞")
            findViewById<IGCTextView>(R.id.middleUnit).setText("赞")
            findViewById<IGCTextView>(R.id.rightUnit).setText("赞")
            resetSlots()
            for ((index,value) in top3.withIndex()) {
                when (index) {
                    0 -> {
                        // A true result ends setTop3 here, so the remaining entries are not drawn.
                        if (check(value)) {
                            return
                        }
                        DdImageUtils.loadTransformed(
                            this.context,
                            findViewById<ImageView>(R.id.middleAvatar),
                            value.avator,
                            R.drawable.plan_pic_def_avatar1,
                            CircleCrop()
                        )
                        findViewById<IGCTextView>(R.id.tvMiddleName).setText(value.nickName)
                        findViewById<IGCTextView>(R.id.middleCount).setText("${value.likeCount}")
                        findViewById<IGCTextView>(R.id.middleTime).setText(value.time)
                        findViewById<ConstraintLayout>(R.id.tvMiddleCount).visibility = View.VISIBLE
                        findViewById<IGCTextView>(R.id.middleTime).visibility = View.VISIBLE

                    }
                    1 -> {

                        if (check(value)) {
                            return
                        }
                        DdImageUtils.loadTransformed(
                            this.context,
                            findViewById<ImageView>(R.id.leftAvatar),
                            value.avator,
                            R.drawable.plan_pic_def_avatar2,
                            CircleCrop()
                        )
                        findViewById<IGCTextView>(R.id.tvLeftName).setText(value.nickName)
                        findViewById<IGCTextView>(R.id.leftCount).setText("${value.likeCount}")
                        findViewById<IGCTextView>(R.id.leftTime).setText(value.time)
                        findViewById<ConstraintLayout>(R.id.tvLeftCount).visibility = View.VISIBLE
                        findViewById<IGCTextView>(R.id.leftTime).visibility = View.VISIBLE
                    }
                    2 ->{

                        if (check(value)) {
                            return
                        }
                        DdImageUtils.loadTransformed(
                            this.context,
                            findViewById<ImageView>(R.id.rightAvatar),
                            value.avator,
                            R.drawable.plan_pic_def_avatar3,
                            CircleCrop()
                        )
                        findViewById<IGCTextView>(R.id.tvRightName).setText(value.nickName)
                        findViewById<IGCTextView>(R.id.rightCount).setText("${value.likeCount}")
                        findViewById<IGCTextView>(R.id.rightTime).setText(value.time)
                        findViewById<ConstraintLayout>(R.id.tvRightCount).visibility = View.VISIBLE
                        findViewById<IGCTextView>(R.id.rightTime).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Clears all three slots so that entries from an earlier call do not stay visible.
     */
    private fun resetSlots() {
        findViewById<ImageView>(R.id.middleAvatar).setImageResource(R.drawable.plan_pic_def_avatar1)
        findViewById<ImageView>(R.id.leftAvatar).setImageResource(R.drawable.plan_pic_def_avatar2)
        findViewById<ImageView>(R.id.rightAvatar).setImageResource(R.drawable.plan_pic_def_avatar3)
        findViewById<IGCTextView>(R.id.tvMiddleName).setText("")
        findViewById<IGCTextView>(R.id.tvLeftName).setText("")
        findViewById<IGCTextView>(R.id.tvRightName).setText("")
        // The count groups and time texts are hidden with GONE, which also drops their space from
        // the layout, until setTop3 shows them again for a valid entry. The unit labels are not
        // reset because setTop3 sets them before calling this.
        findViewById<ConstraintLayout>(R.id.tvMiddleCount).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.tvLeftCount).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.tvRightCount).visibility = View.GONE
        findViewById<IGCTextView>(R.id.middleTime).visibility = View.GONE
        findViewById<IGCTextView>(R.id.leftTime).visibility = View.GONE
        findViewById<IGCTextView>(R.id.rightTime).visibility = View.GONE
    }

    /**
     * Returns true when an entry must not be shown: its nickName is null, its no is null or above
     * 1000, or converting its no throws. For example, a no of 1000 passes and a no of 1001 fails.
     */
    private fun check(value: ReadPlanRankItemBean): Boolean {
        if (value.nickName == null) {
            return true
        } else {
            try {
                if (value.no?.toInt()?:1001 > 1000) {
                    return true
                }
            }catch (e:Exception){
                return true
            }
        }
        return false
    }
}
