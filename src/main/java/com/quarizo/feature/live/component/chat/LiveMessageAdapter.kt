/*
 * Shows the chat messages held by LiveChatView in a RecyclerView, as a text row or an image row
 * for each message. The adapter keeps no list of its own: it asks chatView for the count and for
 * each message on every call, so chatView's data decides what the rows show. Text rows build a
 * colored sender label and then append the message body. Image rows parse the body as JSON, load
 * its imageUrl into two views and open a full-screen browser when tapped. Both holders compare the
 * sender with chatView's current user id to pick the label and its color.
 */
package com.quarizo.feature.live.component.chat

import android.app.Activity
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.imbigimagebrowser.IMBigImageBrowserActivity
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.DDCoreAutoFitImageView
import com.quarizo.snddlive.model.enmutype.IGCIMMessageType
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.im.IGCIMImageMessage
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.util.GsonInstance
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * Binds by position straight into chatView, so positions must match chatView.getMessage indices
 * when a row is bound.
 */
class LiveMessageAdapter(private val chatView: LiveChatView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_IMAGE, including unknown values, falls back to the text
        // layout.
        return when (viewType) {
            TYPE_IMAGE -> {
                val holder = AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_image, parent, false)
                ImageViewHolder(holder)
            }
            TYPE_TEXT -> {
                val holder = AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_text, parent, false)
                TextViewHolder(holder)
            }
            else -> {
                var holder = AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.com_snddlive_item_chat_text, parent, false)
                TextViewHolder(holder)
            }
        }

    }

    override fun getItemCount(): Int {
        return chatView.getCount()
    }

    /**
     * Only TEXT messages get TYPE_TEXT; every other message type is treated as an image row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (chatView.getMessage(position).type == IGCIMMessageType.TEXT) {
            TYPE_TEXT
        } else {
            TYPE_IMAGE
        }
    }

    /**
     * Dispatches on the holder's class; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            holder.onBind(position, chatView.getMessage(position), chatView)
        } else if (holder is ImageViewHolder) {
            holder.onBind(position, chatView.getMessage(position), chatView)
        }
    }

    class TextViewHolder : RecyclerView.ViewHolder {
        internal var textView: TextView
        internal var lnSystemContent: LinearLayout
        internal var tvSystemContent: TextView

        constructor(itemView: View) : super(itemView) {
            textView = itemView.findViewById(R.id.item_chat_text) as TextView
            lnSystemContent = itemView.findViewById(R.id.lnSystemContent) as LinearLayout
            tvSystemContent = itemView.findViewById(R.id.tvSystemContent) as TextView
        }

        fun onBind(position: Int, message: IGCIMMessage, chatView: LiveChatView) {
            // Teachers and assistants get the yellow label and everyone else the light one; a
            // message from the current user is switched to blue below, whatever its user type.
            var userColor = if (message.iGCUserModel.userType != IGCUserType.ASSISTANT && message.iGCUserModel.userType != IGCUserType.TEACHER) {
                ContextCompat.getColor(textView.context, R.color.live_text_color_light)
            } else {
                ContextCompat.getColor(textView.context, R.color.live_yellow)
            }
            // The current user gets a fixed label without a name, teachers and assistants get a
            // bracketed tag before their name, and other senders get just their name and a colon.
            val head = if (message.iGCUserModel.userId == chatView.getCurrentUserId()) {
                userColor = ContextCompat.getColor(chatView.context, R.color.live_blue)
                val head = "我：".toString()
                head
            } else {
                if (message.iGCUserModel.userType == IGCUserType.TEACHER) {
                    "[老师]".toString() + message.iGCUserModel.userName + "：".toString()
                } else if (message.iGCUserModel.userType == IGCUserType.ASSISTANT) {
                    "[助教]".toString() + message.iGCUserModel.userName + "：".toString()
                } else {
                    message.iGCUserModel.userName + "：".toString()
                }
            }
            // For a head of "Ann：", length 4, the span covers 0 to 4. Because it is exclusive at
            // the end, the appended body starting at index 4 does not take the label color.
            val span = SpannableString(head)
            var colorSpan = ForegroundColorSpan(userColor)
            span.setSpan(colorSpan, 0, head.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.setText(span)
            textView.setMovementMethod(LinkMovementMethod.getInstance())
            // The body color is reset on every bind, because a recycled row may still carry the
            // blue body color set below for the current user's own messages.
            textView.setTextColor(ContextCompat.getColor(chatView.context, R.color.live_chat_text))
            // append adds to the spanned label set above, so the colored head stays in front of
            // the body.
            textView.append(message.content)
            textView.setLinksClickable(false)
            // Only messages from regular users get plain text without auto links
            if (message.iGCUserModel.userType != IGCUserType.TEACHER &&
                    message.iGCUserModel.userType != IGCUserType.ASSISTANT) {
                textView.autoLinkMask = 0
                if (message.iGCUserModel.userId == chatView.getCurrentUserId()) {
                    textView.setTextColor(ContextCompat.getColor(chatView.context, R.color.live_blue))
                }
            }

            // The system-message container is always hidden and the text view shown, which resets
            // rows that might have been reused.
            lnSystemContent.setVisibility(View.GONE)
            textView.setVisibility(View.VISIBLE)
        }
    }

    class ImageViewHolder : RecyclerView.ViewHolder {

        internal var tvChatSendName: TextView
        internal var imgMessagePic: DDCoreAutoFitImageView
        internal var imgMessageHolderPic : DDCoreAutoFitImageView

        constructor(itemView: View) : super(itemView) {
            tvChatSendName = itemView.findViewById(R.id.tvChatSendName) as TextView
            imgMessagePic = itemView.findViewById(R.id.imgMessagePic) as DDCoreAutoFitImageView
            imgMessageHolderPic = itemView.findViewById(R.id.imgMessageHolderPic) as DDCoreAutoFitImageView
        }


        fun onBind(position: Int, message: IGCIMMessage, chatView: LiveChatView) {
            try {
                val str = message.content
                // Empty content gives null, and the image views then get a null URL. Non-empty
                // content is parsed by Gson, and malformed JSON throws into the catch at the end.
                val livePicMessage = if (TextUtils.isEmpty(str)) null else GsonInstance.gson.fromJson(str, IGCIMImageMessage::class.java)
                imgMessageHolderPic.setImageUrl(livePicMessage?.imageUrl)
                // The parsed message is stored on the view itself (its plain tag: Glide keeps its
                // request under tag_extra_id). The click listener reads it back at click time, so a
                // recycled row opens the image it currently shows.
                imgMessageHolderPic.setTag(livePicMessage)

                imgMessagePic.setImageUrl(livePicMessage?.imageUrl)
                imgMessagePic.setTag(livePicMessage)
                imgMessagePic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // A null tag, from empty content, makes the click do nothing.
                        val livePicMessage = view.getTag() as? IGCIMImageMessage ?: return
                        try {
                            var intent = Intent(view.context, IMBigImageBrowserActivity::class.java)
                            // The browser gets the message's url field, not the imageUrl that was
                            // loaded into the views.
                            intent.putExtra("params_url", livePicMessage.url.toString())
                            // The view's context is cast to Activity. If it is not one, the cast
                            // throws and the catch below only prints the stack trace, so nothing
                            // opens.
                            val context = view.getContext() as Activity
                            // imgMessagePic is the shared element for the scene transition, under
                            // the name "shareView".
                            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                                    imgMessagePic as View, "shareView").toBundle())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                // The sender label is set only when the JSON parsed and has a message field;
                // otherwise tvChatSendName keeps whatever text and color it already had.
                if (livePicMessage != null && livePicMessage.message != null) {
                    var userColor = if (message.iGCUserModel.userType != IGCUserType.ASSISTANT && message.iGCUserModel.userType != IGCUserType.TEACHER) {
                        ContextCompat.getColor(tvChatSendName.context, R.color.live_text_color_light)
                    } else {
                        ContextCompat.getColor(tvChatSendName.context, R.color.live_yellow)
                    }
                    val head = if (message.iGCUserModel.userId == chatView.getCurrentUserId()) {
                        userColor = ContextCompat.getColor(chatView.context, R.color.live_blue)
                        "我：".toString()
                    } else {
                        if (message.iGCUserModel.userType == IGCUserType.TEACHER) {
                            "[老师]".toString() + message.iGCUserModel.userName + "：".toString()
                        } else if (message.iGCUserModel.userType == IGCUserType.ASSISTANT) {
                            "[助教]".toString() + message.iGCUserModel.userName + "：".toString()
                        } else {
                            message.iGCUserModel.userName + "：".toString()
                        }
                    }
                    tvChatSendName.setText(head)
                    tvChatSendName.setTextColor(userColor)
                }
            } catch (e: Exception) {
                // Parse or bind failures are shown to the user as a toast with the exception text
                // rather than crashing the list.
                ToastUtil.showToast(e.toString())
                e.printStackTrace()
            }

        }

    }

    class EmojiViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
        }
    }
}
