/*
 * A singleton that, once created, hears about every resumed activity through LifecycleHelper. An
 * activity annotated with TraceIgnore that has both fragment names and router params configures
 * FragmentTraceRegistry and is not reported. Any other activity goes to the activity callback with
 * a null fragment. The same callback is handed to the registry for fragment reports.
 */
package com.quarizo.libtrace

import android.app.Activity
import android.app.Application
import android.support.annotation.Keep
import android.support.v4.app.Fragment

import com.quarizo.libtrace.annotation.TraceIgnore

class IGCPageActivityTrace private constructor(application: Application) {

    companion object {
        @Volatile
        private var instance: IGCPageActivityTrace? = null

        fun getInstance(application: Application): IGCPageActivityTrace {
            // This is double-checked locking, so only the first application passed creates the
            // instance and registers the listener.
            return instance ?: synchronized(this) {
                instance ?: IGCPageActivityTrace(application).also {
                    instance = it
                }
            }
        }
    }

    init {
        LifecycleHelper.register(application) {
            activityResume(it)
        }
    }

    /**
     * 需要额外回传 activity Fragment
     */
    private var activityCallback: ((activity: Activity?, fragment: Fragment?) -> Unit)? = null

    fun setActivityCallback(callback: (((activity: Activity?, fragment: Fragment?) -> Unit)?)) {
        activityCallback = callback
        // A null callback clears only this copy, and the registry keeps its previous callback.
        activityCallback?.let {
            FragmentTraceRegistry.setFragmentCallback(it)
        }
    }

    @Keep
    private fun activityResume(activity: Activity?) {
        activity?.let {
            try {
                val traceIgnoreAnno = activity.javaClass.getAnnotation(TraceIgnore::class.java)
                if (traceIgnoreAnno != null && traceIgnoreAnno.fragments.isNotEmpty() && traceIgnoreAnno.routerParams.isNotEmpty()) {
                    // 如果配置直接取配置的fragment 和参数
                    FragmentTraceRegistry.getFragmentNames().clear()
                    // Names are replaced, while router params are appended and so build up over
                    // repeated resumes.
                    FragmentTraceRegistry.getFragmentNames().addAll(traceIgnoreAnno.fragments.toList())
                    FragmentTraceRegistry.getRouterParams().addAll(traceIgnoreAnno.routerParams.toList())
                } else {
                    // Activity已经启动成功，顿时调用回调
                    invokeCallback(activity)
                }
            } catch (e: Exception) {
                // The exception is printed, so a failing activity is skipped without reaching the
                // callback.
                e.printStackTrace()
            }
        }
    }

    /**
     * 执行回调
     */
    private fun invokeCallback(activity: Activity) {
        activityCallback?.let {
            it(activity, null)
        }
    }
}
