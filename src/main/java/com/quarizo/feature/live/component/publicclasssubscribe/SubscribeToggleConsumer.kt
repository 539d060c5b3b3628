/*
 * Applies the result of a subscribe toggle to the public class view. In both branches setSubscribe
 * updates the view's flag and count, a toast is shown, push is registered or unregistered, the
 * reserve info is saved and a BI event is sent. Only the subscribe branch also checks notification
 * state. All course and schedule fields come from igcLive.callBack.scheduleInfo(), which is called
 * again for every field.
 */
package com.quarizo.feature.live.component.publicclasssubscribe

import com.quarizo.biz.bi.BiServiceLocator
import com.quarizo.bizwidget.dialog.NotificationDialog
import com.quarizo.feature.live.R
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.IGCLive
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

/**
 * Consumer for the subscribe toggle result. The map carries the new "appointmentNum" count, and
 * this class flips local state, push registration and the saved reserve info to match.
 */
class SubscribeToggleConsumer internal constructor(val igcLive: IGCLive, val subscribeView: PublicClassSubscribeView) :
        Consumer<Map<String, Int>> {

    /**
     * Patch hook kept in the companion for all instances.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * The when compares null with appointNum, so it works as a null check that returns early.
     */
    @Suppress("NON_EXHAUSTIVE_WHEN")
    override fun accept(it: Map<String, Int>) {
        // Do nothing while subscribeView.appointNum is null.
        when (null) {
            subscribeView.appointNum -> return
            else -> {
            }
        }
        // The state is read before setSubscribe changes it, so this branch means "was subscribed,
        // now cancelled".
        if (subscribeView.isSbuscribe) {
            //处于已经预约状态
            subscribeView.setSubscribe("0", it["appointmentNum"].toString())
            // The cancel path runs view state, toast, BI report, push unregistration, then saved
            // info; the subscribe path saves before it reports.
            ToastUtil.showToast(subscribeView.context.resources.getString(R.string.live_reservation_cancel), com.quarizo.libbase.R.mipmap.icon_appointment)
            //bi开始
            BiServiceLocator.reportHome(StatisticsReporter).reportSubscribeCancel(igcLive.callBack.scheduleInfo()?.getChapterTitle().toString(),
                    igcLive.callBack.scheduleInfo()?.getScheduleId().toString())
            //bi结束
            subscribeView.unRegisterPush()
            // If the key is absent or scheduleInfo() is null, toString() turns the null into the
            // text "null", and that text is what gets saved.
            subscribeView.savePublicClassReserveInfo(igcLive.callBack.scheduleInfo()?.getCoursePid().toString(), igcLive.callBack.scheduleInfo()?.getScheduleId().toString(), "0", it["appointmentNum"].toString())
        } else {
            //未预约
            subscribeView.setSubscribe("1", it["appointmentNum"].toString())
            // The flag passed to setSubscribe and savePublicClassReserveInfo is "1" here and "0"
            // in the cancel branch.
            ToastUtil.showToast(subscribeView.context.resources.getString(R.string.live_reservation_success), com.quarizo.libbase.R.mipmap.icon_appointment)
            // Push is registered only on subscribe. The dialog below is offered only when
            // notifications are off.
            subscribeView.registerPush()
            //预约
            subscribeView.savePublicClassReserveInfo(igcLive.callBack.scheduleInfo()?.getCoursePid().toString(), igcLive.callBack.scheduleInfo()?.getScheduleId().toString(), "1", it["appointmentNum"].toString())
            //bi开始
            BiServiceLocator.reportHome(StatisticsReporter).reportSubscribe(igcLive.callBack.scheduleInfo()?.getChapterTitle().toString(),
                    igcLive.callBack.scheduleInfo()?.getScheduleId().toString())
            //bi结束
            subscribeView.checkNotificationOpenState {
                // The result is false when notifications are disabled, so only then is the user
                // prompted to enable them.
                if (!it) {
                    // The dialog's open button gets a NotificationOpenClickListener, which shows
                    // the permission helper.
                    NotificationDialog(subscribeView.context).setOpenClickListener(NotificationOpenClickListener(this)).show()
                }
            }
        }
    }

}
