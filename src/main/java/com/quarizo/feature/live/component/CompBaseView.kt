/*
 * Base class for live-room modules: each subclass supplies a layout id, which the constructor
 * inflates through a wrapped LayoutInflater and adds as the only child of this FrameLayout. After
 * construction, setLiveRoom stores the room and then runs initView and initData in that order, so
 * both hooks can read mIGCLive. Rx subscriptions handed to addDispose share one
 * CompositeDisposable, which destroy() disposes when the view is detached from its window. Each
 * method first asks PatchProxy and skips its body if the call is reported as supported.
 */
package com.quarizo.feature.live.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quarizo.snddlive.IGCLive
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 模块试图封装
 */

abstract class CompBaseView : FrameLayout {

    var mIGCLive: IGCLive? = null

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so subscriptions
     * added after detachment do not stay alive.
     */
    val disposableGroup = CompositeDisposable()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    lateinit var mContext: Context
    lateinit var inflateLayout: LayoutInflater
    var view: View? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        inflateLayout = AutoPointInflater.wrap(LayoutInflater.from(context))
        // getLayoutId() runs during the superclass constructor, so a subclass must return the id
        // without reading its own fields, which are not yet initialized.
        view = inflateLayout.inflate(getLayoutId(), null, false)
        addView(view)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Extension form, so a subscription chain can end in .addDispose() to be tracked by
     * disposableGroup.
     */
    fun Disposable.addDispose() {
        if (PatchProxy.proxy(arrayOf<Any>(this), this@CompBaseView, changeQuickRedirect, false, 4973, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
            return
        }
        disposableGroup.add(this)
    }

    /** Same as [Disposable.addDispose], called with the subscription as argument. */
    @JvmName("addDisposeOf")
    fun addDispose(dispose: Disposable) {
        disposableGroup.add(dispose)
    }

    /**
     * CompositeDisposable.remove also disposes the subscription it removes; a subscription that is
     * not in the group is left untouched.
     */
    fun remove(dispose: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any>(dispose), this, changeQuickRedirect, false, 4974, arrayOf<Class<*>>(Disposable::class.java), Void.TYPE).isSupported) {
            return
        }
        disposableGroup.remove(dispose)
    }

    private fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4975, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        disposableGroup.dispose()
    }

    fun setLiveRoom(igcLive: IGCLive?) {
        if (PatchProxy.proxy(arrayOf<Any?>(igcLive), this, changeQuickRedirect, false, 4976, arrayOf<Class<*>>(IGCLive::class.java), Void.TYPE).isSupported) {
            return
        }
        mIGCLive = igcLive
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
    abstract fun getLayoutId(): Int

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4977, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        destroy()//销毁时解除注册，避免内存泄露
    }
}
