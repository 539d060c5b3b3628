/*
 * Shows a loading screen that closes itself once a LoadingFinishEvent is posted on the default
 * EventBus. The activity registers with the bus in onCreate, before its layout is set, and
 * unregisters in onDestroy, so it only receives events while it exists. Each method first asks
 * PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.quarizo.feature.live.common

import android.app.Activity
import android.os.Bundle
import com.quarizo.feature.live.R
import com.quarizo.libbase.event.LoadingFinishEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoadingActivity : Activity() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 4966, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_snddlive_activity_loading)

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish() runs there whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnLoadingFinish(event: LoadingFinishEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 4967, arrayOf(LoadingFinishEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4968, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
