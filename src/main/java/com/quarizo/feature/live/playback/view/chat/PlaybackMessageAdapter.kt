/*
 * Renders the playback chat list, pulling the message count and each message from
 * PlaybackChatFragment rather than holding its own list. onBindViewHolder builds a sender prefix
 * colored by role, then appends the message body. Web and email links are added only for teacher
 * and assistant messages. Binding needs the fragment's attached context to resolve colors.
 */
package com.quarizo.feature.live.playback.view.chat

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quarizo.feature.live.R
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class PlaybackMessageAdapter(private val playbackFragment: PlaybackChatFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gives the image row. Type 0 and any unknown type both fall back to the text
        // layout and a TextViewHolder.
        return when (viewType) {
            0 -> TextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_text, parent, false))
            1 -> ImageViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_image, parent, false))
            else -> TextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_text, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // The count is read from the fragment on each call, so the same fragment store backs both
        // the count and getMessage.
        return playbackFragment.getMessageCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = playbackFragment.getMessage(position)
        val context = playbackFragment.attachedContext
        // Without an attached context no colors can be resolved, so nothing in the row is bound.
        if (context != null)
        {
            // Teacher and assistant names share live_yellow. Every other user type uses
            // live_text_color_light.
            var color = if (message.iGCUserModel.userType == IGCUserType.ASSISTANT || message.iGCUserModel.userType == IGCUserType.TEACHER) {
                ContextCompat.getColor(context, R.color.live_yellow)
            } else {
                ContextCompat.getColor(context, R.color.live_text_color_light)
            }
            // Teacher and assistant names get a bracketed role tag, while others get only the
            // name. Every prefix ends with a full-width colon.
            val showName =
                    when {
                        message.iGCUserModel.userType == IGCUserType.TEACHER -> "[老师]${message.iGCUserModel.userName}："
                        message.iGCUserModel.userType == IGCUserType.ASSISTANT -> "[助教]${message.iGCUserModel.userName}："
                        else -> "${message.iGCUserModel.userName}："
                    }
            val spStr = SpannableString(showName)
            // The span covers only the prefix and is end-exclusive, so content appended later
            // keeps the live_chat_text color. For a teacher named ab, the prefix is the
            // four-character tag, ab and the colon, so the span runs from 0 to 7.
            spStr.setSpan(ForegroundColorSpan(color), 0, showName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            when (holder) {
                is TextViewHolder -> {
                    holder.textView.text = spStr
                    // LinkMovementMethod lets taps reach the link spans that Linkify may add to
                    // this text.
                    holder.textView.movementMethod = LinkMovementMethod.getInstance()
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.live_chat_text))
                    holder.textView.append(message.content)
                    // Linkify runs after append so that the message content is scanned, not just
                    // the prefix.
                    if (message.iGCUserModel.userType == IGCUserType.TEACHER || message.iGCUserModel.userType == IGCUserType.ASSISTANT) {
                        Linkify.addLinks(holder.textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                    } else {
                        // For other users the mask is cleared, so setting text on this view does
                        // not auto-link their addresses.
                        holder.textView.autoLinkMask = 0
                    }
                    // Holders are recycled, so the system-content block is hidden and the text
                    // view shown on every bind.
                    holder.lnSystemContent.visibility = View.GONE
                    holder.textView.visibility = View.VISIBLE
                }
                is ImageViewHolder -> {
                }
            }
        }
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once, when the holder is created, and reused on each bind.
         */
        internal var textView: TextView = itemView.findViewById<View>(R.id.item_chat_text) as TextView
        internal var lnSystemContent: LinearLayout = itemView.findViewById<View>(R.id.lnSystemContent) as LinearLayout
        internal var tvSystemContent: TextView = itemView.findViewById<View>(R.id.tvSystemContent) as TextView
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
