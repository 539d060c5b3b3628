/*
 * Turns each CardLiveItemBean into a RecyclerView row for a MultiType adapter, with a button whose
 * look, caption time and click action depend on the current time. The binder inflates the row and
 * hands each bean to ViewHolder.bind. bind asks getTimeSlot which of four time slots now falls in,
 * using the course start and end and the lead time preTime, all in epoch milliseconds. Each slot
 * sets the button background, duration text and colour, and a click listener that either shows a
 * toast or calls enterRoom to open the live panel route. Shared texts and the divider are set
 * after the slot-specific part.
 */
package com.quarizo.libbase.multitype.home2

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.blankj.utilcode.util.TimeUtils
import com.quarizo.libbase.R
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDTextView

import java.text.SimpleDateFormat
import java.util.Date

import me.drakeet.multitype.ItemViewBinder

class CardLiveItemBeanViewBinder : ItemViewBinder<CardLiveItemBean, CardLiveItemBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false attaches the view to no parent, so RecyclerView can add it itself and the
        // parent's layout params still apply.
        val root = inflater.inflate(R.layout.item_card_live_item_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardLiveItemBean: CardLiveItemBean) {
        holder.bind(cardLiveItemBean)
    }

    /**
     * default ViewHolder
     */

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val context: Context
        private val btnEntryRoom: Button
        private val tvTitle: DDTextView
        private val tvDuration: DDTextView
        private val tvChapterTitle: DDTextView
        private val viewLine: View

        /**
         * The !! and the casts throw at creation if the layout lacks one of these ids or it has
         * another view type, so a broken layout fails when the row is created.
         */
        init {
            context = itemView.context
            btnEntryRoom = itemView.findViewById<View>(R.id.btnEntryRoom)!! as Button
            tvTitle = itemView.findViewById<View>(R.id.tvTitle)!! as DDTextView
            tvDuration = itemView.findViewById<View>(R.id.tvDuration)!! as DDTextView
            tvChapterTitle = itemView.findViewById<View>(R.id.tvChapterTitle)!! as DDTextView
            viewLine = itemView.findViewById(R.id.view_line)

        }

        /**
         * Views are recycled, so each handled slot resets background, text colour and listener
         * together. Otherwise a row could keep a stale click action from an earlier bean.
         */
        fun bind(cardLiveItemBean: CardLiveItemBean) {
            when (getTimeSlot(cardLiveItemBean)) {
                1//不可进入
                -> {
                btnEntryRoom.setBackgroundResource(R.drawable.btn_bg_little_disable)
                btnEntryRoom.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
                tvDuration.setText(cardLiveItemBean.timeCopy)
                tvDuration.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
                btnEntryRoom.setOnClickListener(object : RepeatClickListener() {

                    override fun onRepeatClick(v: View) {
                        try {
                            // preTime is in milliseconds, so 900000 / 60 / 1000 gives 15 whole
                            // minutes, and any remainder is dropped.
                            ToastUtil.showToast("直播前" + cardLiveItemBean.preTime / 60 / 1000 + "分钟可进入教室")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
            }
                2//进入教室
                -> {
                btnEntryRoom.setBackgroundResource(R.drawable.btn_bg_little_normal)
                btnEntryRoom.setTextColor(ContextCompat.getColor(context, R.color.white))
                // HH:mm formatting turns a start at 14:00 and an end at 15:30 into a day prefix
                // plus "14:00-15:30".
                tvDuration.text = "今天 " + getHHMM(cardLiveItemBean.courseStartTime) + "-" + getHHMM(cardLiveItemBean.courseEndTime)
                tvDuration.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
                btnEntryRoom.setOnClickListener(object : RepeatClickListener() {

                    override fun onRepeatClick(v: View) {
                        enterRoom(v, cardLiveItemBean.coursePid, cardLiveItemBean.videoPid, cardLiveItemBean.videoName)
                    }
                })
            }
                3, 4//已开课或已下课
                -> {
                btnEntryRoom.setBackgroundResource(R.drawable.btn_bg_little_normal)
                btnEntryRoom.setTextColor(ContextCompat.getColor(context, R.color.white))
                // Slots 3 and 4 both count minutes from the start, so after the course ends the
                // count keeps growing.
                tvDuration.text = "已开课" + amendmentTime(cardLiveItemBean) + "分钟"
                tvDuration.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                btnEntryRoom.setOnClickListener(object : RepeatClickListener() {

                    override fun onRepeatClick(v: View) {
                        enterRoom(v, cardLiveItemBean.coursePid, cardLiveItemBean.videoPid, cardLiveItemBean.videoName)
                    }
                })
            }
                else -> {
            }
            }

            tvTitle.text = cardLiveItemBean.courseName
            tvChapterTitle.text = cardLiveItemBean.videoName
            btnEntryRoom.text = cardLiveItemBean.entryName
            // INVISIBLE keeps the divider's space in the layout, so row height does not change
            // with line.
            viewLine.visibility = if (cardLiveItemBean.line == 1) View.VISIBLE else View.INVISIBLE
        }

        private fun amendmentTime(cardLiveItemBean: CardLiveItemBean): Long {
            // time span in minutes (unit of 60000 ms)
            val minutes = TimeUtils.getTimeSpan(System.currentTimeMillis(), cardLiveItemBean.courseStartTime, 60000)
            // Zero is raised to 1, so 40 seconds after the start the label reads one minute rather
            // than zero.
            return if (0L == minutes) 1 else minutes
        }

        private fun enterRoom(view: View, courseId: String, videoPid: String, title: String) {
            val bundle = Bundle()
            bundle.putString("params_uuid", courseId)
            bundle.putString("params_section_pid", videoPid)
            bundle.putString("params_title", title)
            // view.context is taken from the clicked view, not the holder's field.
            RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.livepanel", "/livepanel/livepanel", bundle)
        }

        /**
         * Example with start 10:00, end 11:00 and preTime 900000: remindStartTime is 9:45, so 9:30
         * gives 1, 9:50 gives 2, 10:20 gives 3 and 11:05 gives 4. Ranges end one millisecond
         * before each boundary, so the boundary itself belongs to the next slot.
         */
        private fun getTimeSlot(cardLiveItemBean: CardLiveItemBean): Int {
            val courseStartTime = cardLiveItemBean.courseStartTime
            val courseEndTime = cardLiveItemBean.courseEndTime
            val remindStartTime = courseStartTime - cardLiveItemBean.preTime
            val timeNow = System.currentTimeMillis()
            // 1：不可进入；2：未上课，可进入教室 3：已上课，未下课 4：已下课
            return if (timeNow < remindStartTime) {
                1
            } else if (timeNow in remindStartTime..(courseStartTime - 1)) {
                2
            } else if (timeNow in courseStartTime..(courseEndTime - 1)) {
                3
            } else if (timeNow > courseEndTime) {
                4
            } else {
                1
            }
        }

        /**
         * SimpleDateFormat uses the device default time zone, and a new instance is made per call.
         */
        private fun getHHMM(time: Long): String {
            return TimeUtils.date2String(Date(time), SimpleDateFormat("HH:mm"))
        }
    }
}
