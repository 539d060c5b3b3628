/*
 * Binds an unfinished live-class card in a multitype RecyclerView list and keeps its countdown row
 * current. The binder fills the title, date and button label, then hands the card's starting
 * countdown in seconds to onParentNotify. onParentNotify may also be called later from outside
 * with fresh values. Each call picks one of several display states from the remaining seconds, the
 * card's f() window and HOUR. It then sets the countdown text, the button look and the click
 * action, which either shows a toast or opens the live panel through enterRoom.
 */
package com.quarizo.libbase.multitype.live

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.quarizo.libbase.b_2
import com.quarizo.libbase.utils.q
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.luojilab.netsupport.autopoint.a_2

import me.drakeet.multitype.ItemViewBinder

/**
 * A single binder instance keeps the last bound holder, item and countDown, so onParentNotify
 * updates only the most recently bound row. countDown is reset from each bound item.
 */
class UnDoneSpecialCardViewBinder : ItemViewBinder<UnDoneSpecialCard, UnDoneSpecialCardViewBinder.ViewHolder>() {

    /**
     * Taken from the bound view; onParentNotify needs it to resolve colors.
     */
    private var context: Context? = null
    private var holder: ViewHolder? = null
    private var ongoingCard: UnDoneSpecialCard? = null
    private var countDown: Long? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stores the holder and item in fields before any view work, because onParentNotify reads them
     * instead of its own arguments.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: UnDoneSpecialCard) {
        context = holder.itemView.context
        this.holder = holder
        this.ongoingCard = item

        holder.itemView.findViewById<DDTextView>(b_2.f.tvTitle).text = item.b()
        holder.itemView.findViewById<DDTextView>(b_2.f.tvDate).text = item.c()
        /**
         * The non-null assertion holds because context was set from itemView two lines above.
         */
        holder.itemView.findViewById<Button>(b_2.f.btnClassRoom).text = context!!.getString(b_2.i.into_classroom)
        /**
         * countDown is taken from item.e() on every bind, so each card starts from its own value.
         */
        countDown = item.e()
        /**
         * Only i() values 0 and 1 refresh the countdown views during bind; any other value leaves
         * them until the next onParentNotify call.
         */
        if (item.i() == 0) {
            onParentNotify(countDown!!)
        } else if (item.i() == 1) {
            onParentNotify(countDown!!)
        }
        if (countDown == null) {
            countDown = item.e()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return ViewHolder(inflater.inflate(b_2.g.item_un_done_special_card,
                parent, false))
    }

    /**
     * The branches are tested in order. For example, with f() = 600: 4000 shows h() with the
     * button disabled; 600 shows a countdown with the button still disabled, because the second
     * branch takes the equal case first; 599 enables entry; 0 or less shows j() and enables entry.
     */
    fun onParentNotify(countDown: Long) {
        // Before the first bind the fields are null, so a notify that arrives early does nothing.
        if (context == null || holder == null || ongoingCard == null) {
            return
        }
        this.countDown = countDown
        // The cover image is reloaded on every notify, not only on bind.
        holder!!.itemView.findViewById<DDImageView>(b_2.f.ivCover)
                .setImageUrl(ongoingCard?.g())

        if (countDown > HOUR) {
            holder!!.itemView.findViewById<DDTextView>(b_2.f.tvCountDown)
                    .text = ongoingCard?.h()
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setBackgroundResource(b_2.e.btn_bg_little_disable)
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setTextColor(ContextCompat.getColor(context!!, b_2.c.dd_base_text_sub))
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    a_2.a().a(v)
                                    preIntoClassToast()
                                }
                            })
        } else if (ongoingCard!!.f() <= countDown && HOUR >= countDown) {
            // Within the hour but not yet allowed to enter: show countdown, button disabled
            holder!!.itemView.findViewById<DDTextView>(b_2.f.tvCountDown)
                    .text = secToTime(countDown.toInt())
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setBackgroundResource(b_2.e.btn_bg_little_disable)
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setTextColor(ContextCompat.getColor(context!!, b_2.c.dd_base_text_sub))
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    a_2.a().a(v)
                                    preIntoClassToast()
                                }
                            })
        } else if (1L <= countDown && ongoingCard!!.f() >= countDown) {
            // Entry window open: show countdown, button enabled
            holder!!.itemView.findViewById<DDTextView>(b_2.f.tvCountDown)
                    .text = secToTime(countDown.toInt())
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setBackgroundResource(b_2.e.btn_bg_little_normal)
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setTextColor(ContextCompat.getColor(context!!, b_2.c.white))
            // The card is captured at notify time, so the click opens the room for this card even
            // if another item is bound later.
            val card = ongoingCard!!
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    a_2.a().a(v)
                                    enterRoom(v, card.d(), card.a(), card.b())
                                }
                            })
        } else if (0L >= countDown) {
            holder!!.itemView.findViewById<DDTextView>(b_2.f.tvCountDown)
                    .text = ongoingCard?.j()
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setBackgroundResource(b_2.e.btn_bg_little_normal)
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setTextColor(ContextCompat.getColor(context!!, b_2.c.white))
            val card = ongoingCard!!
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    a_2.a().a(v)
                                    enterRoom(v, card.d(), card.a(), card.b())
                                }
                            })
        } else {
            holder!!.itemView.findViewById<DDTextView>(b_2.f.tvCountDown)
                    .text = ongoingCard?.h()
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setBackgroundResource(b_2.e.btn_bg_little_disable)
            holder!!.itemView.findViewById<Button>(b_2.f.btnClassRoom)
                    .setTextColor(ContextCompat.getColor(context!!, b_2.c.dd_base_text_sub))
            holder!!.itemView.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            a_2.a().a(v)
                            preIntoClassToast()
                        }
                    })
            holder!!.itemView
                    .findViewById<Button>(b_2.f.btnClassRoom)
                    .setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    a_2.a().a(v)
                                    preIntoClassToast()
                                }
                            })
        }
    }

    /**
     * Packs the card's d(), a() and b() under three fixed keys and passes them with the two route
     * strings to a_2.a.
     */
    private fun enterRoom(view: View, courseId: String, videoPid: String, title: String) {
        val bundle = Bundle()
        bundle.putString("params_uuid", courseId)
        bundle.putString("params_section_pid", videoPid)
        bundle.putString("params_title", title)
        com.quarizo.libbase.f.a_2.a(view.context, "juvenile.dedao.livepanel",
                "/livepanel/livepanel", bundle)
    }

    /**
     * Reads ongoingCard when clicked, so the toast uses the most recently bound card. f() / 60 is
     * integer division: 600 gives 10 and 90 gives 1.
     */
    private fun preIntoClassToast() {
        // The catch also covers the non-null assertion on ongoingCard, printing the stack trace
        // instead of crashing the click.
        try {
            q.a("直播前" + ongoingCard!!.f() / 60 + "分钟可进入教室")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result depends on the size of the input. For example, 45 gives "45秒后开课" and 125 gives
     * "02分钟05秒后开课". 3725 gives 62 minutes, then hour 1, minute 2 and second 3725 - 3600 - 120 = 5,
     * which formats as "01小时02分钟05秒后开课".
     */
    private fun secToTime(time: Int): String {
        if (time <= 0) {
            return "00分钟00秒后开课"
        } else {
            val minute = time / 60
            if (minute < 1) {
                val second = time % 60
                return unitFormat(second) + "秒后开课"
            } else if (minute < 60) {
                val second = time % 60
                return unitFormat(minute) + "分钟" + unitFormat(second) + "秒后开课"
            } else {
                val hour = minute / 60
                // At 360000 seconds or more the hour count passes 99, and a fixed capped string is
                // returned instead.
                if (hour > 99) {
                    return "99:59:59"
                } else {
                    val minute = minute % 60
                    // Finds the seconds by subtracting whole hours in seconds (HOUR) and whole
                    // minutes from the total.
                    val second = time - hour * HOUR - minute * 60
                    return unitFormat(hour) + "小时" + unitFormat(minute) + "分钟" + unitFormat(second) + "秒后开课"
                }
            }
        }
    }

    /**
     * Pads only 0 through 9 with a leading zero: 7 gives "07" and 42 gives "42". Negative values
     * are not padded.
     */
    private fun unitFormat(value: Int): String {
        return if (value in 0..9) {
            "0" + Integer.toString(value)
        } else {
            "" + value
        }
    }

    companion object {
        /**
         * Seconds in an hour. onParentNotify compares it with countDown, and secToTime uses it to
         * subtract whole hours.
         */
        const val HOUR = 3600
    }
}
