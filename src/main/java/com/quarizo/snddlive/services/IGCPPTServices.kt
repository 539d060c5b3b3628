package com.quarizo.snddlive.services

import android.content.Context
import com.quarizo.snddlive.adapter.ppt.PptAdapter
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.view.IGCPPTView
import io.reactivex.Flowable

/**
 * The room's PPT service: creates the PPT views and forwards the PPT signals (page, slide,
 * document, assets, reset, active state) to every view through [PptAdapter].
 */
class IGCPPTServices(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {

    private val adapter = PptAdapter()

    /** Current page ("page<->animation"); setting it turns the views to that page. */
    var currentPage: String? = null
        set(value) {
            // The field is stored before the adapter call. Setting the same page again sends it
            // again.
            field = value
            adapter.requestPageAndAnim(value)
        }

    /** Title of the current page, kept for the screens that show it. */
    var pageTitle: String? = null

    /** Whiteboard content of the current page; null clears the whiteboard. */
    var pptUrl: String? = null
        set(value) {
            field = value
            // Null clears the whiteboard, and any string draws it.
            if (value == null) adapter.resetWhite(null) else adapter.drawWhite(value)
        }

    /** A slide script (answer card etc.) started in the page. */
    var slide: String? = null
        set(value) {
            field = value
            // Every assignment starts a script, null included.
            adapter.startJs(value)
        }

    /** A document script; "{\"type\":-1}" ends the running one. */
    var documentUrl: String? = null
        set(value) {
            field = value
            // Only the exact close string ends a script. Any other value, null included, is
            // started.
            if (CLOSE_DOCUMENT == value) adapter.endJs(value) else adapter.startJs(value)
        }

    /** Whether the room is in the foreground; the page pauses its media when not. */
    var pptVisible: Boolean = true
        set(value) {
            field = value
            // Every set reaches the adapter, even when the value is unchanged.
            adapter.setActive(value)
        }

    override fun init() {
        adapter.bindLiveContext(liveContext)
    }

    fun createPptView(context: Context): IGCPPTView? = adapter.createView(context)

    /** Shows another PPT package: the outer web page and the PPT inside it. */
    fun loadPpt(webView: String?, ppt: String?) {
        // If either half is missing, the switch is skipped with no error.
        if (webView != null && ppt != null) {
            adapter.switchAssets(webView, ppt)
        }
    }

    fun reset() {
        adapter.resetPpt()
    }

    /** Clicks on the PPT area (of the latest view); empty when no view was created. */
    fun observePptUrl(): Flowable<String> =
        adapter.getClickProcess()?.map { it ?: "" } ?: Flowable.empty()

    companion object {
        const val CLOSE_DOCUMENT = "{\"type\":-1}"
    }
}
