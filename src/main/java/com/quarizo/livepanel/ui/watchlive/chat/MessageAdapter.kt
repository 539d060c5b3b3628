/*
 * Renders the live chat list, where each row is one presenter message shown as text, an emoji
 * picture or a sent image. The adapter keeps no list of its own: the count and each message are
 * read from the presenter on every call, getItemViewType maps the message type to 0, 1 or 2,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Every row begins
 * with a colored sender header built as a SpannableString, whose form depends on private-chat
 * mode, whisper messages and the roles of the sender and the viewer. Name ranges may carry a
 * UserClickSpan that asks the presenter to open a private chat. Each override first calls
 * PatchProxy with the companion's changeQuickRedirect, and when the result reports support it
 * returns that result and skips its own body.
 */
package com.quarizo.livepanel.ui.watchlive.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.glide.GlideRequests
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.ImageSizeUtils
import com.quarizo.livepanel.ui.utils.ImageUrlHelper
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.io.File
import java.lang.ref.WeakReference

/**
 * The host supplies the chat text color, the emoji size threshold and the fallback drawable, and
 * the presenter is the only source of rows and of the current user.
 */
class MessageAdapter(
        private val host: ChatFragment,
        private val context: Context,
        private val presenter: ChatContract.Presenter)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Static field, visible from Java, passed to every PatchProxy call in the adapter, including
     * those inside the anonymous click listeners, where this name resolves to this companion.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Lets the anonymous click listeners in onBindViewHolder reach the presenter, since inside
     * those objects `this` is the listener.
     */
    fun getPresenter(): ChatContract.Presenter {
        return presenter
    }

    /**
     * Any viewType other than 1 or 2 gets the text layout, so an unexpected type still yields a
     * usable holder; attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 13236, arrayOf(ViewGroup::class.java, Integer.TYPE), RecyclerView.ViewHolder::class.java)
        if (result.isSupported){
            return result.result as RecyclerView.ViewHolder
        } else {
            // 0: 文本  1: 表情  2: 图片
            when (viewType) {
                0 -> return TextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.item_chat_text, parent, false))
                1 -> return EmojiViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.item_chat_emoji, parent, false))
                2 -> return ImageViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.item_chat_image, parent, false))
                else -> return TextViewHolder(AutoPointInflater.wrap(LayoutInflater.from(parent.context)).inflate(R.layout.item_chat_text, parent, false))
            }
        }
    }

    /**
     * Read from the presenter on each call, so a change to the presenter's messages must be
     * followed by the matching RecyclerView notify call.
     */
    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13237, arrayOf(), Integer.TYPE)
        if (result.isSupported){
            return result.result as Int
        } else {
            return presenter.count
        }
    }

    /**
     * Builds the sender header first, then hands it to whichever holder type was created for this
     * position, so the header logic is shared by text, emoji and image rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 13238, arrayOf(RecyclerView.ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported){
            return
        } else {


        // Uses the same presenter lookup as getItemViewType, so the message type matches the
        // holder class checked below.
        val message = presenter.getMessage(position)
        // Recycled rows may have been hidden by the whisper branch, so visibility is restored
        // before anything else.
        holder.itemView.visibility = View.VISIBLE
        // Each branch that does not return early assigns this, so it is non-null by the time it
        // reaches the holders.
        var spanText: SpannableString? = null
//        私聊模式和其他模式昵称拼装不一样
        if (presenter.isPrivateChatMode) {
//            我：xxx   XXX：xxx
            val fromColor = if (message.from.type == LPConstants.LPUserType.Teacher) ContextCompat.getColor(context, R.color.live_blue) else ContextCompat.getColor(context, R.color.live_text_color_light)
            // Private-chat mode builds only a name-and-colon prefix with no click spans; for
            // example a sender named "Ann" gives a 4-character header colored over 0..4.
            val name: String
            val isSelf = message.from.userId == presenter.currentUser?.userId
            if (isSelf) {
                name = "我："
            } else {
                name = message.from.name + "："
            }
            val spanName: CharSequence = name
            spanText = SpannableString(spanName)
            // set first span color
            if (isSelf) {
                spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.live_yellow)), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                spanText.setSpan(ForegroundColorSpan(fromColor), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else if (message.isPrivateChat) {
//            不允许私聊的时候不显示私聊消息
            if (!presenter.isLiveCanWhisper) {
                holder.itemView.visibility = View.GONE
                return
            }
            val isSelf = message.from.userId == presenter.currentUser?.userId
            val isToSelf = message.to == presenter.currentUser?.userId
            // With no user object, the raw `to` value is shown as the recipient name.
            val toName = if (message.toUser == null) message.to else message.toUser.getName()
//            我 私聊 我：xxx      我 私聊 XXX：xxx      XXX 私聊 我：xxx      XXX 私聊 XXX：xxx
            val item = StringBuilder()
            // Gives headers such as "Ann 私聊 Bo: ", ending in an ASCII colon and a space, unlike
            // the full-width colon used by the other two branches.
            item.append(if (isSelf) "我" else message.from.name).append(" 私聊 ")
                    .append(if (isToSelf) "我" else toName).append(": ")
            val spanName: CharSequence = item.toString()
            spanText = SpannableString(spanName)
            /* self color set */
            if (isSelf) {
                val color = ContextCompat.getColor(context, R.color.live_blue)
                // The self label is a single character at index 0, so the range 0..1 covers it
                // exactly.
                spanText.setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
//                私聊对象是老师或者助教，老师或者助教使用皇家黄显示
                val fromColor = ContextCompat.getColor(context, R.color.live_yellow)
                // The sender is not self here, so the header starts with the sender's name and
                // that name occupies 0 until its length.
                spanText.setSpan(ForegroundColorSpan(fromColor), 0, message.from.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spanText.setSpan(UserClickSpan(presenter, message.from), 0, message.from.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {//私聊对象是学生，使用普通颜色显示
                val fromColor = ContextCompat.getColor(context, R.color.live_text_color_light)
                spanText.setSpan(ForegroundColorSpan(fromColor), 0, message.from.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // A student sender's name is clickable only when the viewer is a teacher or an
                // assistant.
                if (presenter.currentUser?.type == LPConstants.LPUserType.Teacher || presenter.currentUser?.type == LPConstants.LPUserType.Assistant) {
//                    如果当前身份是老师或者助教，需要能够点击昵称弹出进入私聊模式
                    spanText.setSpan(UserClickSpan(presenter, message.from), 0, message.from.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            /* to color set, because 'to' can be nick，so recommend use of indexOf */
            if (isToSelf) {
                // Locates the self label inside the header text, because its offset depends on the
                // sender part that comes before it.
                val toIndex = spanName.indexOf("我")
                val color = ContextCompat.getColor(context, R.color.live_blue)
                spanText.setSpan(ForegroundColorSpan(color), toIndex, toIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                if (message.toUser != null && (message.toUser.type == LPConstants.LPUserType.Teacher || message.toUser.type == LPConstants.LPUserType.Assistant)) {
                    // The recipient name follows the sender name, so its offset is searched for;
                    // in "Ann 私聊 Bo: " the name "Ann" takes 3 characters and " 私聊 " takes 4, so
                    // "Bo" starts at 7 and the span covers 7..9.
                    val toIndex = spanName.indexOf(toName)
                    val color = ContextCompat.getColor(context, R.color.live_yellow)
                    spanText.setSpan(ForegroundColorSpan(color), toIndex, toIndex + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanText.setSpan(UserClickSpan(presenter, message.toUser), toIndex, toIndex + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val toIndex = spanName.indexOf(toName)
                    val color = ContextCompat.getColor(context, R.color.live_text_color_light)
                    spanText.setSpan(ForegroundColorSpan(color), toIndex, toIndex + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
//                    当前用户是老师或者助教，可以点击昵称弹出进入私聊模式
                    if (message.toUser != null && (presenter.currentUser?.type == LPConstants.LPUserType.Teacher || presenter.currentUser?.type == LPConstants.LPUserType.Assistant)) {
                        spanText.setSpan(UserClickSpan(presenter, message.toUser), toIndex, toIndex + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        } else {
            // Public chat: the color is chosen from the sender's role first and may then be
            // replaced by the self color.
            val role: String
            var color: Int
            if (message.from.type == LPConstants.LPUserType.Teacher) {
                color = ContextCompat.getColor(context, R.color.live_yellow)
            } else if (message.from.type == LPConstants.LPUserType.Assistant) {
                color = ContextCompat.getColor(context, R.color.live_yellow)
            } else {
                color = ContextCompat.getColor(context, R.color.live_text_color_light)
            }
            // Self is detected here by comparing `number`, while the click check below compares
            // `userId`.
            if (message.from.number == presenter.currentUser?.number) {
                color = ContextCompat.getColor(context, R.color.live_blue)
                role = "我："
            } else {
                if (message.from.type == LPConstants.LPUserType.Teacher) {
                    // A teacher named "Li" gives "[老师]Li：", 7 characters, and the whole header,
                    // bracket label included, is colored and possibly made clickable.
                    role = "[老师]" + message.from.name + "："
                } else if (message.from.type == LPConstants.LPUserType.Assistant) {
                    role = "[助教]" + message.from.name + "："
                } else {
                    role = message.from.name + "："
                }
            }
            spanText = SpannableString(role)
            // set first span color
            spanText.setSpan(ForegroundColorSpan(color), 0, role.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            //listener for name range in chat

//          自己的昵称不能弹出私聊界面
            if (message.from.userId != presenter.currentUser?.userId && presenter.isLiveCanWhisper) {
                // Students can click teacher and assistant names, teachers and assistants can
                // click any name, and viewers of any other type can click none.
                if (presenter.currentUser?.type == LPConstants.LPUserType.Student) {
//                    学生只能点击老师和助教的昵称弹出私聊界面
                    if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
                        spanText.setSpan(UserClickSpan(presenter, message.from), 0, role.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    if (presenter.currentUser?.type == LPConstants.LPUserType.Teacher
                            || presenter.currentUser?.type == LPConstants.LPUserType.Assistant) {
                        spanText.setSpan(UserClickSpan(presenter, message.from), 0, role.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        if (holder is TextViewHolder) {
            // Order matters: the header spans are set first, LinkMovementMethod lets their
            // ClickableSpans receive taps, the default color applies only to unspanned text, and
            // the content is appended after the header so the spans stay on the name.
            holder.textView.text = (spanText)
            holder.textView.movementMethod = LinkMovementMethod.getInstance()
            holder.textView.setTextColor(host.chatTextColor)
            holder.textView.append(message.content)

//        老师和助教消息中的网址和邮箱可以点击
            if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
                // Runs after the append so the content is scanned; the whole text, header
                // included, is passed to Linkify.
                Linkify.addLinks(holder.textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            } else {
                // Clears any auto-link mask so that non-staff messages are never turned into
                // links.
                holder.textView.autoLinkMask = 0
//                设置当前用户消息字体颜色为蓝色
                if (message.from.number == presenter.currentUser?.number) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.live_blue))
                }
            }
            // System messages hide the normal text view and show the content with a prefix in a
            // separate layout, while the header built above stays in the hidden view.
            if ("system" == message.channel) {
                holder.lnSystemContent.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
                holder.tvSystemContent.text = "提示: " + message.content
            } else {
                holder.lnSystemContent.visibility = View.GONE
                holder.textView.visibility = View.VISIBLE
            }
        } else if (holder is EmojiViewHolder) {
            holder.tvName.text = (spanText)
            holder.tvName.movementMethod = LinkMovementMethod.getInstance()
            holder.tvName.setTextColor(host.chatTextColor)
            // Emojis are loaded at the host's threshold size in both dimensions, with a
            // placeholder shown until the load finishes.
            DdImageUtils.loadResized(context, holder.ivEmoji, message.url,
                    R.drawable.live_ic_emoji_holder, host.thresholdPx, host.thresholdPx)
        } else if (holder is ImageViewHolder) {
            // A recycled row may still hold the previous row's click listener, image load and
            // drawable, so all three are cleared before binding.
            holder.ivImg.setOnClickListener(null)
            // The earlier load's bitmap is released with it, so the view lets go of it too.
            GlideRequests.getRequestManager(context).clear(holder.target)
            holder.ivImg.setImageDrawable(null)
            holder.tvName.text = (spanText)
            holder.tvName.movementMethod = LinkMovementMethod.getInstance()
            holder.tvName.setTextColor(host.chatTextColor)
            // A local image that is still being sent is drawn from its file, while a received
            // image is loaded from its URL in the else branch.
            if (message is UploadingImageModel) {
                val options = BitmapFactory.Options()
                // With this flag set, decodeFile only fills outWidth and outHeight and decodes no
                // pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(message.getUrl(), options)
                val imgData = intArrayOf(options.outWidth, options.outHeight)
                // fitSize is given the file's size and bounds built from 100 and 50 dp, and the
                // array entries are then used as the load width and height.
                ImageSizeUtils.fitSize(imgData, DisplayUtils.dip2px(context, 100f), DisplayUtils.dip2px(context, 50f))
                DdImageUtils.loadFileResized(context, holder.ivImg, File(ImageUrlHelper.buildUrl(message.getUrl(), "m_mfit", imgData[0], imgData[1])), R.color.live_half_transparent, imgData[0], imgData[1])
                // 0: 上传中  1: 上传失败，点击重新上传
                if (message.status == 0) {
                    holder.tvMask.visibility = View.VISIBLE
                    holder.tvExclamation.visibility = View.GONE
                } else if (message.status == 1) {
                    holder.tvMask.visibility = View.GONE
                    holder.tvExclamation.visibility = View.VISIBLE
                    holder.ivImg.setOnClickListener(object : View.OnClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(view: View) {
                            AutoPointHelper.getInstance().trackClick(view)
                            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 13256, arrayOf(View::class.java), Void.TYPE).isSupported){
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                return
                            } else {
                                // The position is read when the tap happens, not captured at bind
                                // time, so rows inserted after binding do not shift the index that
                                // is sent.
                                getPresenter().reUploadImage(holder.getAdapterPosition())
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    })
                }
            } else {
                // Both overlays are hidden because a received image is neither uploading nor
                // failed.
                holder.tvMask.visibility = View.GONE
                holder.tvExclamation.visibility = View.GONE
                // The returned target is stored so that the next bind of this holder can clear
                // this load.
                holder.target = GlideRequests.getRequestManager(context).asBitmap()
                        .load(ImageUrlHelper.buildUrl(message.url, "m_mfit", 300, 300))
                        .placeholder(R.color.live_half_transparent)
                        .fallback(host.halfTransparentDrawable)
                        .into(BitmapTarget(context, holder.ivImg))
                // Tapping a received image asks the presenter to show it full size, using the
                // position at tap time.
                holder.ivImg.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(view: View) {
                        AutoPointHelper.getInstance().trackClick(view)
                        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 13257, arrayOf(View::class.java), Void.TYPE).isSupported){
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return
                        } else {
                            getPresenter().showBigPic(holder.getAdapterPosition())
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                })
            }
        }
        }
    }

    /**
     * Emoji and EmojiWithName both map to 1 and Image maps to 2; a null type or any other type
     * falls through to 0, the text row.
     */
    override fun getItemViewType(position: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 13239, arrayOf(Integer.TYPE), Integer.TYPE)
        if (result.isSupported){
            return result.result as Int
        } else {
            val model = presenter.getMessage(position)
            if (model.messageType != null) {
                when (model.messageType) {
                    LPConstants.MessageType.Emoji, LPConstants.MessageType.EmojiWithName -> return 1
                    LPConstants.MessageType.Image -> return 2

                }
            }

            return 0
        }
    }

    /**
     * Holds the normal chat text view plus the separate layout that is shown only for
     * system-channel messages.
     */
    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        internal var textView: TextView

        internal var lnSystemContent: LinearLayout

        internal var tvSystemContent: TextView

        init {
            this.textView = itemView.findViewById(R.id.item_chat_text) as TextView
            this.lnSystemContent = itemView.findViewById(R.id.lnSystemContent) as LinearLayout
            this.tvSystemContent = itemView.findViewById(R.id.tvSystemContent) as TextView
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        internal var tvName: TextView

        internal var tvExclamation: TextView

        internal var tvMask: TextView

        internal var ivImg: ImageView

        /**
         * Target of the last remote image load, null until a received image is first bound;
         * onBindViewHolder clears it on every image bind.
         */
        internal var target: BitmapTarget? = null

        init {
            this.tvName = itemView.findViewById(R.id.item_chat_image_name) as TextView
            this.tvExclamation = itemView.findViewById(R.id.item_chat_image_exclamation) as TextView
            this.tvMask = itemView.findViewById(R.id.item_chat_image_mask) as TextView
            this.ivImg = itemView.findViewById(R.id.item_chat_image) as ImageView
        }
    }

    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        internal var tvName: TextView

        internal var ivEmoji: ImageView

        init {
            this.tvName = itemView.findViewById(R.id.item_chat_emoji_name) as TextView
            this.ivEmoji = itemView.findViewById(R.id.item_chat_emoji) as ImageView
        }
    }


    /**
     * Glide target that resizes the image view to fit each loaded bitmap before showing it,
     * instead of letting the view keep a fixed size.
     */
    class BitmapTarget(context: Context, imageView: ImageView) : SimpleTarget<Bitmap>() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val imageView: ImageView
        /**
         * Held weakly, so once the context has been collected a late result is dropped instead of
         * being applied.
         */
        private val mContext: WeakReference<Context>

        init {
            this.imageView = imageView
            this.mContext = WeakReference(context)
        }


        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            applyResource(resource, transition)
        }


        fun applyResource(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (PatchProxy.proxy(arrayOf(resource, transition), this, changeQuickRedirect, false, 13244, arrayOf(Bitmap::class.java, Transition::class.java), Void.TYPE).isSupported){
                return
            } else {
                val context = mContext.get()
                if (context != null) {
                    // The cast requires the image view's parent to be a RelativeLayout; the width
                    // and height from fitSize replace the view's layout size.
                    val params = imageView.getLayoutParams() as RelativeLayout.LayoutParams
                    val imgData = intArrayOf(resource.width, resource.height)
                    ImageSizeUtils.fitSize(imgData, DisplayUtils.dip2px(context, 100f), DisplayUtils.dip2px(context, 50f))
                    params.width = imgData[0]
                    params.height = imgData[1]
                    imageView.setLayoutParams(params)
                    imageView.setImageBitmap(resource)
                }
            }
        }

        /**
         * SimpleTarget does not draw into any view itself, so the error drawable is set on the
         * image view here.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (PatchProxy.proxy(arrayOf(errorDrawable), this, changeQuickRedirect, false, 13245, arrayOf(Drawable::class.java), Void.TYPE).isSupported){
                return
            } else {
                super.onLoadFailed(errorDrawable)
                imageView.setImageDrawable(errorDrawable)

            }
        }

        /**
         * Shows the placeholder, half-transparent in onBindViewHolder, while the bitmap loads.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            if (PatchProxy.proxy(arrayOf(placeholder), this, changeQuickRedirect, false, 13246, arrayOf(Drawable::class.java), Void.TYPE).isSupported){
                return
            } else {
                super.onLoadStarted(placeholder)
                imageView.setImageDrawable(placeholder)
            }
        }
    }

    /**
     * Span placed over a user's name that asks the presenter to open a private chat with that
     * user.
     */
    class UserClickSpan(presenter: ChatContract.Presenter, userModel: IUserModel) : ClickableSpan() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val user: IUserModel
        /**
         * Held weakly so that text keeping this span does not keep the presenter alive.
         */
        private val presenterRef: WeakReference<ChatContract.Presenter>

        init {
            this.user = userModel
            this.presenterRef = WeakReference(presenter)
        }

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            AutoPointHelper.getInstance().trackClick(widget)
            if (PatchProxy.proxy(arrayOf(widget), this, changeQuickRedirect, false, 13251, arrayOf(View::class.java), Void.TYPE).isSupported){
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            } else {
                val presenter = presenterRef.get()
                // When the presenter has already been collected, the tap does nothing, but the
                // tracking call below still runs.
                presenter?.showPrivateChat(user)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * Because super is not called, the paint keeps the color from the ForegroundColorSpan set
         * on the same range instead of taking the link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            if (PatchProxy.proxy(arrayOf(ds), this, changeQuickRedirect, false, 13252, arrayOf(TextPaint::class.java), Void.TYPE).isSupported){
                return
            } else {
                //去掉下方的连接线
            }
        }
    }

}
