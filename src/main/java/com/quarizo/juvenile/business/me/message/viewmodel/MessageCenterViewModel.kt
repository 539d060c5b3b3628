/*
 * Forwards each message-center request to MessageRepository, passing a callback built by
 * postCallBack with the caller's key. The safe calls mean a request is silently skipped while
 * mRepository is null.
 */
package com.quarizo.juvenile.business.me.message.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * 消息中心
 */
class MessageCenterViewModel : LiveDataBaseViewModel<MessageRepository>() {
    fun getMessageAbstractList(key: String) {
        mRepository?.loadMessageChannels(postCallBack(key))
    }

    fun getCommentAndPraisedList(pageIndex: Int, key: String) {
        mRepository?.loadComments(pageIndex, postCallBack(key))
    }

    fun getHotActiveList(lastTime: String?, key: String) {
        mRepository?.loadHotActivities(lastTime, postCallBack(key))
    }

    fun getSystemMessageList(type: String?, pageIndex: Int, key: String) {
        mRepository?.loadSystemNotifications(type, pageIndex, postCallBack(key))
    }

    fun getCourseNoticeList(pageIndex: Int, key: String) {
        mRepository?.loadCourseNotices(pageIndex, postCallBack(key))
    }
}
