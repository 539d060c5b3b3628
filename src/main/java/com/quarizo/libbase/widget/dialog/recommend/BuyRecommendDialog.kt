/*
 * Shows a recommended audio item's cover, title and optional tag in an animated dialog fragment.
 * Tapping the check button or the content area opens a detail page picked by `audioType`, reports
 * a buy-guide click and dismisses the dialog. Tapping the root layout or the close icon counts as
 * a back press, which dismisses the dialog and reports a close. `setAudioEntity` and `setTagName`
 * must be called before the dialog is created, because `bindContent` reads them only once, during
 * `createDialog`.
 */
package com.quarizo.libbase.widget.dialog.recommend

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libbase.utils.glide.options.RequestOptionsFactory
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class BuyRecommendDialog : AnimatedDialogFragment() {
    private lateinit var rootView: View
    private lateinit var cover: DDImageView
    private lateinit var titleView: IGCTextView
    private lateinit var subtitleView: IGCTextView
    private lateinit var checkButton: IGCTextView
    private lateinit var tagNameView: IGCTextView
    private lateinit var rootLayout: RelativeLayout
    private lateinit var closeButton: DDImageView
    /**
     * Set to null by `onBackPressed` after the close is reported, so a later back press only
     * dismisses and reports nothing.
     */
    private var audioEntity: AudioEntity? = null
    private var tagName: String? = null
    private lateinit var contentLayout: LinearLayout

    fun setAudioEntity(audioEntity: AudioEntity?) {
        this.audioEntity = audioEntity
    }

    fun setTagName(tagName: String?) {
        this.tagName = tagName
    }

    /**
     * `activity` is force-unwrapped, so this throws if the fragment is not attached when the
     * dialog is built.
     */
    override fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog {
        rootView = AutoPointInflater.wrap(activity!!.layoutInflater).inflate(R.layout.dialog_buy_recommend, null)
        dialog.setContentView(rootView)
        cover = rootView.findViewById(R.id.imvCover)
        contentLayout = rootView.findViewById(R.id.rl_wrap_content)
        titleView = rootView.findViewById(R.id.tvTitle)
        subtitleView = rootView.findViewById(R.id.tvSubTitle)
        checkButton = rootView.findViewById(R.id.btnCheck)
        tagNameView = rootView.findViewById(R.id.tvTagName)
        closeButton = rootView.findViewById(R.id.iv_close)
        rootLayout = rootView.findViewById(R.id.rlRoot)
        // A tap on the root container goes through the same dismiss-and-report path as the close
        // icon.
        rootLayout.setOnClickListener {
            onBackPressed()
        }
        closeButton.setOnClickListener {
            onBackPressed()
        }
        bindContent()
        return dialog
    }

    private fun bindContent() {
        // If no entity is set, binding stops here. The tag, title and cover keep their layout
        // defaults, and the check button and content area get no click listeners.
        val currentAudioEntity = audioEntity ?: return

        // tag name
        tagName.takeUnless { it.isNullOrEmpty() }?.let {
            // A null or empty tag sets the view to `INVISIBLE` rather than `GONE`, so it still
            // takes up its space in the layout.
            tagNameView.visibility = View.VISIBLE
            tagNameView.text = tagName
        } ?: let {
            tagNameView.visibility = View.INVISIBLE
        }

        // title
        titleView.text = currentAudioEntity.groupTitle ?: ""

        // cover
        Glide.with(this)
            .load(currentAudioEntity.audioIcon)
            .apply(RequestOptionsFactory.defaultOptions())
            .into(cover)

        // open the detail page
        checkButton.setOnClickListener {
            navigateToDetail(currentAudioEntity)
        }

        contentLayout.setOnClickListener {
            navigateToDetail(currentAudioEntity)
        }
    }

    /**
     * Only `audioType` 100 and 200 route and report; any other value skips both but still
     * dismisses. The reported url is built separately from the route that is opened. For type 200
     * with groupId "abc", the report gets ".../go/course/detailunpay?params_uuid=abc", while the
     * router opens host "juvenile.dedao.course", path "/course/detail", with both uuid and title
     * in the bundle.
     */
    fun navigateToDetail(currentAudioEntity: AudioEntity) {
        when {
            currentAudioEntity.audioType == 100 -> {
                //系列书
                val url = "drasazo://juvenile.dedao.app/go/listen_series_book?params_uuid=${currentAudioEntity.groupId}"

                val bundle = Bundle()
                bundle.putString("params_uuid", currentAudioEntity.groupId)
                RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.app",
                        "/go/listen_series_book",
                        bundle
                )
                Reporter.get(ReportDialog::class.java).onClickBuyGuide(currentAudioEntity.groupId, url)
            }
            currentAudioEntity.audioType == 200 -> {
                //教程
                val url = "drasazo://juvenile.dedao.app/go/course/detailunpay?params_uuid=${currentAudioEntity.groupId}"
                val bundle = Bundle()
                bundle.putString("params_uuid", currentAudioEntity.groupId)
                bundle.putString("params_title", currentAudioEntity.groupTitle)
                RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.course",
                        "/course/detail",
                        bundle
                )
                Reporter.get(ReportDialog::class.java).onClickBuyGuide(currentAudioEntity.groupId, url)
            }
        }
        // The loss-allowing variant dismisses without throwing even when the fragment's state has
        // already been saved.
        dismissAllowingStateLoss()
    }


    /**
     * Dismisses first, then reports a close only for types 100 and 200, using the same url formats
     * as `navigateToDetail`.
     */
    override fun onBackPressed() {
        dismissAllowingStateLoss()
        val currentAudioEntity = audioEntity ?: return
        when {
            currentAudioEntity.audioType == 100 -> {
                //系列书
                val url = "drasazo://juvenile.dedao.app/go/listen_series_book?params_uuid=${currentAudioEntity.groupId}"
                Reporter.get(ReportDialog::class.java).onCloseBuyGuide(currentAudioEntity.groupId, url)
            }
            currentAudioEntity.audioType == 200 -> {
                //教程
                val url = "drasazo://juvenile.dedao.app/go/course/detailunpay?params_uuid=${currentAudioEntity.groupId}"
                Reporter.get(ReportDialog::class.java).onCloseBuyGuide(currentAudioEntity.groupId, url)
            }
        }
        audioEntity = null
    }
}
