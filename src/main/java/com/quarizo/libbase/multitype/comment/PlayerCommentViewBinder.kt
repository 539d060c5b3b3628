/*
 * Renders a player comment as a RecyclerView row for a MultiType adapter and lets a logged-in user
 * toggle its praise. onCreateViewHolder inflates the row, and onBindViewHolder passes the item to
 * ViewHolder.bindView, which fills the avatar, texts, reply block and praise style. A tap on the
 * praise area checks phone login, then calls the praise callback given to the constructor and
 * flips the bean's status and count in place before restyling the row. Each method first makes a
 * Robust PatchProxy call and returns early when that call reports isSupported.
 */
package com.quarizo.libbase.multitype.comment

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import kotlinx.android.synthetic.main.item_comment_player.view.*

import me.drakeet.multitype.ItemViewBinder

/**
 * The binder keeps no per-item state; praise state lives in each PlayerComment bean, which
 * updatePraiseStatus mutates directly.
 */
class PlayerCommentViewBinder(val praise: (item: PlayerComment) -> Unit) : ItemViewBinder<PlayerComment, PlayerCommentViewBinder.ViewHolder>() {

    companion object {
        // Hot-fix redirects, assigned by Robust at runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var viewHolderChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var bindViewChangeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 9870,
                arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, which adds the
        // holder's view itself.
        return ViewHolder(inflater.inflate(R.layout.item_comment_player, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlayerComment) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 9871,
                        arrayOf<Class<*>>(ViewHolder::class.java, PlayerComment::class.java), Void.TYPE).isSupported) {
            return
        }
        holder.bindView(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(bean: PlayerComment) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, viewHolderChangeQuickRedirect, false, 9872,
                            arrayOf<Class<*>>(PlayerComment::class.java), Void.TYPE).isSupported) {
                return
            }
            itemView.run {
                iv_user_head_url.setAvatar(R.mipmap.icon_def_avatar_grey, bean.userHeadUrl)
                tv_nick_name.text = bean.nickName
                tv_comment_content.text = bean.commentContent
                tv_comment_create_time.text = bean.commentCreateTime
            }
            setPraiseStyle(bean)
            // A null or empty reply hides the whole reply block; both branches set visibility
            // because a recycled row may still show the previous item's reply.
            if (TextUtils.isEmpty(bean.commentReply)) {
                itemView.run { ll_reply.visibility = View.GONE }

            } else {
                itemView.run {
                    ll_reply.visibility = View.VISIBLE
                    tv_comment_reply.text = bean.commentReply
                    tv_comment_reply_time.text = bean.commentReplyTime
                }
            }

            // A new listener is set on every bind so it captures the current bean; otherwise a
            // recycled row would praise the item it showed before.
            itemView.ll_praise.setOnClickListener(object : RepeatClickListener() {
                override fun onRepeatClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, bindViewChangeQuickRedirect, false, 9875,
                                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // A user without a phone login is sent to the login route, and no praise is
                    // sent or shown.
                    if (!UserManager.isPhoneLogin()) {
                        RouterHelper.openRoute(v.context, "juvenile.dedao.passport", "/passport/v2/login")
                        return
                    }
                    // The callback gets the bean before its status and count are flipped, so it
                    // sees the state the user saw when tapping.
                    praise.invoke(bean)
                    updatePraiseStatus(bean)
                }
            })
        }

        private fun setPraiseStyle(bean: PlayerComment) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, viewHolderChangeQuickRedirect, false, 9873,
                            arrayOf<Class<*>>(PlayerComment::class.java), Void.TYPE).isSupported) {
                return
            }
            bean.let {
                // Only status 1 gets the highlighted icon and color; any other value, such as 2,
                // is styled as not praised.
                if (bean.praiseStatus == 1) {
                    itemView.iv_praise.setImageResource(R.drawable.icon_praise_storke)
                    itemView.tv_praise_count.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_FF5E2E))
                } else {
                    itemView.iv_praise.setImageResource(R.drawable.icon_praise_normal)
                    itemView.tv_praise_count.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_A1A1B3))
                }
                itemView.tv_praise_count.text = bean.praiseCount.toString()
                // A zero count hides the label rather than showing 0, so only the icon stays
                // visible.
                itemView.tv_praise_count.visibility = if (bean.praiseCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        @SuppressLint("CheckResult")
        internal fun updatePraiseStatus(bean: PlayerComment) {
            if (PatchProxy.proxy(arrayOf<Any>(bean), this, viewHolderChangeQuickRedirect, false, 9874,
                            arrayOf<Class<*>>(PlayerComment::class.java), Void.TYPE).isSupported) {
                return
            }
            // Only status 0 counts as unpraised; any other value is treated as praised and reset
            // to 0. For example, status 0 with count 4 becomes status 1 with count 5, and status 1
            // with count 0 becomes status 0 with count 0, because the decrement is clamped so the
            // count never goes negative.
            if (bean.praiseStatus == 0) {
                bean.praiseStatus = 1
                bean.praiseCount = bean.praiseCount + 1
            } else {
                bean.praiseStatus = 0
                bean.praiseCount = if (bean.praiseCount - 1 >= 0) bean.praiseCount - 1 else 0
            }
            // Restyles the row at once, so the tap shows without waiting for the adapter to rebind
            // it.
            setPraiseStyle(bean)
        }
    }
}
