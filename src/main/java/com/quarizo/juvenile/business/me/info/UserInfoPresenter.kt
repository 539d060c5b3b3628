/*
 * Runs the user-profile screen. It builds the rows the screen shows (avatar, name, phone, sex,
 * age, grade) into a list that a MultiTypeAdapter displays, and it handles clicks on those rows by
 * opening a route, a picker dialog or an avatar bottom sheet. A change is sent through
 * updateUserInfo, which on success calls loadUserBean; that replaces userBean, rebuilds the rows
 * and posts an UpdateUserInfoEvent. userBean, items and adapter are shared by all of these paths,
 * and createAdapter must run before refreshItems or updateItemDesc because adapter is lateinit.
 * Avatar changes copy the picked image, upload it with OssUploader and then send the resulting URL
 * as the new avatar.
 */
package com.quarizo.juvenile.business.me.info

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.info.multitype.UserCenterAvatarItem
import com.quarizo.juvenile.business.me.info.multitype.UserCenterAvatarItemViewBinder
import com.quarizo.juvenile.business.me.mine.bean.UserCenterItemBean
import com.quarizo.juvenile.business.me.mine.bean.binder.UserCenterItemBeanBinder
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.IGCUserConfigItem
import com.quarizo.libbase.utils.StrUtils
import com.quarizo.libbase.utils.oss.OnUploadListener
import com.quarizo.libbase.utils.oss.OssUploader
import com.quarizo.libbase.widget.dialog.common.DDAvatarDialog
import com.quarizo.libbase.widget.dialog.common.DDDialogBuilder
import com.quarizo.libbase.widget.dialog.common.DDPickerSelectDialog
import com.drasazo.creator.AppDelegate
import com.jph.takephoto.model.CropOptions
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * Implements both binder listeners; createAdapter passes this presenter to the two binders, so
 * avatar-row clicks reach onAvatarClick and other row clicks reach onItemClick.
 */
class UserInfoPresenter(host: UserInfoActivity) : BasePagePresenter<UserInfoActivity>(host),
        UserCenterAvatarItemViewBinder.OnAvatarClickListener,
        UserCenterItemBeanBinder.OnItemClickListener {

    /**
     * Built once per presenter and used only by updateUserInfo.
     */
    private val ddService = ServiceFactory.create(DDService::class.java, ApiConfig.ddBaseUrl)

    /**
     * This is the list handed to the adapter in createAdapter. refreshItems clears and refills it,
     * and updateItemDesc edits its entries; each then calls notifyDataSetChanged.
     */
    private val items: MutableList<BaseItem> = ArrayList()

    /**
     * Cached user. It is replaced by refreshUserBean, by the id 9 click branch and by a successful
     * loadUserBean. The picker callbacks write age, sex or grade into it before the server call is
     * made.
     */
    private var userBean: IGCUserBean? = null

    /**
     * Kept only so onDestroy can dismiss them; each show method overwrites its reference with a
     * new dialog.
     */
    private var ageDialog: DDPickerSelectDialog? = null
    private var gradeDialog: DDPickerSelectDialog? = null
    private var sexDialog: DDPickerSelectDialog? = null

    /**
     * Cancelled in onDestroy if it is not yet completed.
     */
    private var uploadTask: OSSAsyncTask<*>? = null

    /**
     * Assigned in createAdapter; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MultiTypeAdapter


    /**
     * Display strings for the three pickers, filled in init in config order. Entries with a null
     * value are skipped, so a picked string is mapped back to its config item by value through
     * findConfigItemByValue, not by index.
     */
    private val ageValues = arrayListOf<String>()
    private val gradeValues = arrayListOf<String>()
    private val sexValues = arrayListOf<String>()

    /**
     * Reads the current user once. If any of the three config lists is missing, it starts a fresh
     * fetch and finishes the host.
     */
    init {
        userBean = UserManager.instance.getCurrentUser()

        val conf = userBean?.conf
        // Also true when userBean or conf is null, because conf?.gradeConf is then null.
        if (conf?.gradeConf == null || conf.agesConf == null || conf.sexConf == null) {
            loadUserBean()
            host.finish()
        }

        // Still runs after host.finish(); with a null conf nothing is added and the pickers stay
        // empty.
        conf?.run {
            agesConf?.forEach {
                it.value?.run {
                    ageValues.add(this)
                }

            }
            gradeConf?.forEach {
                it.value?.run {
                    gradeValues.add(this)
                }
            }
            sexConf?.forEach {
                it.value?.run {
                    sexValues.add(this)
                }
            }
        }
    }


    /**
     * Requests a square 1:1 crop scaled to a 600 by 600 output, using the library's crop rather
     * than its own.
     */
    fun createCropOptions(): CropOptions = CropOptions.Builder().run {
        setAspectX(1)
        setAspectY(1)
        setWithOwnCrop(false)
        setOutputX(600)
        setOutputY(600)
        create()
    }

    /**
     * Returns 0 to 9999 inclusive, from a new Random on each call.
     */
    private fun randomRequestCode() = Random().nextInt(10000)

    /**
     * Picks a masking style by length. A null phone becomes "", which has length 0 and goes to
     * hideAllPhoneNumber; exactly 11 characters go to hideMiddlePhoneNumber; an 8-character number
     * falls to hideLastPhoneNumber.
     */
    private fun getHiddenPhone(): String {
        val phoneNumber = userBean?.userPhone ?: ""
        return if (phoneNumber.length == 11) {
            StrUtils.hideMiddlePhoneNumber(phoneNumber)
        } else if (phoneNumber.length <= 4) {
            StrUtils.hideAllPhoneNumber(phoneNumber)
        } else {
            StrUtils.hideLastPhoneNumber(phoneNumber)
        }
    }


    /**
     * Replaces the cache only when UserManager returns a user. It does not rebuild the rows, so
     * callers need refreshItems afterwards to show the change.
     */
    fun refreshUserBean() {
        val bean = UserManager.instance.getCurrentUser()
        bean?.let {
            userBean = it
        }
    }

    /**
     * Dismisses any open pickers and cancels an unfinished upload before the base cleanup.
     */
    override fun onDestroy() {
        ageDialog?.dismiss()
        gradeDialog?.dismiss()
        sexDialog?.dismiss()

        uploadTask?.run {
            if (!isCompleted) {
                cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * Must be called before refreshItems, which notifies this adapter.
     */
    fun createAdapter(): MultiTypeAdapter {

        adapter = MultiTypeAdapter().apply {
            register(UserCenterAvatarItem::class.java, UserCenterAvatarItemViewBinder(this@UserInfoPresenter))
            register(UserCenterItemBean::class.java, UserCenterItemBeanBinder(this@UserInfoPresenter))
            setItems(this@UserInfoPresenter.items)
        }

        return adapter
    }

    /**
     * Rebuilds every row in a fixed order: the avatar, then ids 9, 11, 12, 13 and 14. Those ids
     * are what onItemClick and updateItemDesc match on.
     */
    fun refreshItems() {
        items.clear()

        // A null or empty URL both end up as "".
        val avatarUrl = userBean?.userHeadUrl?.run {
            if (TextUtils.isEmpty(this)) "" else this
        } ?: ""
        items.add(UserCenterAvatarItem.AvatarBuilder().label("头像").avatarUrl(avatarUrl).build())

        val name = userBean?.nickName?.run {
            if (TextUtils.isEmpty(this)) "" else this
        } ?: ""

        items.add(UserCenterItemBean.Builder()
                .id(9)
                .label("修改姓名")
                .desc(name)
                .descColor(R.color.dd_base_text_sub)
                .build())

        // The phone row gets a lock icon. onItemClick has no branch for id 11, so tapping it does
        // nothing.
        items.add(UserCenterItemBean.Builder()
                .id(11)
                .label("绑定手机号")
                .desc(getHiddenPhone())
                .descColor(R.color.dd_base_text_sub)
                .rightResId(R.mipmap.icon_lock)
                .build())

        items.add(UserCenterItemBean.Builder()
                .id(12)
                .label("修改性别")
                .descColor(R.color.dd_base_text_sub)
                .desc(getSexDesc())
                .build())

        items.add(UserCenterItemBean.Builder()
                .id(13)
                .label("修改年龄")
                .descColor(R.color.dd_base_text_sub)
                .desc(getAgeDesc())
                .build())

        items.add(UserCenterItemBean.Builder()
                .id(14)
                .label("修改年级")
                .descColor(R.color.dd_base_text_sub)
                .desc(getGradeDesc())
                .build())

        adapter.notifyDataSetChanged()
    }

    /**
     * Dispatches on the row id set in refreshItems; any id without a branch is ignored.
     */
    override fun onItemClick(item: UserCenterItemBean) {
        when (item.id) {
            9 -> {
                // 修改昵称
                val user = UserManager.instance.getCurrentUser()
                // Re-reads the user so the edit screen receives the latest nickname. The bundle
                // carries type 1 and the current name (or "") to the routed page.
                user?.let { userBean = it }
                val bundle = Bundle()
                bundle.putInt("params_type", 1)
                bundle.putString("params_content", userBean?.nickName ?: "")
                RouterHelper.openRouteWithBundle(host, "juvenile.dedao.app", "/go/user_info_change", bundle)
            }
            13 -> {
                // 设置年龄
                showAgeDialog()
            }
            12 -> {
                // 设置性别
                showSexDialog()
            }
            14 -> {
                //设置年级
                showGradeDialog()
            }
        }
    }

    /**
     * 展示年龄的dialog
     */
    private fun showAgeDialog() {
        // Shows ageValues with the current age text preselected. The callback maps the chosen
        // display string back to its config key.
        ageDialog = DDDialogBuilder(host).pickerDialog(host, ageValues,
                object : DDPickerSelectDialog.IDDPickerSelectDialog {
                    override fun onItemClickPickerUI(valueResult: String) {
                        userBean?.let { bean ->
                            bean.conf?.agesConf?.let {
                                val item = findConfigItemByValue(valueResult, it)
                                val newAge = item?.key
                                // Picking the value the user already has returns early, so no
                                // request is sent.
                                if (newAge == bean.age) {
                                    return@let
                                }
                                // The age row text is not edited here; it changes when the
                                // loadUserBean that follows a successful update calls
                                // refreshItems.
                                bean.age = newAge

                                bean.nickName?.let { name -> updateUserInfo(name, null, bean.age, bean.sex, bean.grade) }
                            }
                        }

                    }

                }, getAgeDesc())

        ageDialog?.show()
    }

    /**
     * 展示性别的dialog
     */
    private fun showSexDialog() {
        sexDialog = DDDialogBuilder(host).pickerDialog(host, sexValues,
                object : DDPickerSelectDialog.IDDPickerSelectDialog {
                    override fun onItemClickPickerUI(valueResult: String) {
                        userBean?.let { bean ->
                            bean.conf?.sexConf?.let {
                                val item = findConfigItemByValue(valueResult, it)
                                // If the value matches no config item, newSex is null. It then
                                // differs from a non-null current sex, so null is stored and sent.
                                val newSex = item?.key
                                if (newSex == bean.sex) {
                                    return@let
                                }
                                bean.sex = newSex
                                // The row shows the new value immediately, before the request
                                // completes.
                                updateItemDesc(valueResult, 12)
                                updateUserInfo(bean.nickName, null, bean.age, bean.sex, bean.grade)
                            }
                        }

                    }

                }, getSexDesc())

        sexDialog?.show()
    }

    /**
     * 展示年级的dialog
     */
    private fun showGradeDialog() {
        gradeDialog = DDDialogBuilder(host).pickerDialog(host, gradeValues,
                object : DDPickerSelectDialog.IDDPickerSelectDialog {
                    override fun onItemClickPickerUI(valueResult: String) {
                        userBean?.let { bean ->
                            bean.conf?.gradeConf?.let {
                                val item = findConfigItemByValue(valueResult, it)
                                val newGrade = item?.key
                                if (newGrade == bean.grade) {
                                    return@let
                                }
                                // Updating the row before assigning bean.grade gives the same
                                // result, since updateItemDesc reads only its arguments.
                                updateItemDesc(valueResult, 14)
                                bean.grade = newGrade
                                updateUserInfo(bean.nickName, null, bean.age, bean.sex, bean.grade)
                            }
                        }

                    }

                }, getGradeDesc())

        gradeDialog?.show()

    }

    /**
     * Turns the stored age key into its display value through agesConf. It falls back to "未选择"
     * when the user, conf, key, matching item or value is missing; for example, an age key absent
     * from agesConf gives "未选择".
     */
    private fun getAgeDesc(): String {
        userBean?.let {
            val age = it.age
            it.conf?.let {
                val ageItem = findConfigItemByKey(age, it.agesConf)
                ageItem?.value?.let {
                    return it
                }
            }
        }
        return "未选择"
    }


    /**
     * Same lookup as getAgeDesc, using grade and gradeConf.
     */
    private fun getGradeDesc(): String {
        userBean?.let {
            val grade = it.grade
            it.conf?.let {
                val gradeItem = findConfigItemByKey(grade, it.gradeConf)
                gradeItem?.value?.let {
                    return it
                }
            }
        }
        return "未选择"
    }


    /**
     * Same lookup as getAgeDesc, using sex and sexConf.
     */
    private fun getSexDesc(): String {
        userBean?.let {
            val sex = it.sex
            it.conf?.let {
                val sexItem = findConfigItemByKey(sex, it.sexConf)
                sexItem?.value?.let {
                    return it
                }
            }
        }
        return "未选择"
    }

    /**
     * Sets desc on every row whose id matches (refreshItems gives each id to one row), then
     * redraws the whole list.
     */
    private fun updateItemDesc(desc: String, itemId: Int) {
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item is UserCenterItemBean) {
                val itemBean = items[i] as UserCenterItemBean
                if (itemBean.id == itemId) {
                    itemBean.desc = desc
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the avatar bottom sheet. Camera and gallery choices are passed to the host and close
     * the sheet; cancel closes it only if it is still showing.
     */
    override fun onAvatarClick() {
        val dialog = DDDialogBuilder(host).avatarDialog("") as DDAvatarDialog
        val bottomSheetDialog = dialog.showBottomSheetDialog()
        dialog.setOnAvatarClickListener(object : DDAvatarDialog.onAvatarClickListener {
            override fun onClickTakePhoto() {
                host.takePhoto()
                bottomSheetDialog.dismiss()
            }

            override fun onClickGallery() {
                host.takeGallery()
                bottomSheetDialog.dismiss()
            }

            override fun onClickCancel() {
                if (bottomSheetDialog.isShowing) {
                    bottomSheetDialog.dismiss()
                }
            }
        })
    }

    /**
     * Creates an empty file named JPEG_<yyyyMMdd_HHmmss>_ plus a unique suffix and .jpg in the
     * app's external pictures folder. If that folder is null, File.createTempFile uses the default
     * temp directory.
     */
    @Throws(java.io.IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(imageFile: File) {
        val name = imageFile.name
        val absolutePath = imageFile.absolutePath

        // Derives the path of a sibling file named upload_temp.jpg by replacing the file name
        // inside the absolute path. An existing copy is deleted, otherwise a new file is created,
        // and then the original is copied there.
        val newAbs = absolutePath.replace(name, "upload_temp.jpg")
        val file = File(newAbs)
        if (file.exists()) {
            file.delete()
        } else {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        org.xutils.common.util.FileUtil.copy(absolutePath, newAbs)

        host.showLoading("")
        // The object key is the phone number when present, else a random UUID, so one phone always
        // maps to the same key. The prefix is p/ in release and t/ in debug; for example, a debug
        // build with no phone gives "t/client/android/picture/head/<uuid>.jpg".
        val keyName = userBean?.userPhone?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        val filePath = if (!AppDelegate.isDebug()) {
            "p/client/android/picture/head/" + keyName + ".jpg"
        } else {
            "t/client/android/picture/head/" + keyName + ".jpg"
        }
        OssUploader.getInstance().upload(filePath, newAbs, object : OnUploadListener {
            // Progress is only logged.
            override fun onUploadProgress(currentSize: Long, totalSize: Long) {
                com.orhanobut.logger.Logger.d("currentSize: $currentSize totalSize: $totalSize")
            }

            override fun onUploadSuccess(path: String) {
                // A random query suffix in 0..9999 makes the avatar URL differ between uploads
                // even when the object key (derived from the phone) stays the same. For example,
                // "…/head/13800000000.jpg?4821" lets the new picture replace the old one in the
                // view.
                val newAvatarUrl = "$path?${randomRequestCode()}"
                // Sends only the new avatar; age, sex and grade are null. With a null nickname no
                // request is made, but loading is still hidden.
                userBean?.nickName?.let { nickName -> updateUserInfo(nickName, newAvatarUrl, null, null, null) }
                host.hideLoading()
            }

            override fun onUploadFailure(clientException: ClientException?, serviceException: ServiceException?) {
                // Logs only the service error code; the client exception is not logged.
                com.orhanobut.logger.Logger.e("ErrorCode ：" + serviceException?.errorCode)
                host.showMessage("头像上传失败")
                host.hideLoading()
            }
        })
    }


    /**
     * 更新用户信息
     */
    private fun updateUserInfo(nickName: String?, avatar: String?, age: String?, sex: String?, grade: String?) {
        // Nothing is sent when nickName is null. A sex of "-1" is sent as an empty string, and the
        // other arguments are passed as given. On success it reloads the user and shows "修改成功"; on
        // error it shows the error message.
        nickName?.run {
            val sSex = if (sex == "-1") "" else sex
            addDisposable(NetRequestUtils.request(host, ddService.updateUserInfo(this, avatar, age, sSex, grade),
                Consumer<Any> {
                    loadUserBean()
                    host.showMessage("修改成功")
                },
            ErrorConsumer(host, object : CommonErrorListener() { override fun onCommonError(message: String) {host.showMessage(message)} })))
        }
    }


    /**
     * 加载最新用户信息
     */
    private fun loadUserBean() {
        // Fetches the latest user. On success it replaces the cache, rebuilds the rows and posts
        // an UpdateUserInfoEvent tagged with this class; on error it shows the message only if one
        // is given.
        addDisposable(UserManager.instance.fetchUserInfo(onSuccess = { bean ->
            userBean = bean
            refreshItems()
            EventBus.getDefault().post(UpdateUserInfoEvent(UserInfoPresenter::class.java))
        }, onError = { msg ->
            msg?.let { host.showMessage(it) }
        }))
    }


    /**
     * Returns the first item whose key equals key; a null key returns null without scanning.
     */
    private fun findConfigItemByKey(key: String?, list: MutableList<IGCUserConfigItem>?): IGCUserConfigItem? {
        key?.run {
            list?.forEach {
                if (it.key == key) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns the first item whose value equals value; a null value matches the first item with a
     * null value.
     */
    private fun findConfigItemByValue(value: String?, list: MutableList<IGCUserConfigItem>?): IGCUserConfigItem? {
        list?.forEach {
            if (it.value == value) {
                return it
            }
        }
        return null
    }

    companion object
}
