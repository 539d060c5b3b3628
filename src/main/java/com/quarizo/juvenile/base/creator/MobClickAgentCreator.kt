/*
 * Sends session statistics to the analytics agent only when the registered environment supplies an
 * analytics key. It reads AppDelegate.getAppEnv, so this step runs after the environment is
 * registered.
 */
package com.quarizo.juvenile.base.creator

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.umeng.analytics.MobclickAgent

/**
 * Session statistics: when the environment has an analytics key, every screen's resume and pause
 * is reported to the analytics agent.
 */
class MobClickAgentCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // A null or empty key returns here before registration, so no screen is ever reported in
        // that case.
        if (AppDelegate.getAppEnv().mobClickAgentAppKey.isNullOrEmpty()) {
            return
        }
        application.registerActivityLifecycleCallbacks(SessionCallbacks)
    }

    /**
     * One stateless object serves every activity. Only resume and pause reach the agent; the other
     * lifecycle callbacks are empty bodies the interface requires.
     */
    object SessionCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            MobclickAgent.onResume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            MobclickAgent.onPause(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
