/*
 * Signs the user out locally and resets per-user state. logout first opens the login route, then
 * clears two preference values and deletes audio, video, live video, router product and hot
 * activity records through Realm transactions. It posts the player reset, mini bar hiding and a
 * LoginEvent to the main handler, clears page tracking, and deletes files in an audio folder on
 * external storage. Last, it notifies each registered OnUserLogoutListener in insertion order.
 * Called on the main thread, the posted block runs only after logout returns, so listeners hear of
 * the logout before it.
 */
package com.quarizo.libbase.usercenter.manager

import android.app.Application
import android.os.Environment
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.DDLiveVideoEntity
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.core.models.RouterProductEntity
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.OnUserLogoutListener
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import com.quarizo.libbase.utils.startup.StartupDialogManager
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libdata.manager.AppConfigStore
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.autopoint.nlog.PageTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.realm.Realm
import io.realm.RealmResults
import org.greenrobot.eventbus.EventBus
import java.io.File

class LogoutManager(val app: Application) {
    /**
     * LinkedHashSet keeps each listener once and notifies them in the order they were added.
     */
    private val logoutListeners: MutableSet<OnUserLogoutListener> = LinkedHashSet()

    fun logout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10532, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Navigation is requested before any cleanup, so the login screen is opened while the data
        // below is still being cleared.
        RouterHelper.openRoute(app, "juvenile.dedao.passport", "/passport/v2/login") //马上回到登录界面

        //重置一些数据
        PreferenceStore(app, "dd.juvenile.config").putString("key_skills_used", "")

        PreferenceStore(app, "dd.juvenile.comment").putString("key_comment_last_one", "")

        //清除一些数据库记录
        RealmQueries.execute(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                if (PatchProxy.proxy(arrayOf<Any>(realm), this, changeQuickRedirect, false, 10533, arrayOf<Class<*>>(Realm::class.java), Void.TYPE).isSupported) {
                    return
                }

                PreferenceStore(app, "dd.juvenile.audio.speed").commit()

                val audioResults2 = realm.where(AudioEntity::class.java)
                    .findAll()
                if (audioResults2 != null) {
                    audioResults2.deleteAllFromRealm()
                }

                val ddVideoEntityRealmResults = realm.where(DDVideoEntity::class.java)
                    .findAll()
                if (ddVideoEntityRealmResults != null) {
                    ddVideoEntityRealmResults.deleteAllFromRealm()
                }

                val ddLiveVideoEntityRealmQuery: RealmResults<DDLiveVideoEntity> = realm.where(DDLiveVideoEntity::class.java)
                    .findAll()
                if (ddLiveVideoEntityRealmQuery != null) {
                    ddLiveVideoEntityRealmQuery.deleteAllFromRealm()
                }
                val routerProductEntityRealmQuery = realm.where(RouterProductEntity::class.java)
                    .findAll()
                if (routerProductEntityRealmQuery != null) {
                    routerProductEntityRealmQuery.deleteAllFromRealm()
                }
            }
        })

        //其他变量重置
        AppDelegate.getMainHandler().post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10534, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }

                AudioPlayerManager.getInstance().reset(app)

                MiniBarManager.getInstance().hideMiniBar()

                EventBus.getDefault().post(LoginEvent(app.javaClass, 2))
            }
        })

        PageTracker.getInstance().clear()
        // Auto point tracking is set back to the app-level value read from AppConfigStore.
        AutoPointHelper2.setAutoPointEnabled(AppConfigStore(app).isAutoPointEnabled())
        StartupDialogManager.audioEntity = null

        // HotActivityClearer is a stateless object, so the same transaction instance is reused on
        // every logout.
        RealmQueries.execute(HotActivityClearer)
        try {
            // Runs only when external storage is mounted, and deletes plain files directly inside
            // sndd/audio, leaving subfolders alone. If listFiles returns null, filter throws, and
            // the catch below swallows it, so the listeners still run; failed deletes are ignored.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                val sdCardDir = Environment.getExternalStorageDirectory()
                val sdPath = sdCardDir.absolutePath + "/sndd/audio/"
                val sPath = File(sdPath)
                if (sPath.exists()) {
                    val list = sPath.listFiles()
                    val arrayList = list.filter { it.isFile }
                    arrayList.forEach { t ->
                        t.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Listeners run last, after the clearing above has been started; an exception from one
        // stops the rest and leaves logout.
        for (logoutListener in logoutListeners) {
            logoutListener.onLogout()
        }
    }

    /**
     * Deletes every HotActivityDBBean record; as a separate class it carries its own
     * changeQuickRedirect field.
     */
    private object HotActivityClearer : Realm.Transaction {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun execute(realm: Realm) {
            if (PatchProxy.proxy(arrayOf<Any>(realm), this, changeQuickRedirect, false, 10535, arrayOf<Class<*>>(Realm::class.java), Void.TYPE).isSupported) {
                return
            }

            realm.where(HotActivityDBBean::class.java).findAll().deleteAllFromRealm()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
