/*
 * Tracks fragments by simple class name and reports the page that is currently visible through one
 * callback. Resume and hidden events create or update a status record. They then pick the first
 * record whose class is in the exposed name list and is not hidden. The first fragment instance of
 * that class goes to the callback with a null activity.
 */
package com.quarizo.libtrace

import android.app.Activity
import android.support.v4.app.Fragment

object FragmentTraceRegistry {

    private val statuses = mutableListOf<IGCFragmentStatus>()
    private val fragments = mutableListOf<Fragment>()
    private val fragmentNames = mutableListOf<String>()
    private val routerParams = mutableListOf<String>()
    /**
     * Both getters return the backing lists themselves, so callers change the registry directly.
     */
    fun getFragmentNames() = fragmentNames
    fun getRouterParams() = routerParams

    private var fragmentCallback: ((activity: Activity?, fragment: Fragment?) -> Unit)? = null
    fun setFragmentCallback(callback: ((activity: Activity?, fragment: Fragment?) -> Unit)?) {
        fragmentCallback = callback
    }

    fun setFragmentHidden(fragment: Fragment, hidden: Boolean) {
        val status = getOrCreateStatus(fragment)
        status.hidden = hidden
        // No fragment is passed, so the callback reports whichever exposed fragment is now first
        // and visible, which need not be this one.
        dispatchFragmentEvent(eventType = 2)
    }

    fun onFragmentResumed(fragment: Fragment) {
        getOrCreateStatus(fragment)
        dispatchFragmentEvent(fragment = fragment, eventType = 1)
    }

    fun onFragmentDestroyed(fragment: Fragment) {
        try {
            fragments.remove(fragment)
            // first throws when no status has this class name, and the catch prints it. The
            // instance was already removed from fragments above.
            val status = statuses.first { it.className == fragment.javaClass.simpleName }
            statuses.remove(status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ===================================== 内部方法 =================================
    /**
     * @param fragment 当前 resume 的实例
     * @param eventType 事件类型，1 为 fragment-resume，2 为 hidden 状态变化
     */
    private fun dispatchFragmentEvent(
            fragment: Fragment? = null,
            eventType: Int
    ) {
        // 取出对外暴露的所有实例
        val pubStatuses = getVisibleStatuses()
        // A null hidden counts as visible. For example, names [A, B] and statuses [A hidden=true,
        // B hidden=null] give B. If none is exposed or all are hidden, nothing is reported.
        val pubStatus = pubStatuses.firstOrNull { it.hidden != true } ?: return

        when (eventType) {
            1 -> {
                // 需要判断 fragment resume 的实例类型是对外暴露的类型
                pubStatus?.let {
                    // 如果类型不兼容，不需要处理
                    if (fragment == null) return
                    // A resume is reported only when its class is the one chosen above.
                    if (pubStatus.className != fragment.javaClass.simpleName) return
                    // The lookup is by class name, so the result is the first instance registered
                    // for that class, not necessarily the resumed argument.
                    val singleFragment = fragments.firstOrNull {
                        it.javaClass.simpleName == pubStatus.className
                    }
                    fragmentCallback?.invoke(null, singleFragment)
                }
            }
            2 -> {
                pubStatus?.let {
                    // 找到 fragment
                    val singleFragment = fragments.firstOrNull {
                        it.javaClass.simpleName == pubStatus.className
                    }
                    fragmentCallback?.invoke(null, singleFragment)
                }
            }
        }
    }

    /**
     * 返回对外暴露的 fragment 信息
     */
    private fun getVisibleStatuses() = statuses.mapNotNull {
        // The order of statuses is kept, so the earliest-registered exposed class wins.
        if (!fragmentNames.contains(it.className)) {
            null
        } else {
            it
        }
    }

    private fun getOrCreateStatus(fragment: Fragment): IGCFragmentStatus {
        val clazzName = fragment.javaClass.simpleName
        var status = statuses.firstOrNull { it.className == clazzName }
        // Only the first instance seen for a class name is stored. Later instances of that class
        // reuse its status.
        if (status == null) {
            status = IGCFragmentStatus(clazzName)
            statuses.add(status)
            fragments.add(fragment)
        }
        return status
    }
}
