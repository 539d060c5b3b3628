/*
 * Shows a paged list of preview materials for the uuid passed in the launching intent, and opens a
 * tapped item's file as a PDF. onCreate must read the uuid before initViews, because initViews
 * hands it to the view model's fetchData to feed the ListManager. Tapping an item with a url opens
 * a progress dialog and starts a download through SnddDownloadManager with the shared
 * downloadListener. The listener's callbacks move the progress bar and, on finish, stop or error,
 * dismiss the dialog held in progressDialog; a finished file is passed to openPdf.
 */
package com.quarizo.complive.view.previewdata

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailPreviewDataEmptyBean
import com.quarizo.complive.model.bean.PreviewDataBean
import com.quarizo.complive.view.previewdata.viewbinder.PreviewDataErrorViewBinder
import com.quarizo.complive.view.previewdata.viewbinder.PreviewDataViewBinder
import com.quarizo.complive.viewmodel.previewdata.PreviewViewModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.dialog.igc.audio.DownloadProgressDialog
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.libwidget.statuslayout.callback.NetErrorCallback
import com.alvavan.list.ListManager
import com.luojilab.router.facade.annotation.RouteNode
import java.io.File
import kotlinx.android.synthetic.main.activity_preview_data_layout.*

/**
 * description :预习资料页面
 */
@RouteNode(desc = "预习资料", path = "/chineseclass/liveclass/previewdatalist")
class PreviewDataActivity : LiveDataBaseActivity() {
    private var listManager: ListManager? = null
    private var uuid: String? = null
    // Null until the first tap; each tap replaces it with a new dialog from
    // downloadPorgressDialog.
    private var progressDialog: AlertDialog? = null
    // Lazy, so the view model is only obtained when initViews first reads it, which happens only
    // when the network is connected.
    private val viewModelLazy = lazy {
        obtainViewModel(this, PreviewViewModel::class.java)
    }
    private var downloadPorgressDialog: DownloadProgressDialog = DownloadProgressDialog()

    // One listener serves every download and ignores audioId, so overlapping downloads all drive
    // the same dialog.
    private var downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
            runOnUiThread { downloadPorgressDialog.updateProgress(progress) }
        }

        // A null file only dismisses the dialog and opens nothing.
        override fun onDownloadFinish(audioId: String, file: File?) {
            runOnUiThread {
                progressDialog?.dismiss()
                file?.run { openPdf(absolutePath) }
            }
        }

        // A stopped download closes the dialog without a toast, unlike an error.
        override fun onDownloadStopped(audioId: String) {
            runOnUiThread {
                progressDialog?.dismiss()
            }
        }

        override fun onDownloadError(audioId: String, e: Exception?) {
            runOnUiThread {
                progressDialog?.dismiss()
                ToastUtil.showToast("打开失败，请重试")
            }
        }
    }

    private val viewModel: PreviewViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_data_layout)
        initStatusAndNavigationBar(0, parentToolbar)
        // Must run before initViews, which passes uuid to fetchData.
        readParamsUuid()
        initViews()
    }

    private fun readParamsUuid() {
        // Without the extra, uuid stays null and fetchData receives null.
        if (intent.hasExtra("params_uuid")) {
            uuid = intent.getStringExtra("params_uuid")
        }
    }

    private fun initViews() {
        setToolbar(getString(R.string.big_live_detail_preview), true)
        setExtraGoBackListener { finish() }
        // Offline, the status layout shows the network error and listManager stays null; nothing
        // here retries later.
        if (!NetworkUtils.isConnected()) {
            mStatusFrameLayout?.showCallback(NetErrorCallback::class.java)
            return
        }
        listManager = ListManager.Builder().adapter(createAdapter()).dataSource(viewModel.fetchData(uuid))
                .attach(rvPreviewData, rlPreviewData)
                .build(this)
    }

    private fun createAdapter(): PagingMultiTypeAdapter {
        val adapter = PagingMultiTypeAdapter()
        adapter.register(PreviewDataBean::class.java, PreviewDataViewBinder(
            {
                val url = it
                // A null url is ignored, so no dialog appears and no download starts.
                if (url != null) {
                    // The dialog is posted to the UI thread, while the download starts right away
                    // on the calling thread.
                    runOnUiThread {
                        progressDialog = downloadPorgressDialog.createDialog(this)
                        downloadPorgressDialog.updateProgress(0)
                    }
                    SnddDownloadManager.getInstance().downloadFile(url, downloadListener)
                }
            }))
        adapter.register(LiveDetailPreviewDataEmptyBean::class.java, PreviewDataErrorViewBinder())
        return adapter
    }

    private fun openPdf(pdfFilePath: String) {
        // Assigns the activity's own intent property, so from here on it holds this view intent
        // rather than the launching one.
        intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", File(pdfFilePath))
            try {
                // Any exception from the grant is ignored, so the intent is still sent.
                grantUriPermission(applicationContext.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {

            }
        } else {
            uri = Uri.fromFile(File(pdfFilePath))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app handles PDFs, startActivity throws and a toast is shown instead.
        try {
            intent.setDataAndType(uri, "application/pdf")
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showToast("没有找到打开该文件的应用程序")
        }

    }

}
