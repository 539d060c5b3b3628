/*
 * Binds public-class rows in a list: each holder fills in the title, cover, author, reserve count
 * and start time from its bean, styles the button by live status, and starts a countdown that
 * restyles the button for entering the room once the class starts. The binder keeps every holder
 * it creates, so reserve events from EventBus reach them all, and each holder applies only the
 * events for its own course and video. The item and view fields are shared by all holders and are
 * set during bind, so bind must run before the style helpers or doEnter use them.
 */
package com.quarizo.feature.home.view.viewholder

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.home
import com.quarizo.biz.course.CountDownTimers
import com.quarizo.biz.event.PublicClassReserveEvent
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.PublicClassBean
import com.quarizo.feature.home.model.event.HomePullRefreshEvent
import com.quarizo.feature.home.view.widgets.IGCReserveAvatarsView
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublicClassViewBinder : ItemViewBinder<PublicClassBean, PublicClassViewBinder.ViewHolder>() {

    companion object {
        private const val VERIFY_CODE_READY = 0
        private const val VERIFY_CODE_ENTER = 1
        private const val VERIFY_CODE_COMPLETE = 2
    }

    /**
     * Shared by all holders and reassigned on every bind and click, so doEnter reads the bean of
     * the row most recently bound or clicked.
     */
    private lateinit var item: PublicClassBean
    /**
     * These three point at the views of the row bound last; styleEnterRoom and styleNotRoom write
     * to them.
     */
    private lateinit var reserveView: IGCCommonButton
    private lateinit var context: Context
    private lateinit var ivPublicStarting: IGCTextView
    private lateinit var tvClassTime: IGCTextView
    /**
     * Holds only the most recently created holder, which is the one the refresh event reaches.
     */
    private lateinit var viewHolder: ViewHolder
    /**
     * Holders are appended here and never removed, so they stay reachable for event fan-out.
     */
    private val holders = mutableListOf<ViewHolder>()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        context = parent.context
        val view = inflater.inflate(R.layout.item_home_public_class, parent, false)
        viewHolder = ViewHolder(view)
        holders.add(viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, itemBean: PublicClassBean) {
        holder.bind(itemBean)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // EventBus throws when an already registered subscriber registers again, and this runs for
        // every attached row, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePublicClassReserveState(event: PublicClassReserveEvent) {
        // Every created holder receives events and checks them against its own bound row.
        holders.forEach {
            it.handleReserveState(
                    event.courseId,
                    event.videoPid,
                    event.reserveState,
                    event.appointmentNum
            )
        }
    }
//    黏性事件
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onReceiveHomePullRefresh(event: HomePullRefreshEvent) {
        // Because the event is sticky, the last posted refresh is delivered as soon as the binder
        // registers; registration happens on attach, after onCreateViewHolder has set viewHolder.
        viewHolder.refreshReserveAvatars()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Unlike the shared item, this belongs to one holder, so the timer callback and
         * handleReserveState test against it.
         */
        private var bean: PublicClassBean? = null

        fun bind(itemBean: PublicClassBean) {
            item = itemBean
            bean = itemBean
            val currentTime = itemView.findViewById<IGCTextView>(R.id.tv_class_time)
            currentTime.text = item.timeCopy
            itemView.findViewById<IGCTextView>(R.id.tv_title).text = item.courseName
            val defCoverView = itemView.findViewById<DDCoreImageView>(R.id.iv_img_bg)
            defCoverView.setImageUrl(item.courseCoverIndexUrl)
            itemView.findViewById<IGCTextView>(R.id.tvAuthor).text = item.videoName
            itemView.findViewById<IGCTextView>(R.id.tvReserveNum).text = itemView.context.getString(
                R.string.subscribe_num,
                item.appointmentNum
            )
            reserveView = itemView.findViewById(R.id.btn_reservation)
            ivPublicStarting = itemView.findViewById(R.id.ivPublicStarting)
            tvClassTime = itemView.findViewById(R.id.tv_class_time)
            handleState(item)

            // The bean's value is treated as an epoch time in milliseconds; for example, a start
            // at now + 90000 gives ts = 90000, and the timer fires 90 seconds later.
            val ts:Long = buildRemainingTime(itemBean.courseStartTime)
           // The timer is keyed by the hash of coursePid, so rebinding the same course reuses one
           // key; when it fires, this row's button switches to the enter-room style.
           CountDownTimers.startTimer(itemBean.coursePid.hashCode(), ts) {
                // A recycled holder may be bound to another course by the time the timer fires, so
                // only a matching coursePid restyles the row; the views are fetched again so the
                // shared fields point at this row.
                if (bean?.coursePid == itemBean.coursePid) {
                    reserveView = itemView.findViewById(R.id.btn_reservation)
                    ivPublicStarting = itemView.findViewById(R.id.ivPublicStarting)
                    tvClassTime = itemView.findViewById(R.id.tv_class_time)
                    styleEnterRoom()
                }
            }
            // The whole card and the button each reset item to this row's bean before entering, so
            // the right course is opened.
            itemView.findViewById<ConstraintLayout>(R.id.clPublicRoot).setOnClickListener {
                item = itemBean
                doEnter()
            }

            reserveView.setOnClickListener {
                item = itemBean
                doEnter()
            }
        }

        fun refreshReserveAvatars() {
            itemView.findViewById<IGCReserveAvatarsView>(R.id.reservedGroup).avatarsRefresh(
                item.videoPid
            )
        }

        /**
         * 处理逻辑
         */
        fun handleReserveState(courseId: String, videoPid: String, reserveState: String, appointmentNum: String) {
            // Both the course and video ids must match; before any bind, bean is null, so nothing
            // matches.
            if (courseId == bean?.coursePid && videoPid == bean?.videoPid) {
                itemView.findViewById<IGCTextView>(R.id.tvReserveNum).text = itemView.context.getString(R.string.subscribe_num, appointmentNum)

                // A reserveState of "1" adds the current user to the avatar group; any other value
                // removes them.
                itemView.findViewById<IGCReserveAvatarsView>(R.id.reservedGroup).addOrRemoveSelfFromReservedList(reserveState == "1")
            }
        }
    }


    /**
     * A liveStatus other than 0 or 1 leaves the button as the previous bind styled it.
     */
    private fun handleState(item: PublicClassBean) { //根据liveStatus来判断
        if (item.liveStatus == 1) {
            styleEnterRoom()
        } else if (item.liveStatus == 0) {
            styleNotRoom()
        }
    }

    /**
     * Returns the milliseconds from now until the given time; the result is negative when that
     * time has already passed.
     */
    private fun buildRemainingTime(remainingTime: Long): Long{
        return remainingTime - System.currentTimeMillis()
    }

    internal fun styleEnterRoom() { //进入直播间
        if (reserveView != null) {
            reserveView.setText(R.string.home_enter_public_watch)
            reserveView.setTextColor(ContextCompat.getColor(reserveView.context, R.color.white))
            reserveView.setBackgroundResource(R.drawable.bg_fill_ff5e2e_radius_100)
            ivPublicStarting.visibility = View.VISIBLE
            tvClassTime.visibility = View.GONE
        }
    }

    private fun styleNotRoom() {    //未开始
        if (reserveView != null) {
            reserveView.setText(R.string.home_enter_public)
            reserveView.setTextColor(ContextCompat.getColor(reserveView.context, R.color.white))
            reserveView.setBackgroundResource(R.drawable.bg_fill_ff5e2e_radius_100)
            ivPublicStarting.visibility = View.GONE
            tvClassTime.visibility = View.VISIBLE
        }
    }

     fun doEnter() {
        // A user without a phone login is sent to the login page and nothing else happens.
        if (!UserManager.instance.isPhoneLogin()) {
            RouterHelper.openLoginWithSource(context, "source_app")
            return
        }

        if (!this::item.isInitialized) {
            return
        }

        // The live panel page receives the course pid, the section pid and the video name as its
        // title; the click is then reported with the course name and pid.
        val bundle = Bundle()
        bundle.putString("params_uuid", item.coursePid)
        bundle.putString("params_section_pid", item.videoPid)
        bundle.putString("params_title", item.videoName)
        RouterHelper.openRouteWithBundle(context,
                "juvenile.dedao.livepanel",
                "/livepanel/livepanel", bundle)

        StatisticsReporter.home().clickPublicClassEnter(
            item.courseName, item.coursePid)

    }
}
