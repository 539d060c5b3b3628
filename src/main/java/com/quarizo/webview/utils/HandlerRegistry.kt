/*
 * Builds the JS bridge's name-to-handler table: the fixed set of fourteen handlers is created and
 * indexed by the name each reports through getKey, which is the name a page's call carries in
 * WebBean.name.
 */
package com.quarizo.webview.utils

import com.quarizo.juvenile.business.h5.view.handler.CheckDeviceAuthHandler
import com.quarizo.juvenile.business.h5.view.handler.CheckMusicStateHandler
import com.quarizo.juvenile.business.h5.view.handler.DeviceInfoHandler
import com.quarizo.juvenile.business.h5.view.handler.DoRequestHandler
import com.quarizo.juvenile.business.h5.view.handler.MiniProgramHandler
import com.quarizo.juvenile.business.h5.view.handler.MusicControlJsHandler
import com.quarizo.juvenile.business.h5.view.handler.NavigationJsHandler
import com.quarizo.juvenile.business.h5.view.handler.NewbieJsHandler
import com.quarizo.juvenile.business.h5.view.handler.SetPageTitleJsHandler
import com.quarizo.juvenile.business.h5.view.handler.ShowImagesJsHandler
import com.quarizo.juvenile.business.h5.view.handler.SysSettingJsHandler
import com.quarizo.juvenile.business.h5.view.handler.WeChatPayHandler
import com.quarizo.juvenile.business.h5.view.handler.WebScreenshotJsHandler
import com.quarizo.juvenile.business.h5.view.handler.WebShareJsHandler
import com.quarizo.webview.viewmodel.AbsJsHandler

/**
 * The JS handlers every web view of the app offers its pages, keyed by the name the page calls
 * them by. Each call gives new handler instances, so every web view has its own.
 */
class HandlerRegistry {

    /**
     * Returns a HashMap the caller owns and may change; because it is built afresh on each call,
     * no table or handler is shared between callers.
     */
    fun getHandlers(): HashMap<String, AbsJsHandler> {
        // The order of this list matters only when two handlers report the same key.
        val handlers = listOf(
                MusicControlJsHandler(),
                DoRequestHandler(),
                NavigationJsHandler(),
                NewbieJsHandler(),
                SetPageTitleJsHandler(),
                ShowImagesJsHandler(),
                WebShareJsHandler(),
                CheckMusicStateHandler(),
                DeviceInfoHandler(),
                WeChatPayHandler(),
                WebScreenshotJsHandler(),
                CheckDeviceAuthHandler(),
                SysSettingJsHandler(),
                MiniProgramHandler()
        )
        val map = HashMap<String, AbsJsHandler>()
        // A later entry overwrites an earlier one with the same key, so of two handlers reporting
        // one name only the one listed later stays reachable.
        handlers.forEach { map[it.getKey()] = it }
        return map
    }
}
