/*
 * Registers a lifecycle listener on the application that forwards only resume events to the given
 * lambda. Every other callback does nothing.
 */
package com.quarizo.libtrace

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleHelper {

    companion object {

        /**
         * Each call adds another listener, so registering twice runs the lambda twice per resume.
         */
        fun register(
                application: Application,
                resume: (Activity) -> Unit
        ) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    resume(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            })
        }
    }
}
