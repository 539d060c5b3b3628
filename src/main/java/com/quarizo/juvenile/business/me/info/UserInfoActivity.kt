/*
 * Shows the user's info list and lets the user replace their avatar with a cropped photo from the
 * camera or the gallery. UserInfoPresenter builds the adapter and items, makes the target image
 * file and crop options, and uploads the chosen image. The TakePhoto helper is built lazily by
 * getTakePhoto and is fed the activity's create, save-state, activity-result and permission
 * callbacks so a pick can finish. Its outcome arrives in takeSuccess, takeFail or takeCancel. An
 * EventBus subscription, held from onCreate to onDestroy, rebuilds the list when user info
 * changes.
 */
package com.quarizo.juvenile.business.me.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.quarizo.juvenile.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.luojilab.router.facade.annotation.RouteNode
import com.orhanobut.logger.Logger

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_user_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户信息
 */
@RouteNode(path = "/go/user_info", desc = "用户信息 UserInfoActivity")
class UserInfoActivity : SwipeBackActivity(), TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Set in onCreate by initPresenter; later methods use it with !!, so they rely on onCreate
     * having run.
     */
    private var presenter: UserInfoPresenter? = null

    /**
     * takePhoto() reads this field directly, so it depends on onCreate having built it through
     * getTakePhoto.
     */
    private var takePhoto: TakePhoto? = null
    // 临时保存调用
    private var pendingInvokeParam: InvokeParam? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is built and given the saved state first, so later lifecycle callbacks find
        // it ready.
        val takePhoto = getTakePhoto()
        takePhoto!!.onCreate(savedInstanceState)

        initStatusAndNavigationBar(0, parentToolbar)

        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_user_info)
        setToolbar(getString(R.string.user_center_user_info))
        // The presenter must exist before initRecyclerView asks it for the adapter, and
        // refreshItems runs only once that adapter is attached.
        initPresenter()
        initRecyclerView()
        presenter!!.refreshItems()
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.onDestroy()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val takePhoto = getTakePhoto()
        takePhoto!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are turned into a permission type, which is then handled together with
        // the request that invoke saved in pendingInvokeParam.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this)
    }

    private fun initPresenter() {
        presenter = UserInfoPresenter(this)
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = presenter!!.createAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val takePhoto = getTakePhoto()
        // Forwarding the result lets the helper finish a capture, gallery pick or crop and report
        // back through takeSuccess, takeFail or takeCancel.
        takePhoto!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun takeSuccess(result: TResult?) {
        result?.apply {
            val tImage = image
            if (tImage != null) {
                // The avatar is uploaded only when the result, its image and the originalPath are
                // all non-null; otherwise nothing happens.
                tImage.originalPath?.apply {
                    val imageFile = File(tImage.originalPath!!)
                    Logger.e("    takeSuccess---------> imageFile.getTotalSpace()=" + imageFile.totalSpace)
                    // 上传头像
                    presenter!!.uploadAvatar(imageFile)
                }

            }
        }
    }

    override fun takeFail(result: TResult?, msg: String?) {
        Logger.e("takeFail:" + msg)
    }

    override fun takeCancel() {
        Logger.e(resources.getString(R.string.msg_operation_canceled))
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        val permissionType = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        // Only a WAIT result saves the request, so onRequestPermissionsResult can pass it on once
        // the user answers.
        if (PermissionManager.TPermissionType.WAIT == permissionType) {
            pendingInvokeParam = invokeParam
        }
        return permissionType
    }

    /**
     * 创建拍照控件
     */
    private fun getTakePhoto(): TakePhoto? {
        if (null == takePhoto) {
            // TakePhotoInvocationHandler is bound with this activity as the InvokeListener, so the
            // helper's calls are checked through invoke first.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
            // Compression is switched on with a size cap of 409600 passed to setMaxSize.
            takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(409600).create(), true)
        }
        return takePhoto
    }

    /**
     * 拍照获取图片
     */
    fun takePhoto() {
        try {
            val referUri = Uri.fromFile(presenter!!.createImageFile())
            //拍照保存地址
            var cropOptions = presenter!!.createCropOptions()
            //设置裁剪参数
            takePhoto!!.onPickFromCaptureWithCrop(referUri, cropOptions)
        } catch (e: IOException) {
            // If createImageFile throws, the error is only printed and no capture starts.
            e.printStackTrace()
        }
    }

    /**
     * 从相册获取图片
     */
    fun takeGallery() {
        try {
            //拍照保存地址
            var referUri = Uri.fromFile(presenter!!.createImageFile())
            var cropOptions = presenter!!.createCropOptions()
            //设置裁剪参数
            getTakePhoto()!!.onPickFromGalleryWithCrop(referUri, cropOptions)
        } catch (e: IOException) {
            // Unlike takePhoto, this path goes through getTakePhoto, so it also works if the field
            // is still null.
            e.printStackTrace()
        }
    }

    /**
     * 处理用户信息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfo(event: UpdateUserInfoEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the presenter can update the
        // list here directly.
        presenter!!.refreshUserBean()
        presenter!!.refreshItems()
    }
}
