package com.quarizo.livepanel.ui.watchlive.activity

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.WindowManager
import com.quarizo.libbase.baseui.BaseActivity

/**
 * Base of the BaiJia live room screens (the room and its playback): a page that keeps the screen
 * on and hosts its panels (chat, PPT, dialogs) as fragments added into its containers.
 */
abstract class LiveRoomBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on while a class is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The class has no toolbar over it; its panels take the whole window.
        hideToolbar()
    }

    /** The class fills the screen: no mini bar is laid over it. */
    override fun showMiniBar(): Boolean {
        return false
    }

    /**
     * Adds [fragment] into the container [layoutId] under [tag] (untagged when null).
     * isNotAnimation is taken for the callers' form; no transition is played either way.
     */
    fun addFragment(layoutId: Int, fragment: Fragment, isNotAnimation: Boolean, tag: String?) {
        val ft = supportFragmentManager.beginTransaction()
        if (tag == null) {
            ft.add(layoutId, fragment)
        } else {
            ft.add(layoutId, fragment, tag)
        }
        // Committed even after the state is saved, so adding a panel while the page is in the
        // background does not throw. Such a change may be lost if the page is recreated.
        ft.commitAllowingStateLoss()
    }

    /**
     * Adds the fragment untagged.
     */
    fun addFragment(layoutId: Int, fragment: Fragment) {
        addFragment(layoutId, fragment, false, null)
    }

    /** A null or already removed fragment is a no-op. */
    fun removeFragment(fragment: Fragment?) {
        // A fragment with no manager is not attached, so there is nothing to remove.
        if (fragment == null || fragment.fragmentManager == null) return
        val ft = supportFragmentManager.beginTransaction()
        ft.remove(fragment)
        ft.commitAllowingStateLoss()
    }

    /**
     * Shows a dialog fragment even after the state is saved (a failure may arrive while the page
     * is in the background); a dialog already added is left as it is.
     */
    fun showDialogFragmentForce(dialogFragment: DialogFragment) {
        if (dialogFragment.isAdded) return
        val ft = supportFragmentManager.beginTransaction()
        // Tagged by its class name, so each dialog type can be found again by that tag.
        ft.add(dialogFragment, dialogFragment.javaClass.name)
        ft.commitAllowingStateLoss()
    }
}
