/*
 * Wraps ReadPlanService calls for reading reports. Each request method unwraps the service call
 * with unwrapDataChecked or unwrapEmpty, then subscribes a consumer and an error handler that pass
 * the outcome to the caller's LoadDataCallback. Paging goes through createListing, with this class
 * serving as the DataFactory. Uploading runs in two stages: uploadImagesAndReport sends the images
 * through FileUploadHelper, and on success uploadReport posts the report with the returned
 * ImageBean list. The uploading flag is shared by both stages.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.net.unwrapEmpty
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.readplan.model.bean.ImageBean
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.model.bean.ReadReportListParamsBean
import com.quarizo.readplan.model.bean.UploadReadReportBean
import com.quarizo.readplan.model.datasource.ReadReportDataSource
import com.quarizo.readplan.model.service.ReadPlanService
import com.quarizo.readplan.planHelper.FileUploadHelper
import com.quarizo.readplan.view.report.ReadPlanReportAdapter
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.PageKeyDataSource
import com.alvavan.list.paging.createListing
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.functions.Consumer

class ReadPlanReportRepository : LiveDataBaseRepository(), DataSource.DataFactory<ReadReportListParamsBean, BaseBean> {
    /**
     * uploadImagesAndReport sets this flag, and every success or failure path of both upload
     * stages clears it. While it is true, further uploadImagesAndReport calls return at once.
     */
    private var uploading = false

    /**
     * 获取服务
     */
    private val service by lazy { createService(ReadPlanService::class.java, ApiConfig.BASE_URL) }


    /**
     * 创建数据
     */
    override fun createData(): DataSource<ReadReportListParamsBean, BaseBean> {
        // Each call returns a new ReadReportDataSource that is given this repository.
        return ReadReportDataSource(this)
    }

    fun listReadReports(planId: String, type: Int): Listing<BaseBean> {
        // The plan id and type become the page key, which loadReadReportPage reads back through
        // params.getKey().
        return createListing(this, ReadReportListParamsBean(planId, type))
    }

    /**
     * 加载报告信息
     */
    fun loadReadReportDetail(planId: String, noteId: String, callback: LoadDataCallback<ReadReportBean>) {
        // ReadReportDetailConsumer casts the unwrapped value to ReadReportBean. Errors go through
        // ReadReportDetailErrorHandler to onDataNotAvailable.
        val disposable = unwrapDataChecked(service.getReadReportDetail(planId, noteId))
                .subscribe(ReadReportDetailConsumer(callback), ReadReportDetailErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadReadReportPage(params: PageKeyDataSource<ReadReportListParamsBean, BaseBean>.LoadParams, callback: PageKeyDataSource.LoadCallback<BaseBean>) {
        // getKey() must not be null here, or the !! throws. The key is the
        // ReadReportListParamsBean built in listReadReports.
        val disposable = unwrapDataChecked(service.getReadReportList(params.getPage(), params.getPageSize(), params.getKey()!!.planId, params.getKey()!!.type))
                .subscribe(ReadReportConsumer(callback, params), ReadReportErrorCallback(callback))
        disposable.addDispose()
    }

    fun loadReportRequirement(bookId: String, postCallBack: LoadDataCallback<String>) {
        val disposable = unwrapDataChecked(service.getReadReportRequire(bookId))
                .subscribe(ReportRequireConsumer(postCallBack), ReportRequireErrorHandler(postCallBack))
        disposable.addDispose()
    }

    fun praiseReport(reportId: String?, userId: String?, bookId: String?, planId: String?, isPraise: Int, postCallBack: LoadDataCallback<String>) {
        // PraiseReportConsumer expects an EmptyResponse, so this call uses unwrapEmpty and reports
        // a fixed message rather than server data. isPraise is passed through unchanged.
        val disposable = unwrapEmpty(service.postReadReportPraise(bookId, userId, planId, reportId, isPraise))
                .subscribe(PraiseReportConsumer(postCallBack), PraiseReportErrorHandler(postCallBack))
        disposable.addDispose()
    }

    fun shareReportQrcode(noteId: String, unitId: String, planId: String, bookId: String, postCallBack: LoadDataCallback<String>) {
        // The service call takes planId before unitId, which differs from this method's parameter
        // order.
        val disposable = unwrapDataChecked(service.getReadReportShareQrcode(noteId, planId, unitId, bookId))
                .subscribe(ReportShareConsumer(postCallBack), ReportShareErrorHandler(postCallBack))
        disposable.addDispose()
    }

    fun uploadReport(uploadReadReportBean: UploadReadReportBean, postCallBack: LoadDataCallback<String>) {
        val disposable = unwrapDataChecked(service.postUploadReadReport(uploadReadReportBean))
                .subscribe(Consumer<String> {
                    uploading = false
                    postCallBack.onDataSuccess(SuccessModel(it))
                }, object : NetErrorHandler() {
                    override fun onCommonError(message: String?) {
                        uploading = false
                        ToastUtil.showToast(message)
                        postCallBack.onDataNotAvailable(ErrorModel(Throwable(message)))
                    }
                })
        disposable.addDispose()
    }

    /**
     * 先上传图片，再上传读书报告
     */
    fun uploadImagesAndReport(planId: String, unitId: String, bookId: String, title: String, adapter: ReadPlanReportAdapter, postCallBack: LoadDataCallback<String>) {
        // A call made while uploading is true is dropped, and the caller gets no callback for it.
        if (uploading) {
            return
        }
        ToastUtil.showToast("文件上传中，请稍等")
        postCallBack.onDataLoading(LoadingModel("loading"))
        uploading = true
        var uploadReportBean: UploadReadReportBean? = null
        val localmedias = ArrayList<LocalMedia>()
        // Only the adapter's LocalMedia entries are uploaded, and other item types are skipped.
        adapter.getItems().forEach { if (it is LocalMedia) localmedias.add(it) }
        val fileUploadHelper = FileUploadHelper()
        ToastUtil.showToast("文件上传中，请稍等")
        fileUploadHelper.uploadFiles(localmedias, object : FileUploadHelper.FileUploadListener {
            override fun onUploadSuccess(imgs: List<ImageBean>) {
                // The returned image list is packed with the ids and title into an
                // UploadReadReportBean and posted through uploadReport.
                uploading = false
                uploadReportBean = UploadReadReportBean(imgs, planId, bookId, title, unitId)
                uploadReport(uploadReportBean!!, postCallBack)
            }

            override fun onUploadFailure(arrayMultimedia: MutableList<LocalMedia>) {
                uploading = false
                // A failed image upload reports a generic error, and the report itself is never
                // posted.
                postCallBack.onDataNotAvailable(ErrorModel(Throwable("fail")))
                ToastUtil.showToast("上传失败，请重试")
            }

            override fun onUploadProgress(localMedia: LocalMedia, currentSize: Long, totalSize: Long) {}
        })
    }

    fun deleteReport(noteId: String, postCallBack: LoadDataCallback<String>) {
        // As in praiseReport, this call uses unwrapEmpty because DeleteReportConsumer expects an
        // EmptyResponse.
        val disposable = unwrapEmpty(service.postDelReport(noteId))
                .subscribe(DeleteReportConsumer(postCallBack), DeleteReportErrorHandler(postCallBack))
        disposable.addDispose()
    }
}
