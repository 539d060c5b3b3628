/*
 * Holds the case-sensitive string names that identify messages passed between the web page and
 * native code. Each handler shown returns one of these from getKey and compares it with the
 * incoming WebBean name before acting, and checkMusicStateCallBackKey names a reply that native
 * code sends back to the page.
 */
package com.quarizo.juvenile.business.h5.view

/**
 * 和native交互的接口名
 */
object JsHandlerNames {
    //媒体控制器
    val mediaControlKey = "mediaControl"

    //发送请求
    val doRequestKey = "doRequest"

    //toast
    val showToastKey = "showToast"

    //导航到
    val navigateToKey = "navigateTo"

    //通知
    val notifyKey = "notify"

    //设置页面标题
    val setPageTitleKey = "setPageTitle"

    //图片浏览器
    val showImagesBrowserKey = "showImagesBrowser"

    //分享
    val webShareKey = "webShare"

    //查询当前音频播放状态
    val checkMusicStateKey = "checkMusicState"

    //获取用户信息
    val userInfoKey = "getUserInfo"

    //微信支付
    val wxPayKey = "wXPay"

    //截图
    val screenShotKey = "screenShot"

    // 系统权限校验
    val checkDeviceAuthKey = "checkDeviceAuth"

    //打开手机系统设置
    val openSysSettingKey = "openSysSetting"

    val shareModelAlertKey = "shareModelAlert"

    //小程序跳转
    val goToMiniProgramKey = "goToMiniProgram"

    //音频播放状态回调
    val checkMusicStateCallBackKey = "checkMusicStateCallBack"

    //登录
    val doLoginKey  = "doLogin"

    //页面恢复
    val onPageResumeKey = "onPageResume"

    //微信小程序分享
    private val shareMiniProgramKey = "shareMiniProgram"
}
