/*
 * Base activity for live screens. onCreate sets window flags, discards any saved fragment state,
 * installs the subclass's layoutId, then calls hideToolbar, initStatusTransparent and
 * setSwipeBackEnable(false). Each fragment helper opens one transaction on supportFragmentManager
 * and commits it at once. A touch that no view consumes while something has focus hides the soft
 * keyboard. subToForever ties a LiveData observer to this activity's destruction.
 */
package com.quarizo.feature.live

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity

abstract class LiveBaseActivity : LiveDataBaseActivity() {
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Removing the support library's fragment key before super.onCreate reads the bundle means
        // no fragments are restored after recreation, so subclasses always start with empty
        // containers.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before setContentView, so the layout is inflated with
        // AdaptScreenUtils adaptation closed on these resources.
        AdaptScreenUtils.closeAdapt(resources)
        setContentView(layoutId)
        hideToolbar()
        initStatusTransparent(0, null)
        setSwipeBackEnable(false)
    }

    /**
     * With a null tag the fragment is added untagged and cannot be found later by
     * findFragmentByTag. commitAllowingStateLoss does not throw after onSaveInstanceState, but
     * such a change may be lost if the activity is recreated.
     */
    private fun addFragmentWithTag(layoutId: Int, fragment: Fragment, isNotAnimation: Boolean, tag: String?) {
        val ft = supportFragmentManager.beginTransaction()
        if (null == tag) {
            ft.add(layoutId, fragment)
        } else {
            ft.add(layoutId, fragment, tag)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * 正常添加fragment
     */
    private fun addFragmentInternal(layoutId: Int, fragment: Fragment, isNotAnimation: Boolean) {
        addFragmentWithTag(layoutId, fragment, isNotAnimation, null)
    }

    /**
     * 正常添加fragment
     */
    fun addFragment(layoutId: Int, fragment: Fragment, tag: String) {
        addFragmentWithTag(layoutId, fragment, false, tag)
    }

    /**
     * 正常添加fragment
     */
    fun addFragment(layoutId: Int, fragment: Fragment) {
        addFragmentInternal(layoutId, fragment, false)
    }

    fun removeFragment(fragment: Fragment?) {
        // A null fragment is ignored, so callers can pass a reference that was never set.
        if (null == fragment) return
        val ft = supportFragmentManager.beginTransaction()
        ft.remove(fragment)
        ft.commitAllowingStateLoss()
    }

    fun hideFragment(fragment: Fragment) {
        // A fragment that is not added is left alone rather than put into a transaction.
        if (!fragment.isAdded) return
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
    }

    fun replaceFragment(layoutId: Int, fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        // replace first removes every fragment currently added to that container.
        ft.replace(layoutId, fragment)
        ft.commitAllowingStateLoss()
    }

    fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.show(fragment)
        ft.commitAllowingStateLoss()
    }

    fun switchFragment(from: Fragment, to: Fragment, layoutId: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        //获取一个Fragment的事务，对Fragment进行add,replace,remove等操作，这样就能够实现Fragment之间的切换了
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        //如果要切换到的目标Fragment没有被添加过，那么应该先隐藏当前的Fragment，然后添加目标Fragment
        if (!to.isAdded) {
            // Unlike the helpers above this uses commit(), so it must run before the activity's
            // state is saved or the transaction throws IllegalStateException.
            fragmentTransaction.hide(from).add(layoutId, to).commit()
        } else {//如果目标Fragment已经被添加过，就不用再添加了，只需要隐藏当前Fragment，显示目标Fragment
            fragmentTransaction.hide(from).show(to).commit()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only sees touches that no view consumed. When a view has focus the
        // keyboard is hidden and its result is returned, and super is not called.
        if (currentFocus != null) {
            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            return imm.hideSoftInputFromWindow((currentFocus!!).windowToken, 0)
        }
        return super.onTouchEvent(event)
    }


    /**
     * observeForever has no lifecycle owner, so updates arrive while the activity is stopped too;
     * the observer is removed when the activity is destroyed.
     */
    fun <T> LiveData<T>.subToForever(block: (T) -> Unit){
        // Wrapping block in LiveCallbackObserver keeps null values from ever reaching it.
        val observer = LiveCallbackObserver(block)
        observeForever(observer)
        // Captured because inside the anonymous object below, this refers to the
        // LifecycleObserver.
        val liveData = this
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                liveData.removeObserver(observer)
            }
        })
    }
}
