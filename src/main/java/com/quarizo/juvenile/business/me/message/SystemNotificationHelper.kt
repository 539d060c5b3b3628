/*
 * Prepares notification pages for display and keeps a read mark for each channel.
 * buildListWithTitles sets each bean's showTime flag where the formatted day changes. It also
 * inserts one history title before the first item whose createTime equals the stored read time.
 * saveReadTime and getReadTime store that mark under the channel key in the message_read_time
 * preferences.
 */
package com.quarizo.juvenile.business.me.message

import com.baijiahulian.common.cache.sp.SharePreferenceUtil
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageTitleBean
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
import com.quarizo.juvenile.utils.TimeUtils
import com.drasazo.creator.AppDelegate

object SystemNotificationHelper {

    fun buildListWithTitles(type: String, lastCreateTime: String?, list: List<SystemNotificationBean>):
            List<Any> {
        if (list.isEmpty()) {
            // Returns the input list itself, with no title added.
            return list
        }
        //含有未读消息的消息发送的时间，用来区分是否显示标题
        val dataList = list.map { it.createTime }
        var historyTitlePosition = -1
        var lastCreateDayTime = lastCreateTime
        // Changes showTime on the given beans in place. For example, a previous day D1 and items
        // on D1, D1 and D2 give false, false and true.
        dataList.forEachIndexed { index, s ->
            if (lastCreateDayTime.isNullOrEmpty()) {
                //第一条消息
                list[index].showTime = true
            }
            val createDayTime = TimeUtils.formatDate(s)
            // The stored read time is read again for each item. A match forces a header, and the
            // first match marks where the title goes.
            val isHasHistoryTime = getReadTime(type) == list[index].createTime
            if (isHasHistoryTime) {
                list[index].showTime = true
                if (historyTitlePosition == -1) {
                    historyTitlePosition = index
                }
            } else {
                list[index].showTime = createDayTime != lastCreateDayTime
            }
            lastCreateDayTime = createDayTime
        }
        val listWithTitle = mutableListOf<Any>()
        listWithTitle.addAll(list)

        if (historyTitlePosition != -1){
            // Inserting at the original index works because only one title is ever added, so no
            // earlier entry has shifted.
            listWithTitle.add(historyTitlePosition, MessageTitleBean(R.string.app_history_notification, false))
        }


        return listWithTitle
    }


    fun saveReadTime(type: String, createTime: String?) {
        val sharePreferenceUtil = SharePreferenceUtil(AppDelegate.getAppContext(), "message_read_time")
        sharePreferenceUtil.putString(type, createTime)
    }

    fun getReadTime(type: String): String {
        val sharePreferenceUtil = SharePreferenceUtil(AppDelegate.getAppContext(), "message_read_time")
        return sharePreferenceUtil.getStringValue(type, "")

    }
}
