/*
 * Binds upcoming live-session cards in a multitype RecyclerView list, showing title, date, cover
 * and a countdown that is updated every second and decides whether the classroom button is
 * enabled. Each ViewHolder starts an Rx interval when it is bound. Every tick calls
 * onParentNotify, which picks the text, the button style and the click action by comparing the
 * remaining seconds with HOUR and with the card's preStartTime. All holders' subscriptions go into
 * one CompositeDisposable owned by the binder, so destroy(), which enterRoom also calls, stops
 * every countdown at once.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.quarizo.complive.AppResourceIds
import com.quarizo.libbase.R
import com.quarizo.libbase.extension.ThrowableExtensions
import com.quarizo.libbase.router.RouterHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import com.quarizo.libbase.utils.ToastUtils
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder

class UnDoneSpecialCardViewBinder : ItemViewBinder<UnDoneSpecialCard, UnDoneSpecialCardViewBinder.ViewHolder>() {

    /**
     * Shared by all holders of this binder. Once disposed it is replaced rather than reused,
     * because a disposed CompositeDisposable immediately disposes anything added to it.
     */
    var disposeCompsition = CompositeDisposable()
    fun addDispose(dispose: Disposable?) {
        dispose?.let {
            if (disposeCompsition.isDisposed) {
                disposeCompsition = CompositeDisposable()
            }
            disposeCompsition.add(dispose)
        }
    }

    /**
     * Stops every countdown registered through addDispose, across all holders. The next addDispose
     * call starts a fresh composite, so binding after this still tracks new timers.
     */
    fun destroy() {
        disposeCompsition.dispose()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root: View = inflater.inflate(AppResourceIds.LayoutIds.item_un_done_special_card, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, unDoneSpecialCard: UnDoneSpecialCard) {
        holder.bind(unDoneSpecialCard)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The countdown subscription for whichever card this holder currently shows.
         */
        private var disposable: Disposable? = null
        /**
         * Kept so onParentNotify and the click handlers read the card that was bound last. It
         * stays null until the first bind.
         */
        var unDoneSpecialCard: UnDoneSpecialCard? = null
        fun bind(unDoneSpecialCard: UnDoneSpecialCard) {
            this.unDoneSpecialCard = unDoneSpecialCard
            itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvTitle).text = unDoneSpecialCard.videoTitle

            itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvDate).text = unDoneSpecialCard.videoLiveTime

            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).text = itemView.context.getString(AppResourceIds.StringIds.into_classroom)

            val liveStart = unDoneSpecialCard.liveStartTime
            // Seconds until the live starts, found by comparing liveStartTime with the current
            // epoch time in seconds. A start 90 seconds from now gives 90, and zero or less means
            // the start time has passed.
            val time: Int = (liveStart - System.currentTimeMillis() / 1000).toInt()
            if (time > 0) {
                // A recycled holder may still have a timer from its previous card. Disposing it
                // first keeps two timers from writing into the same views.
                disposable?.dispose()
                // ticks every second with the remaining seconds until the live starts
                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .map { aLong -> time - aLong }
                        .filter { aLong -> aLong >= 0 }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ aLong -> onParentNotify(aLong) }, { throwable ->
                            ThrowableExtensions.handle(throwable)
                        })
                // Also registered with the shared composite so that destroy() can stop it from
                // outside the holder.
                addDispose(disposable)

            } else {
                // The start time has already passed, so no timer is needed and the views are set
                // once, as for a countdown of 0.
                disposable?.dispose()
                onParentNotify(0)
            }

        }

        /**
         * Chooses the countdown text, button look and click action from the seconds left. Example
         * with preStartTime 900: 5000 shows defaultLiveText with a disabled button, 1800 shows the
         * countdown with a disabled button, 600 shows the countdown with a button that enters the
         * room, and 0 shows liveTimeMessage and enables entry. The HOUR check runs first, so above
         * one hour the button stays disabled even when preStartTime is larger.
         */
        fun onParentNotify(countDown: Long) {
            unDoneSpecialCard?.let {
                if (countDown > HOUR) {
                    itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvCountDown).text = it.defaultLiveText
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setBackgroundResource(AppResourceIds.DrawableIds.btn_bg_little_disable)
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setTextColor(ContextCompat.getColor(itemView.context, AppResourceIds.ColorIds.dd_base_text_sub))
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setOnClickListener(View.OnClickListener { view ->
                        AutoPointHelper.getInstance().trackClick(view)
                        preIntoClassToast()
                    })

                } else if (it.preStartTime > countDown || HOUR < countDown) {
                    // Reached when fewer seconds are left than preStartTime, the window in which
                    // entry to the classroom may open.
                    val preStartTime = it.preStartTime
                    if (1 > countDown || preStartTime < countDown) {
                        // Zero means the start time has come or passed. Entry opens, and the
                        // live-time message replaces the countdown.
                        if (countDown <= 0) {
                            itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvCountDown).text = it.liveTimeMessage
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setBackgroundResource(R.drawable.btn_bg_little_normal)
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setOnClickListener(View.OnClickListener { view ->
                                AutoPointHelper.getInstance().trackClick(view)
                                enterRoom(view, it.coursePid, it.videoPid, it.videoTitle)
                            })
                        } else {
                            itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvCountDown).text = unDoneSpecialCard!!.defaultLiveText
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setBackgroundResource(AppResourceIds.DrawableIds.btn_bg_little_disable)
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setTextColor(ContextCompat.getColor(itemView.context, AppResourceIds.ColorIds.dd_base_text_sub))

                            itemView.setOnClickListener(View.OnClickListener { view ->
                                AutoPointHelper.getInstance().trackClick(view)
                                preIntoClassToast()
                            })
                            itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setOnClickListener(View.OnClickListener { view ->
                                AutoPointHelper.getInstance().trackClick(view)
                                preIntoClassToast()
                            })

                        }

                    } else {
                        // Between 1 second and preStartTime the countdown keeps running, but the
                        // button already leads into the room.
                        itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvCountDown).text = secToTime(countDown.toInt())
                        itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setBackgroundResource(R.drawable.btn_bg_little_normal)
                        itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setOnClickListener(View.OnClickListener { view ->
                            AutoPointHelper.getInstance().trackClick(view)
                            enterRoom(view, unDoneSpecialCard!!.coursePid, unDoneSpecialCard!!.videoPid, unDoneSpecialCard!!.videoTitle)
                        })
                    }

                } else {
                    // Between preStartTime and one hour the countdown is shown, while the button
                    // stays disabled and only explains when entry opens.
                    itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvCountDown).text = secToTime(countDown.toInt())
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setBackgroundResource(R.drawable.btn_bg_little_disable)
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setTextColor(ContextCompat.getColor(itemView.context, R.color.dd_base_text_sub))
                    itemView.findViewById<Button>(AppResourceIds.ViewIds.btnClassRoom).setOnClickListener(View.OnClickListener { view ->
                        AutoPointHelper.getInstance().trackClick(view)
                        preIntoClassToast()
                    })


                }
                // The cover is reloaded on every tick, with a grey colour as placeholder while it
                // loads.
                DdImageUtils.loadWithPlaceholder(itemView.context, itemView.findViewById<ImageView>(AppResourceIds.ViewIds.ivCover), it.videoImageUrl, AppResourceIds.ColorIds.dd_base_bg_tag_grey)


            }

        }

        /**
         * preStartTime is in seconds and is shown in whole minutes, so 900 gives 15 and 119 gives
         * 1. The catch also covers the NullPointerException from !! when no card has been bound
         * yet.
         */
        fun preIntoClassToast() {
            try {
                ToastUtils.show("直播前" + unDoneSpecialCard!!.preStartTime / 60 + "分钟可进入教室")
            } catch (e: Exception) {
                ThrowableExtensions.handle(e)
            }

        }

        /**
         * Formats seconds as the countdown label. For example, 45 gives a seconds-only label with
         * 45, 605 gives 10 minutes and 05 seconds, and 3725 gives 01 hours, 02 minutes and 05
         * seconds. At 100 hours or more the label is capped at 99:59:59, and zero or less gives a
         * zero label.
         */
        private fun secToTime(time: Int): String {
            val timeStr: String = when {
                time <= 0 -> "00分钟00秒后开课"
                else -> {
                    val minute = time / 60
                    when {
                        minute < 1 -> unitFormat(time % 60) + "秒后开课"
                        minute < 60 -> {
                            val second = time % 60
                            unitFormat(minute) + "分钟" + unitFormat(second) + "秒后开课"
                        }
                        else -> {
                            val hour = minute / 60
                            when {
                                hour > 99 -> "99:59:59"
                                else -> {
                                    // Shadows the outer minute with the remainder within the hour.
                                    // The seconds are whatever is left after whole hours and
                                    // minutes are taken off.
                                    val minute = minute % 60
                                    val second = time - hour * 3600 - minute * 60
                                    unitFormat(hour) + "小时" + unitFormat(minute) + "分钟" + unitFormat(second) + "秒后开课"
                                }
                            }
                        }
                    }
                }
            }
            return timeStr

        }

        /**
         * Pads 0 to 9 to two digits, so 7 gives 07. Values of 10 and above, and negatives, are
         * returned unchanged.
         */
        private fun unitFormat(value: Int): String {
            return if (value < 0 || 9 < value) {
                "" + value
            } else {
                "0" + Integer.toString(value)
            }
        }

        /**
         * Stops all countdowns of this binder, not just this holder's, then opens the live panel
         * route with the course id, section pid and title in the bundle.
         */
        fun enterRoom(view: View, courseId: String, videoPid: String, title: String) {
            destroy()
            val bundle = Bundle()
            bundle.putString("params_uuid", courseId)
            bundle.putString("params_section_pid", videoPid)
            bundle.putString("params_title", title)
            RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.livepanel", "/livepanel/livepanel", bundle)
        }
    }

    companion object {
        /**
         * One hour in seconds, matching the second-based countdown values it is compared with.
         */
        const val HOUR = 1 * 60 * 60

    }
}
