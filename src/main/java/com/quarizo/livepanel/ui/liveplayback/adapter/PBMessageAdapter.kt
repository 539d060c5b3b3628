/*
 * Feeds a RecyclerView with the chat messages of a playback session and shows each one as a text,
 * emoji or image row. replaceMessages fills messageModelList. getItemViewType maps each message's
 * type to an int code, and onCreateViewHolder inflates the layout for that code through
 * AutoPointInflater. onBindViewHolder then fills the holder with a colored sender prefix and the
 * message body. Each overridden or public method, including the Glide and click callbacks, and
 * each holder setter first calls PatchProxy.proxy with changeQuickRedirect; when the result's
 * isSupported is true, it returns that result and skips its own body.
 */
package com.quarizo.livepanel.ui.liveplayback.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baijiahulian.common.utils.DisplayUtils
import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.models.imodels.IMessageModel
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarizo.libbase.utils.DensityUtils
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.glide.GlideRequests
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.liveplayback.chat.PBChatPresenter
import com.quarizo.livepanel.ui.utils.ImageSizeUtils
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.lang.ref.WeakReference

class PBMessageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is lateinit and only the two-argument constructor sets it, so an adapter built with the
     * no-argument constructor throws UninitializedPropertyAccessException on its first inflate or
     * bind.
     */
    private lateinit var context: Context
    /**
     * Pixel edge of an emoji image: the screen density times 32, truncated by toInt. A density of
     * 2.75 gives 88.
     */
    private var emojiSize: Int = 0
    /**
     * The adapter keeps its own list of references, so later changes to the list a caller passed
     * in do not show here until replaceMessages runs again.
     */
    private val messageModelList = ArrayList<IMessageModel>()
    /**
     * This is nullable and only read on an image click, where null means the click opens nothing.
     */
    private var chatModule: PBChatPresenter? = null

    constructor(context: Context, chatModule: PBChatPresenter?) : this() {
        this.context = context
        this.emojiSize = (DensityUtils.getDensity(context) * 32).toInt()
        this.chatModule = chatModule
    }

    /**
     * The int codes must match the cases in onCreateViewHolder. Text gives 0, Emoji and
     * EmojiWithName share 1, and Image gives 2. Any other type reaches the final return 0 and is
     * drawn with the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 12728, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        when (messageModelList[position].getMessageType()) {
            LPConstants.MessageType.Text -> return 0
            LPConstants.MessageType.Emoji, LPConstants.MessageType.EmojiWithName -> return 1
            LPConstants.MessageType.Image -> return 2
            else -> {
            }
        }
        return 0
    }


    /**
     * Swaps the whole content in place but raises no change notification, so the caller has to
     * notify the adapter afterwards for the rows to redraw.
     */
    fun replaceMessages(list: List<IMessageModel>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 12729, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        this.messageModelList.clear()
        this.messageModelList.addAll(list)
    }

    /**
     * An unknown viewType falls back to the text layout, the same as the default in
     * getItemViewType. attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 12730, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        when (viewType) {
            0 -> return PBTextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_pb_chat_text, parent, false))
            1 -> return PBEmojiViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_pb_chat_emoji, parent, false))
            2 -> return PBImageViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_pb_chat_image, parent, false))
            else -> return PBTextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_pb_chat_text, parent, false))
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12731, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.messageModelList.size
    }

    /**
     * Builds one colored sender prefix that all three holder kinds use, then branches on the
     * holder's class to fill in the body.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 12732, arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val data = messageModelList[position]
        val fromName: String
        val color: Int
        // Teacher and Assistant senders get live_yellow and a bracketed role tag before the name.
        // Everyone else gets live_text_color_light and the bare name. Each prefix ends with a
        // full-width colon.
        if (data.getFrom().getType() === LPConstants.LPUserType.Teacher) {
            color = ContextCompat.getColor(context, R.color.live_yellow)
            fromName = "[老师]" + data.getFrom().getName() + "："
        } else if (data.getFrom().getType() === LPConstants.LPUserType.Assistant) {
            color = ContextCompat.getColor(context, R.color.live_yellow)
            fromName = "[助教]" + data.getFrom().getName() + "："
        } else {
            color = ContextCompat.getColor(context, R.color.live_text_color_light)
            fromName = data.getFrom().getName() + "："
        }
        val sp = SpannableString(fromName)
        val foregroundColorSpan = ForegroundColorSpan(color)
        val end = fromName.length
        // The span covers the whole prefix, and the end-exclusive flag keeps the body appended
        // later out of the colored range. For example, a student named Amy gives "Amy：", which is
        // 4 characters, so offsets 0 to 4 are colored.
        sp.setSpan(foregroundColorSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        if (holder is PBTextViewHolder) {
            holder!!.textView.setText(sp)
            // Appending after setText puts the body right after the colored prefix in the same
            // TextView.
            holder!!.textView.append(data.getContent())

            // Only teacher and assistant messages get clickable web URLs and e-mail addresses.
            // Other senders get an autoLink mask of 0.
            if (data.getFrom().getType() === LPConstants.LPUserType.Teacher) {
                Linkify.addLinks(holder!!.textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            } else if (data.getFrom().getType() === LPConstants.LPUserType.Assistant) {
                Linkify.addLinks(holder!!.textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            } else {
                holder!!.textView.setAutoLinkMask(0)
            }

            // && binds tighter than ||, so a row counts as a system row when the channel is
            // exactly "system", or when the content is non-empty and contains the fixed phrase.
            // The isEmpty check keeps null content away from contains.
            if ("system" == data.getChannel() || !TextUtils.isEmpty(data.getContent()) && data.getContent().contains("已进入教室")) {
                // A system row shows only lnSystemContent, with the content behind a fixed prefix.
                // The else branch restores both visibilities because one holder is recycled
                // between system and normal rows.
                holder!!.lnSystemContent.setVisibility(View.VISIBLE)
                holder!!.textView.setVisibility(View.GONE)

                holder!!.tvSystemContent.setText("提示: " + data.getContent())

            } else {
                holder!!.lnSystemContent.setVisibility(View.GONE)
                holder!!.textView.setVisibility(View.VISIBLE)
            }

        } else if (holder is PBImageViewHolder) {
            holder!!.tvName.setText(sp)
            // The bitmap is requested at 200x150dp. A recycled holder can still get a callback
            // from an earlier request, so the callbacks only write while the view's tag still
            // holds this message.
            holder!!.ivImg.setImageDrawable(null)
            // Clearing the drawable and hiding the exclamation mark removes whatever the previous
            // row bound to this recycled holder left behind.
            holder!!.tvExclamation.setVisibility(View.GONE)
            holder!!.ivImg.setTag(R.id.pb_item_chat_image, data)
            // The bitmap goes to an anonymous SimpleTarget rather than straight into the
            // ImageView, so the view's size and content are set by hand in the callbacks below.
            GlideRequests.with(context).asBitmap().load(data.getUrl()).override(DensityUtils.dpToPx(context, 200f), DensityUtils.dpToPx(context, 150f)).into(
                    object : SimpleTarget<Bitmap>() {

                        // A weak reference, so a pending load does not keep the adapter's context
                        // alive. If it has been cleared, onResourceReady skips resizing and leaves
                        // the image empty.
                        private val mContext: WeakReference<Context>

                        init {
                            mContext = WeakReference(this@PBMessageAdapter.context)
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(resource, transition), this, changeQuickRedirect, false, 12738, arrayOf<Class<*>>(Bitmap::class.java, Transition::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            if (holder.ivImg.getTag(R.id.pb_item_chat_image) !== data) {
                                return
                            }
                            holder.tvExclamation.setVisibility(View.GONE)
                            val context = mContext.get()
                            if (context != null) {
                                // The cast requires ivImg's parent in item_pb_chat_image to be a
                                // RelativeLayout; any other parent throws ClassCastException here.
                                val params = holder.ivImg.getLayoutParams() as RelativeLayout.LayoutParams
                                // wh carries the bitmap's pixel width and height into
                                // ImageSizeUtils.fitSize, along with two dp bounds converted by
                                // DisplayUtils.dip2px. Whatever fitSize leaves in wh becomes the
                                // view's width and height.
                                val wh = intArrayOf(resource.getWidth(), resource.getHeight())
                                ImageSizeUtils.fitSize(wh, DisplayUtils.dip2px(context, 100f), DisplayUtils.dip2px(context, 50f))
                                params.width = wh[0]
                                params.height = wh[1]

                                holder.ivImg.setLayoutParams(params)
                                holder.ivImg.setImageBitmap(resource)
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(errorDrawable), this, changeQuickRedirect, false, 12739, arrayOf<Class<*>>(Drawable::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            // Calls super first, then shows the exclamation mark only if the view
                            // is still tagged with this message.
                            super.onLoadFailed(errorDrawable)
                            if (holder.ivImg.getTag(R.id.pb_item_chat_image) !== data) {
                                return
                            }
                            holder.tvExclamation.setVisibility(View.VISIBLE)
                        }

                    })
            // A new listener is set on every bind, so a click always opens the URL of the message
            // bound at that moment.
            holder!!.ivImg.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {

                    // AutoPointHelper records the click before the proxy check, and
                    // SensorsDataAutoTrackHelper records it on both return paths, so each click is
                    // tracked whether or not the body runs.
                    AutoPointHelper.getInstance().trackClick(v)
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12740, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    chatModule?.getRouter()?.showBigChatPic(data.getUrl())
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

        } else if (holder is PBEmojiViewHolder) {
            holder!!.tvName.setText(sp)
            // Loads the emoji as an emojiSize by emojiSize square through
            // DdImageUtils.loadResized, with R.mipmap.pb_ic_exit passed as its resource argument.
            DdImageUtils.loadResized(context, holder!!.ivEmoji, data.getUrl(), R.mipmap.pb_ic_exit, emojiSize, emojiSize)
        }
    }


    /**
     * Holds both the normal text view and the system-row container from item_pb_chat_text.
     * onBindViewHolder switches which of the two is visible. All three views are looked up once,
     * in init.
     */
    class PBTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val textView: TextView
        internal val lnSystemContent: LinearLayout
        internal val tvSystemContent: TextView

        init {
            this.textView = itemView.findViewById<View>(R.id.pb_item_chat_text) as TextView
            this.lnSystemContent = itemView.findViewById<View>(R.id.lnSystemContent) as LinearLayout
            this.tvSystemContent = itemView.findViewById<View>(R.id.tvSystemContent) as TextView
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finds the name and emoji views in item_pb_chat_emoji when the holder is built. Each setter
     * runs the proxy check before replacing its backing field.
     */
    class PBEmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvName: TextView = itemView.findViewById<View>(R.id.pb_item_chat_emoji_name) as TextView
            set(tvName) {
                if (PatchProxy.proxy(arrayOf<Any>(tvName), this, changeQuickRedirect, false, 12733, arrayOf<Class<*>>(TextView::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = tvName
            }
        internal var ivEmoji: ImageView = itemView.findViewById<View>(R.id.pb_item_chat_emoji) as ImageView
            set(ivEmoji) {
                if (PatchProxy.proxy(arrayOf<Any>(ivEmoji), this, changeQuickRedirect, false, 12734, arrayOf<Class<*>>(ImageView::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = ivEmoji
            }

        /**
         * Belongs to this holder alone; the proxy checks in its setters read it rather than the
         * adapter's field.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finds the name, error-mark and image views in item_pb_chat_image. onBindViewHolder also
     * stores the bound message as ivImg's tag, and the load callbacks check that tag.
     */
    class PBImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvName: TextView = itemView.findViewById<View>(R.id.pb_item_chat_image_name) as TextView
            set(tvName) {
                if (PatchProxy.proxy(arrayOf<Any>(tvName), this, changeQuickRedirect, false, 12735, arrayOf<Class<*>>(TextView::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = tvName
            }
        internal var tvExclamation: TextView = itemView.findViewById<View>(R.id.pb_item_chat_image_exclamation) as TextView
            set(tvExclamation) {
                if (PatchProxy.proxy(arrayOf<Any>(tvExclamation), this, changeQuickRedirect, false, 12736, arrayOf<Class<*>>(TextView::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = tvExclamation
            }
        internal var ivImg: ImageView = itemView.findViewById<View>(R.id.pb_item_chat_image) as ImageView
            set(ivImg) {
                if (PatchProxy.proxy(arrayOf<Any>(ivImg), this, changeQuickRedirect, false, 12737, arrayOf<Class<*>>(ImageView::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = ivImg
            }

        /**
         * Belongs to this holder alone and is read by the proxy checks in its three setters.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared by every adapter instance. The adapter's methods and the anonymous target and
     * listener objects created in onBindViewHolder all read this field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
