/*
 * Shows up to three overlapping round avatars of users who reserved a course. Avatar URLs come
 * from HomeService.getPublicClassReserveNum, or are patched locally when the current user
 * reserves. Every change goes through setReservedList, which rebuilds all children. avatarsRefresh
 * has to run once to store courseId before cancelling a reservation can reload the list;
 * LayoutTransition animates children being added and removed.
 */
package com.quarizo.feature.home.view.widgets

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.service.HomeService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDServiceFactory
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.utils.dp
import android.widget.LinearLayout

class IGCReserveAvatarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val service: HomeService = DDServiceFactory.newInstance(HomeService::class.java, DDNetConfig.BASE_URL)
    /**
     * Holds the URLs currently on screen, capped at MAX_SHOW_NUM by setReservedList.
     */
    private var reservedList = mutableListOf<String>()
    /**
     * Set by avatarsRefresh and reused when the user cancels a reservation.
     */
    private var courseId: String? = null

    companion object {
        private const val MAX_SHOW_NUM = 3
    }

    init {
        layoutTransition = LayoutTransition()
    }

    fun addOrRemoveSelfFromReservedList(isReserved: Boolean) {
        if (isReserved) {
            // Drops the oldest avatar when the list is full, so the user's own avatar can be added
            // at the end and the count stays at three.
            if (reservedList.size == MAX_SHOW_NUM) {
                reservedList.removeAt(0)
            }
            UserManager.instance.getCurrentUser()?.userHeadUrl?.let { reservedList.add(it) }
        } else {
            courseId?.let {
                avatarsRefresh(it)
            }
        }
        setReservedList(reservedList)
    }

    @SuppressLint("CheckResult")
    fun avatarsRefresh(courseId: String) {
        this.courseId = courseId
        service.getPublicClassReserveNum(courseId).unwrapDataChecked()
            .subscribe({
                // Skips the update when the hosting Activity is finishing, so no views are rebuilt
                // for a closing screen.
                if (context == null || (context as Activity).isFinishing) {
                    return@subscribe
                }
                // Users without a head URL get an empty string, which setAvatar shows with the
                // default head drawable as placeholder.
                setReservedList(it.map { bean -> bean.headUrl ?: "" }.toMutableList())
            }, {
            })

    }

    private fun setReservedList(list: List<String>) {
        removeAllViews()
        // Only the first three URLs are kept; from a server list of five, the last two are
        // dropped.
        reservedList = list.take(MAX_SHOW_NUM).toMutableList()
        reservedList.forEach {
            addView(buildView(it))
        }
    }

    private fun buildView(url: String): View {
        val ddCoreImageView = DDCoreImageView(context)
        ddCoreImageView.layoutParams = LinearLayout.LayoutParams(20.dp, 20.dp).apply {
            // buildView runs before addView, so childCount is the number of avatars already added.
            // The first avatar gets no margin and each later one moves 5 dp left, overlapping the
            // previous one.
            leftMargin = if (childCount == 0) {
                0
            } else {
                -5.dp
            }
        }
        ddCoreImageView.setAvatar(R.drawable.icon_home_page_top_information_default_head, url)
        return ddCoreImageView
    }
}
