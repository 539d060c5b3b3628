/*
 * Refresh event that passes its source class to BaseEvent and also keeps it in a mutable property.
 */
package com.quarizo.libbase.event

/**
 * @Description: 主观题首页刷新通知
 *
 */
class SubjectiveMainRefreshEvent(from: Class<*>) : BaseEvent(from) {

    var from: Class<*> = from
}
