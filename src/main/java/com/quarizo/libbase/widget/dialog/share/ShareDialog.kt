/*
 * Shows a share dialog with one tappable row per share channel, making visible only the rows whose
 * bit is set in the ShareHandler's shareFlag. A tap on a channel row goes to the
 * ShareClickListener with that channel's flag bit when a listener is set. Otherwise it calls
 * startShare on the ShareHandler with a separate share type value and then closes the dialog. The
 * config, listener, title and tip setters must be called before createDialog, because bindViews
 * and updateShareVisibility read them only once while building the view. Back, a tap on the root
 * view and Cancel all go through onBackPressed, which posts a CancelShareEvent and animates the
 * content out; Cancel also reports a cancel statistic parsed from the share data's pageFrom JSON.
 */
package com.quarizo.libbase.widget.dialog.share

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.quarizo.click
import com.quarizo.libbase.R
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.statistics.report.ReportShare
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.share.event.CancelShareEvent

import org.greenrobot.eventbus.EventBus

class ShareDialog : AnimatedDialogFragment() {
    /**
     * When null, no rows are made visible by updateShareVisibility, and a channel tap without a
     * listener only closes the dialog.
     */
    private var shareConfig: ShareHandler? = null
    //分享Listener
    private var clickListener: ShareClickListener? = null
    //标题文字
    private var titleText: String? = null
    //tip 文字
    private var tipText: SpannableStringBuilder? = null
    /**
     * Set in createDialog; onBackPressed treats non-null as proof the content exists and runs the
     * custom exit animation.
     */
    private var rootView: View? = null
    /**
     * These views are assigned in bindViews; touching them before createDialog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pyqLayout: LinearLayout
    private lateinit var wxLayout: LinearLayout
    private lateinit var qqLayout: LinearLayout
    private lateinit var qzoneLayout: LinearLayout
    private lateinit var weiboLayout: LinearLayout
    private lateinit var saveImgLayout: LinearLayout
    private lateinit var titleView: IGCTextView
    private lateinit var tipView: IGCTextView

    /**
     * Must be set before the dialog is created; a later call does not change which rows are
     * visible.
     */
    fun setShareConfig(config: ShareHandler?) {
        this.shareConfig = config
    }

    fun getShareConfig(): ShareHandler? {
        return this.shareConfig
    }

    /**
     * When set, the listener takes over every channel tap: the dialog neither starts a share nor
     * closes itself.
     */
    fun setClickListener(clickListener: ShareClickListener?) {
        this.clickListener = clickListener
    }

    fun getClickListener(): ShareClickListener? {
        return this.clickListener
    }

    /**
     * Read once in bindViews; null keeps the title view as the layout defines it.
     */
    fun setTitleText(title: String?) {
        this.titleText = title
    }

    fun setTipText(tipText: SpannableStringBuilder?) {
        this.tipText = tipText
    }

    /**
     * The cancel event is posted on every call, including the close that follows startShare in the
     * fallback click path.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(CancelShareEvent())
        // dialog is DialogFragment's getDialog(), which is null before creation or after teardown;
        // in that case it dismisses without animation.
        if (dialog != null && dialog.isShowing && rootView != null) {
            //如果成功创建，执行自己的动画，否则默认
            fadeOutBackground(rootView!!.rootView)
            slideOut(rootView!!.findViewById<ConstraintLayout>(R.id.content))
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Order matters: rootView is set before bindViews, which attaches a click to it, and bindViews
     * runs before updateShareVisibility, which uses the lateinit rows.
     */
    override fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog {
        val view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dialog_share_common, null)
        this.rootView = view
        dialog.setContentView(view)
        bindViews(view)
        addLayoutListener(view.findViewById(R.id.content))
        updateShareVisibility()
        return dialog
    }

    private fun bindViews(view: View) {
        pyqLayout = view.findViewById<View>(R.id.llPYQ) as LinearLayout
        wxLayout = view.findViewById<View>(R.id.llWX) as LinearLayout
        qqLayout = view.findViewById<View>(R.id.llQQ) as LinearLayout
        qzoneLayout = view.findViewById<View>(R.id.llQZone) as LinearLayout
        weiboLayout = view.findViewById<View>(R.id.llWeiBo) as LinearLayout
        saveImgLayout = view.findViewById<View>(R.id.llSaveImg) as LinearLayout
        titleView = view.findViewById<View>(R.id.title) as IGCTextView
        tipView = view.findViewById<View>(R.id.tip) as IGCTextView

        // A tap on the whole content view closes the dialog the same way as back.
        rootView?.click {
            onBackPressed()
        }
        // onClick：回调的渠道值与 shareFlag 的位一致，startShare 使用分享类型值
        pyqLayout.click {
            if (clickListener != null) {
                clickListener?.onShareClick(it, 2)
            } else {
                shareConfig?.startShare(it, 1)
                onBackPressed()
            }
        }
        wxLayout.click {
            if (clickListener != null) {
                clickListener?.onShareClick(it, 1)
            } else {
                shareConfig?.startShare(it, 0)
                onBackPressed()
            }
        }
        qqLayout.click {
            if (clickListener != null) {
                clickListener?.onShareClick(it, 4)
            } else {
                shareConfig?.startShare(it, 2)
                onBackPressed()
            }
        }
        qzoneLayout.click {
            if (clickListener != null) {
                // 512 is 0x200, the same bit that makes this row visible.
                clickListener?.onShareClick(it, 512)
            } else {
                shareConfig?.startShare(it, 7)
                onBackPressed()
            }
        }
        weiboLayout.click {
            if (clickListener != null) {
                clickListener?.onShareClick(it, 8)
            } else {
                shareConfig?.startShare(it, 3)
                onBackPressed()
            }
        }
        // This row has no fallback: with no listener, a tap does nothing and the dialog stays
        // open.
        saveImgLayout.click {
            if (clickListener != null) {
                clickListener?.onShareClick(it, 2048)
            }
        }


        // A non-null value, even an empty one, makes the view visible.
        titleText?.let {
            titleView.text = it
            titleView.visibility = View.VISIBLE
        }
        tipText?.let {
            tipView.text = it
            tipView.visibility = View.VISIBLE
        }
        // The dialog is closed first; the report that follows does not depend on the view.
        view.findViewById<IGCTextView>(R.id.btnCancel).setOnClickListener {
            onBackPressed()
            //cancel触发上报
            if (null != shareConfig) {
                val shareData = shareConfig?.shareData
                // When non-empty, pageFrom must be a JSON form of DDShareBuryPointData, parsed
                // with Gson; an empty string yields null, so nothing is reported.
                shareData?.pageFrom?.let {
                    val shareBuryPointData = if (TextUtils.isEmpty(it))
                        null else GsonHolder.gson.fromJson(it, DDShareBuryPointData::class.java)
                    // Reported only when the parsed data carries a cancelEvent.
                    shareBuryPointData?.let { ddShareBuryPointData ->
                        ddShareBuryPointData.cancelEvent?.let { event ->
                            Reporter.create(ReportShare::class.java)
                                .report(
                                        event, ddShareBuryPointData.title,
                                        "0", "CANCEL", ddShareBuryPointData.sharePageType,
                                        ddShareBuryPointData.title, ddShareBuryPointData.id
                                        , ddShareBuryPointData.id
                                        , ddShareBuryPointData.sourceFrom,
                                        "share",
                                        ddShareBuryPointData.hostAndPath
                                )

                        }
                    }
                }
            }
        }
    }

    // 按 shareFlag 的位显示对应渠道
    private fun updateShareVisibility() {
        // Each check masks one bit, e.g. shareFlag 0x203 shows the 0x200, 2 and 1 rows; unflagged
        // rows keep the visibility the layout gives them.
        shareConfig?.let { config ->
            val shareFlag = config.shareData.shareFlag
            if (shareFlag and 4 > 0) {
                qqLayout.visibility = View.VISIBLE
            }
            if (shareFlag and 0x200 > 0) {
                qzoneLayout.visibility = View.VISIBLE
            }
            if (shareFlag and 1 > 0) {
                wxLayout.visibility = View.VISIBLE
            }
            if (shareFlag and 2 > 0) {
                pyqLayout.visibility = View.VISIBLE
            }
            if (shareFlag and 8 > 0) {
                weiboLayout.visibility = View.VISIBLE
            }
            if (shareFlag and 0x800 > 0) {
                saveImgLayout.visibility = View.VISIBLE
            }
        }
    }

    private var cache: HashMap<Any, Any>? = null


    override fun clearViewCache() {
        cache?.clear()
    }

    /**
     * The cache is cleared after the base teardown, once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
