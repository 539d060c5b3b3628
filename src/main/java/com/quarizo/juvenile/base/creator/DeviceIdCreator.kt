/*
 * Sets up the identity SDK at app startup and stores the Android ID as its device id. If any step
 * throws, both init calls run again without setting the device id, and the stack trace is printed.
 */
package com.quarizo.juvenile.base.creator

import com.blankj.utilcode.util.DeviceUtils
import com.bun.miitmdid.core.JLibrary
import com.alvavan.lib_identity.IdentityManager
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

/**
 * 设备id初始化
 */
class DeviceIdCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        try {
            JLibrary.InitEntry(application)
            IdentityManager.getInstance().init(application)
            IdentityManager.getInstance().deviceId = DeviceUtils.getAndroidID()
        } catch (e: Exception) {
            // The fallback repeats the init so the identity manager is still initialised even when
            // reading or assigning the Android ID failed.
            JLibrary.InitEntry(application)
            IdentityManager.getInstance().init(application)
            e.printStackTrace()
        }
    }

}
