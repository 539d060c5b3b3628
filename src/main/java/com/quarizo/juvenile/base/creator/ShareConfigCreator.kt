package com.quarizo.juvenile.base.creator

import com.quarizo.juvenile.wxapi.WxEntryLauncher
import com.quarizo.libbase.utils.image.ShareImageLoader
import com.quarizo.libdata.manager.ManagerRegistry
import com.drasazo.creator.AbsCreator
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppDelegate
import com.luojilab.share.util.AppContextHolder
import com.luojilab.share.util.ShareLogger
import com.luojilab.share.core.ShareConfig

class ShareConfigCreator : AbsCreator() {

    /**
     * Gives the share module the application context (the downloads and complive read it too),
     * copies platform app ids from the environment and wires the share callbacks and image loader
     * into the shared ShareConfig.
     */
    override fun init(absIGCApplication: AbsIGCApplication) {
        AppContextHolder.setAppContext(absIGCApplication)
        ShareConfig.wxAppId = AppDelegate.getAppEnv().shareKeyWeiXinAppId
        ShareConfig.sinaAppId  = AppDelegate.getAppEnv().shareKeySinaAppId
        ShareConfig.qqAppId  = AppDelegate.getAppEnv().shareKeyQQAppId
        // Reads the cached text at init time, so it reflects the last committed config, not a
        // fetch still in flight.
        ShareConfig.weiboShareText  = ManagerRegistry.getConfigCache(absIGCApplication).weiBoToText
        ShareConfig.getInstance().setImageLoader(ShareImageLoader(absIGCApplication))
        // Share logs follow the build: on in development builds, off otherwise.
        ShareLogger.enabled = AppDelegate.isDebug()

        ShareConfig.getInstance().setShareListener(com.quarizo.libbase.share.ShareListenerAdapter())
        ShareConfig.getInstance().setShareClickListener(com.quarizo.libbase.share.ShareClickReporter())
        ShareConfig.getInstance().setShareWeChatEntryLauncher(WxEntryLauncher(absIGCApplication))
    }

    override fun getEndLog(): String = "init ShareConfigCreator end."
}
