/*
 * Shows a share poster inside an animated dialog fragment. Callers set texts and image urls
 * through the companion's static setters, and the dialog reads them when it builds its view.
 * createDialog inflates the layout, fills in the avatar, nickname, QR code, background and texts,
 * using fixed fallback text where a value is null, then binds the clicks and starts the enter
 * animations after layout. Three caller-supplied callbacks serve the share, poster and long-press
 * icons, and the first two then run the closing path in onBackPressed. The companion fields are
 * shared, so a value set once stays for every later dialog until it is set again.
 */
package com.quarizo.juvenile.business.h5.share

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.ViewClickHelper
import com.quarizo.juvenile.R
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SharePosterDialog : AnimatedDialogFragment() {
    /**
     * Set in createDialog so onBackPressed can find the root and content views to animate out;
     * while it is null, back dismisses at once.
     */
    private var contentView: View? = null
    /**
     * Only ever cleared here, in clearViewCache.
     */
    private var cache: HashMap<Any?, Any?>? = null

    // Texts and image urls read when the dialog builds its view
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Null means the built view shows its fallback text, so setting null again restores the
         * default.
         */
        private var desc1: String? = null

        fun setDesc1(value: String?) {
            // When PatchProxy reports the call as supported, the setter returns and the stored
            // value is left unchanged; each guarded method below follows the same rule.
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6689, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            desc1 = value
        }

        private var desc2: String? = null

        fun setDesc2(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6691, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            desc2 = value
        }

        private var title: String? = null

        fun setTitle(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6693, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            title = value
        }

        private var subText: String? = null

        fun setSubText(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6695, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            subText = value
        }

        private var nickname: String? = null

        fun setNickname(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6697, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            nickname = value
        }

        private var avatarUrl: String? = null

        fun setAvatarUrl(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6699, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            avatarUrl = value
        }

        /**
         * Loaded with a grey placeholder colour, like bgUrl.
         */
        private var qrCodeUrl: String? = null

        fun setQrCodeUrl(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6701, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            qrCodeUrl = value
        }

        private var bgUrl: String? = null

        fun setBgUrl(value: String?) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 6703, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            bgUrl = value
        }
    }

    /**
     * Defaults to doing nothing, so the share icon still runs the closing path when no action was
     * set.
     */
    private var shareAction: () -> Unit = fun() {}

    /**
     * Apart from the PatchProxy check this default does nothing with the poster view.
     */
    private var posterAction: (View) -> Unit = object : (View) -> Unit {
        override fun invoke(p1: View) {
            if (PatchProxy.proxy(arrayOf(p1), this, patchRedirect, false, 6709, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
        }
    }

    private var posterLongAction: (View) -> Unit = object : (View) -> Unit {
        override fun invoke(p1: View) {
            if (PatchProxy.proxy(arrayOf(p1), this, patchRedirect, false, 6710, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
        }
    }

    fun setShareAction(block: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(block), this, patchRedirect, false, 6680, arrayOf(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        this.shareAction = block
    }

    /**
     * Read at click time rather than at binding time, so an action set after the dialog was built
     * is still the one invoked.
     */
    fun getShareAction(): () -> Unit {

        return shareAction
    }

    fun setPosterAction(block: (View) -> Unit) {
        if (PatchProxy.proxy(arrayOf(block), this, patchRedirect, false, 6681, arrayOf(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        this.posterAction = block
    }

    fun getPosterAction(): (View) -> Unit {

        return posterAction
    }

    fun setPosterLongAction(block: (View) -> Unit) {
        if (PatchProxy.proxy(arrayOf(block), this, patchRedirect, false, 6682, arrayOf(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        this.posterLongAction = block
    }

    fun getPosterLongAction(): (View) -> Unit {

        return posterLongAction
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6683, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Ignores back when there is no dialog or it is already hidden, so repeated taps do not
        // restart the exit animations.
        if (dialog == null || !dialog.isShowing) {
            return
        }
        if (contentView == null) {
            dismissAllowingStateLoss()
            return
        }
        // Root and content animate together: the root and its background fade while the content
        // slides out, mirroring the enter animations.
        fadeOutBackground(contentView!!.findViewById<ConstraintLayout>(R.id.root))
        fadeOut(contentView!!.findViewById<ConstraintLayout>(R.id.root))
        slideOut(contentView!!.findViewById<ConstraintLayout>(R.id.content))
    }

    override fun createDialog(savedInstanceState: Bundle?, mDialog: Dialog): Dialog {
        // A supported PatchProxy result replaces the whole build, and its result is returned as
        // the dialog.
        val proxy = PatchProxy.proxy(arrayOf(savedInstanceState, mDialog), this, patchRedirect, false, 6684, arrayOf(Bundle::class.java, Dialog::class.java), Dialog::class.java)
        if (proxy.isSupported) {
            return proxy.result as Dialog
        }
        val dialog = mDialog
        // activity!! throws if the fragment is not attached.
        val contentView = AutoPointInflater.from(activity!!).inflate(R.layout.igc_dialog_spit_share, null, false)
        this.contentView = contentView
        dialog.setContentView(contentView)
        // A tap on the root view runs the same closing path as the back key.
        dialog.findViewById<ConstraintLayout>(com.quarizo.guide.R.id.root)?.let {
            ViewClickHelper.click(it) {
                onBackPressed()
            }
        }
        // The default head drawable is passed together with avatarUrl.
        contentView.findViewById<DDImageView>(R.id.ivAvatar).setAvatar(R.drawable.icon_home_page_top_information_default_head, avatarUrl)
        // The nickname is placed inside a fixed prefix text.
        contentView.findViewById<IGCTextView>(R.id.tvNickName).text = "你的好友 $nickname"
        contentView.findViewById<IGCTextView>(R.id.tvSubText).text = subText
                ?: "已报名,邀你一起领取"
        contentView.findViewById<ImageView>(R.id.qrCode).let {
            // The placeholder colour shows until the QR image has loaded.
            DdImageUtils.loadWithPlaceholder(it.context, it, qrCodeUrl, R.color.dd_base_bg_tag_grey)
        }
        contentView.findViewById<ImageView>(R.id.ivBg).let {
            DdImageUtils.loadWithPlaceholder(it.context, it, bgUrl, R.color.dd_base_bg_tag_grey)
        }
        // Each of these texts uses its companion value, or fixed text when that value is null.
        contentView.findViewById<TextView>(com.quarizo.guide.R.id.tvTitle).text = title
                ?: "还差一步就能领取"
        contentView.findViewById<TextView>(R.id.tvDesc1).text = desc1
                ?: "分享给朋友一起学习"
        contentView.findViewById<TextView>(R.id.tvDesc2).text = desc2
                ?: "Ta得你也得"

        // Binding happens before the layout callback, so the icons respond from the first frame.
        bindClickListeners(contentView)
        // The enter animations start from a global layout callback, so they run once the views
        // have been laid out.
        contentView.addOnGlobalLayoutListener {
            slideIn(contentView.findViewById<ConstraintLayout>(R.id.content))
            fadeIn(contentView.findViewById<ConstraintLayout>(R.id.root))
            fadeInBackground(contentView.findViewById<ConstraintLayout>(R.id.root))
        }
        return dialog
    }

    /**
     * Looks up the icons inside the given view, so it needs the inflated dialog layout.
     */
    fun bindClickListeners(contentView: View) {
        if (PatchProxy.proxy(arrayOf(contentView), this, patchRedirect, false, 6685, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Share first runs the caller's action and then closes the dialog.
        ViewClickHelper.click(contentView.findViewById<ImageView>(R.id.shareIcon)) {
            getShareAction().invoke()
            onBackPressed()
        }
        ViewClickHelper.click(contentView.findViewById<ImageView>(R.id.moreIcon)) {
            // The poster view is handed to the callback before the dialog starts closing.
            getPosterAction().invoke(contentView.findViewById<ConstraintLayout>(R.id.poster))
            onBackPressed()
        }
        // Unlike the other two icons, this one leaves the dialog open after its callback.
        ViewClickHelper.click(contentView.findViewById<ImageView>(R.id.ivLongPress)) {
            getPosterLongAction().invoke(contentView.findViewById<ConstraintLayout>(R.id.poster))
        }
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6687, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        cache?.clear()
    }

    /**
     * The cache is cleared only after the superclass has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
