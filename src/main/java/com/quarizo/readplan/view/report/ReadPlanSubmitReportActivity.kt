package com.quarizo.readplan.view.report

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luojilab.router.facade.annotation.RouteNode
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.click
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.readplan.R
import com.quarizo.readplan.viewmodel.ReadPlanReportViewModel
import kotlinx.android.synthetic.main.activity_read_plan_submit_report.*
import org.greenrobot.eventbus.EventBus

/**
 * Writing a read report of a book: a title, what the report must hold (from the server), and up to
 * three pictures taken with the camera or picked from the gallery. A report without pictures is
 * refused; a sent one opens the success page.
 */
@RouteNode(path = "/readplan/submit/report", desc = "提交读后感")
class ReadPlanSubmitReportActivity : LiveDataBaseActivity() {

    companion object {
        const val KEY_GET_REPORT_REQUIRE = "KEY_GET_REPORT_REQUIRE"
        const val KEY_POST_READ_REPORT = "KEY_POST_READ_REPORT"
        /** The view model posts picked pictures under this key; the adapter listens to it. */
        const val KEY_SELECT_IMAGE_RESOURCE = "KEY_SELECT_IMAGE_RESOURCE"
        /** The request code of the picker, the one the view model opens it with. */
        const val REQUEST_SELECT_IMAGE = 188
        const val MAX_IMAGES = 3
    }

    /**
     * A missing extra becomes an empty string, and that is what is later sent to the server.
     */
    private val planId by lazy { intent?.getStringExtra("planId") ?: "" }
    private val unitId by lazy { intent?.getStringExtra("unitId") ?: "" }
    private val bookId by lazy { intent?.getStringExtra("bookId") ?: "" }
    private val themeId by lazy { intent?.getStringExtra("themeId") ?: "" }
    private val planName by lazy { intent?.getStringExtra("planName") ?: "" }
    private val unitName by lazy { intent?.getStringExtra("unitName") ?: "" }
    private val bookName by lazy { intent?.getStringExtra("bookName") ?: "" }
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }

    private val mViewModel by lazy { obtainViewModel(ReadPlanReportViewModel::class.java) }

    private lateinit var adapter: ReadPlanReportAdapter

    override fun showMiniBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_submit_report)
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        initViews()
        subscribeViewModels()
        // Asked once per creation; on failure tvRequire keeps its laid-out text.
        mViewModel.getReadReportRequire(bookId, KEY_GET_REPORT_REQUIRE)
    }

    private fun initViews() {
        mainLayout.setBackgroundColor(themeBean.bgColor1)
        tvSubmitBookName.text = "阅读书籍:$bookName"
        ivSubmitBack.click { onBackPressed() }
        // The adapter hears picked pictures under KEY_SELECT_IMAGE_RESOURCE; it is handed
        // showPictureSourceDialog to add pictures and updatePictureCount to call when they change.
        adapter = ReadPlanReportAdapter(this, RecyclerView.RecycledViewPool(), mViewModel, this,
                KEY_SELECT_IMAGE_RESOURCE, { showPictureSourceDialog() }) { updatePictureCount() }
        // The list starts with the "add picture" tile alone.
        adapter.items.add(EmptyResponse())
        // MAX_IMAGES columns, so a full row holds three tiles.
        imageRecyclerView.layoutManager = GridLayoutManager(this, MAX_IMAGES)
        imageRecyclerView.adapter = adapter
        // Shows "0/3" before any picture is picked.
        updatePictureCount()
        tvSubmit.click { submit() }
    }

    private fun subscribeViewModels() {
        mViewModel.subscribe<String>(KEY_GET_REPORT_REQUIRE).subToMain {
            if (it is SuccessModel) {
                tvRequire.text = it.data
            }
        }
        mViewModel.subscribe<String>(KEY_POST_READ_REPORT).subToMain {
            // On error only the loading goes away; the form and its pictures stay for another try.
            when (it) {
                is LoadingModel -> showLoading()
                is SuccessModel -> {
                    hideLoading()
                    onReportSent(it.data)
                }
                is ErrorModel -> hideLoading()
                else -> {
                }
            }
        }
    }

    /** The pictures picked so far. */
    fun pictures(): List<LocalMedia> = adapter.items.filterIsInstance<LocalMedia>()

    private fun updatePictureCount() {
        tvPictureCount.text = "${pictures().size}/$MAX_IMAGES"
    }

    /** Camera or gallery, for as many pictures as there is room left. */
    private fun showPictureSourceDialog() {
        // With one picture picked, room is 2, and the camera or gallery may add two more.
        val room = MAX_IMAGES - pictures().size
        if (room <= 0) {
            ToastUtil.showToast("最多上传${MAX_IMAGES}张图片")
            return
        }
        AlertDialog.Builder(this)
                .setTitle("添加作品图片")
                .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                    if (which == 0) {
                        // Item 0 is the camera and item 1 the gallery, in the order of the
                        // dialog's items.
                        mViewModel.takePhoto(this, room)
                    } else {
                        mViewModel.selectImage(this, room)
                    }
                }
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's own code with RESULT_OK is handled; a cancelled pick changes nothing.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
            mViewModel.handleSelectResource(data)
        }
    }

    /**
     * Sends the report: pictures first, then the report. A report without a picture is refused
     * with a tip and nothing is sent.
     */
    private fun submit() {
        // Checked before anything is uploaded; the title is not required and may be sent empty.
        if (pictures().isEmpty()) {
            ToastUtil.showToast("请先添加作品图片")
            return
        }
        val title = etReportTitle.text?.toString()?.trim() ?: ""
        mViewModel.submitReport(planId, unitId, bookId, title, adapter, KEY_POST_READ_REPORT)
    }

    /** The report is in: the study pages refresh their energy, and the success page shows it. */
    private fun onReportSent(noteId: String) {
        // The event names this screen as its source.
        EventBus.getDefault().post(ReadPlanEnergyUploadSuccessEvent(ReadPlanSubmitReportActivity::class.java, 3))
        // The success page gets the same plan, unit, book and theme, plus the new report's id.
        RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/submit/success", Bundle().apply {
            putString("planId", planId)
            putString("unitId", unitId)
            putString("bookId", bookId)
            putString("noteId", noteId)
            putString("themeId", themeId)
            putString("planName", planName)
            putString("unitName", unitName)
            putString("bookName", bookName)
        })
        // Closed so going back from the success page does not reopen the filled form.
        finish()
    }
}
