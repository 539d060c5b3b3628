/*
 * Builds a home-page header with the user's avatar, name, an edit marker, search and download
 * buttons, and a shadow that fades in and out. The init block inflates the layout, binds the child
 * views, hides download and attaches click handlers; each handler first navigates through
 * RouterHelper and then notifies the optional Listener. Callers refresh the display with
 * onRefresh, which reads UserManager to set the name text, its colour and download visibility,
 * then calls editState for the avatar and edit icon. showShadow and hideShadow share the
 * isShowShadow flag so that a fade is not restarted.
 */
package com.quarizo.bizwidget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbizwidget.R
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val lnHeader: RelativeLayout
    private val ivBg: AutoFitImageView
    private val ivEdit: DDImageView
    private val tvUserName: IGCTextView
    private val bgShadow: View
    private val searchView: View
    private val imvDownLoad: View

    /**
     * The last requested shadow state, which can differ from bgShadow's alpha while a fade runs;
     * it starts false, so the first showShadow always animates.
     */
    private var isShowShadow = false

    /**
     * Optional; every click handler checks it for null and navigates even without it.
     */
    private var listener: Listener? = null

    /**
     * Shared by the name text and the whole header row, so a tap on either opens the profile or
     * login screen before clickProfile is called.
     */
    private val onRepeatClickListener = object : RepeatClickListener() {
        override fun onRepeatClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 176, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            intent2Profile()

            listener?.let {
                it.clickProfile()
            }
        }
    }

    init {
        val view = AutoPointInflater.from(context).inflate(R.layout.frame_work_layout_common_header, this)
        lnHeader = view.findViewById(R.id.ln_header)
        ivBg = view.findViewById(R.id.iv_bg)
        ivEdit = view.findViewById(R.id.iv_edit)
        tvUserName = findViewById(R.id.tv_user_name)
        bgShadow = findViewById(R.id.bg_shadow)
        searchView = findViewById(R.id.ivSearch)
        imvDownLoad = findViewById(R.id.imvDownLoad)
        // Hidden until onRefresh sees a phone login with a non-null current user.
        imvDownLoad.visibility = View.GONE
        initListener()
    }

    interface Listener {
        fun clickSearch()

        fun clickDownload()

        fun clickProfile()
    }

    internal fun toMyDownLoad() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 164, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        RouterHelper.openRoute(context, "juvenile.dedao.download", "/download/mine")
    }

    private fun initListener() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 165, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tvUserName.setOnClickListener(onRepeatClickListener)

        lnHeader.setOnClickListener(onRepeatClickListener)

        // Opens the user's downloads, records a tracking event, then tells the listener.
        imvDownLoad.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 174, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                toMyDownLoad()
                AutoPointHelper2.trackEvent("sndd_homepage_download", null)

                listener?.let {
                    it.clickDownload()
                }
            }
        })

        // Opens the search route first, so the listener cannot stop the navigation.
        searchView.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 175, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                RouterHelper.openRoute(context, "juvenile.dedao.find", "/go/search")
                listener?.let {
                    it.clickSearch()
                }
            }
        })
    }

    fun onRefresh() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 166, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The logged-in branch needs a non-null currentUser; if it is null, text, colour and
        // download visibility stay as they were, and an empty nickname keeps the old text but
        // still switches colour.
        if (UserManager.instance.isPhoneLogin) {
            //改变用户名
            val bean = UserManager.instance.currentUser
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.nickName)) {
                    val username = bean.nickName
                    tvUserName.setText(username)
                }
                tvUserName.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main))
                imvDownLoad.visibility = View.VISIBLE
            }
        } else {
            val bean = UserManager.instance.loginConfig
            // Uses loginText from loginConfig when both are non-null, otherwise the bundled
            // string.
            val loginText = bean?.loginText ?: context.resources.getString(R.string.frame_work_go_login)
            tvUserName.setText(loginText)
            tvUserName.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
            imvDownLoad.visibility = View.GONE
        }
        // Runs after both branches, so the avatar and edit icon follow the same login state.
        editState()
    }

    /**
     * 刷新完成后，处理头像和编辑图标的显示。
     * 1. 如果未登录，显示默认头像。
     * 2. 已登录时加载用户头像。
     */
    private fun editState() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 167, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Resetting to the default head replaces any avatar loaded earlier.
        if (!UserManager.instance.isPhoneLogin) {
            ivBg.setImageResource(R.drawable.icon_home_page_top_information_default_head)
            ivEdit.visibility = View.INVISIBLE
            return
        }

        val bean = UserManager.instance.currentUser
        if (bean != null) {
            // These are the bean's seventh and twelfth positional components; the first is passed
            // to setAvatar, and the second is compared with "0".
            val avatar = bean.component7()
            val realName = bean.component12()

            // An empty avatar leaves whatever image ivBg already shows.
            if (!TextUtils.isEmpty(avatar)) {
                ivBg.setAvatar(R.drawable.icon_home_page_top_information_default_head, avatar)
            }

            // Only the exact string "0" shows the edit icon; any other non-empty value hides it,
            // and an empty value leaves it unchanged.
            if (!TextUtils.isEmpty(realName)) {
                if ("0" == realName) {
                    ivEdit.visibility = View.VISIBLE
                } else {
                    ivEdit.visibility = View.INVISIBLE
                }
            }

        }
    }

    fun showShadow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 168, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Animates when the flag is false, or when it is true but alpha is exactly 0; two calls in
        // a row start one fade, because the second sees the flag set and an alpha between 0 and 1.
        if (isShowShadow) {
            if (bgShadow.alpha == 0.0f) {
                isShowShadow = true
                bgShadow.animate().alpha(1.0f).start()
            }
        } else {
            isShowShadow = true
            bgShadow.animate().alpha(1.0f).start()
        }
    }

    fun hideShadow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 169, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Mirrors showShadow: animates when the flag is set, or when it is clear but alpha is
        // exactly 1.0.
        if (isShowShadow) {
            isShowShadow = false
            bgShadow.animate().alpha(0.0f).start()
        } else {
            if (bgShadow.alpha == 1.0f) {
                isShowShadow = false
                bgShadow.animate().alpha(0.0f).start()
            }
        }
    }

    internal fun intent2Profile() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 170, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Logged-in users go to the profile route read from the app config store, and everyone
        // else goes to login with the source tag "source_app".
        if (UserManager.instance.isPhoneLogin) {
            val config = ManagerRegistry.getAppConfigStore(context)
            RouterHelper.openUrl(context, config.getRouterProfile())
        } else {
            RouterHelper.openLoginWithSource(context, "source_app")
        }
    }

    fun setListener(listener: Listener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 171, arrayOf(Listener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Replaces any previous listener, since only one is kept.
        this.listener = listener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
