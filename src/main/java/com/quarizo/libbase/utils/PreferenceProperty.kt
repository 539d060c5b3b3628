/*
 * Implements a Kotlin property delegate that keeps one value in a named SharedPreferences file
 * under a fixed key. getValue and setValue choose the storage call from the runtime type of the
 * default or of the written value: String, Float, Boolean, Int and Long use the matching
 * preference methods, and any other type is stored as Gson JSON and read back into clazz. The
 * companion holds the Application given to init, which must run before any read or write, and a
 * 16-entry LruCache of SharedPreferences keyed by file name. Every method first calls
 * PatchProxy.proxy and, when it reports isSupported, uses its result instead of running its own
 * body.
 */
package com.quarizo.libbase.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KProperty

/**
 * 可支持序列化复杂类型的Preference操作
 *
 * @param clazz 对象模型实体类，只在非基本类型时使用clazz
 */
class PreferenceProperty<T : Any?>(private val prefName: String, val key: String, private val defaultValue: T, private val clazz: Class<T>?) {

    /**
     * clazz is always null here, so any default outside the five supported types is rejected, and
     * that includes a null default.
     */
    constructor(prefName: String, key: String, defaultValue: T) : this(prefName, key, defaultValue, null) {
        if (clazz == null && defaultValue !is String && defaultValue !is Float && defaultValue !is Boolean && defaultValue !is Int && defaultValue !is Long) {
            throw IllegalArgumentException("非基本类型必须传递clazz参数")
        }
    }

    /**
     * Runs getterFunc, and if the stored entry has another type, such as an Int saved under a key
     * now read as a String, it deletes the entry with a synchronous commit and returns
     * defaultValue, so the next read starts clean.
     */
    private fun readValue(preferences: SharedPreferences, getterFunc: (SharedPreferences) -> T): T {
        val hookChecker = PatchProxy.proxy(arrayOf<Any>(preferences, getterFunc), this, changeQuickRedirect, false, 10698, arrayOf<Class<*>>(SharedPreferences::class.java, Function1::class.java), Any::class.java)
        return if (hookChecker.isSupported) hookChecker.result as T else try {
            getterFunc(preferences)
        } catch (ex: ClassCastException) {
            //类型不匹配，删除已存储的值
            preferences.edit().remove(key).commit()
            defaultValue
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val hookChecker = PatchProxy.proxy(arrayOf(thisRef, property), this, changeQuickRedirect, false, 10699, arrayOf<Class<*>>(Any::class.java, KProperty::class.java), Any::class.java)
        if (hookChecker.isSupported) {
            return hookChecker.result as T
        }
        val preferences: SharedPreferences = obtainPreferences(prefName) ?: return defaultValue
        // The branch follows the runtime type of defaultValue, not the declared T, so a Long
        // default always reads with getLong.
        val result = when (defaultValue) {
            is String -> readValue(preferences) { it.getString(key, defaultValue as String) as T }
            is Float -> readValue(preferences) { it.getFloat(key, defaultValue.toFloat()) as T }
            is Boolean -> readValue(preferences) { it.getBoolean(key, defaultValue) as T }
            is Int -> readValue(preferences) { it.getInt(key, defaultValue.toInt()) as T }
            is Long -> readValue(preferences) { it.getLong(key, defaultValue.toLong()) as T }
            else -> {
                // Reached through the primary constructor with a non-primitive default; without
                // clazz, Gson has no target type.
                if (clazz == null) {
                    throw IllegalArgumentException("非基本类型需要传递clazz参数")
                }
                var jsonString: String?
                try {
                    // A missing key returns defaultValue at once without calling Gson.
                    jsonString = preferences.getString(key, null) ?: return defaultValue
                } catch (ex: ClassCastException) {
                    //类型不匹配，删除已存储的值
                    preferences.edit().remove(key).commit()
                    // After a mismatched entry is removed, "{}" is parsed, giving a clazz instance
                    // that Gson builds with no fields set, or defaultValue if that parse fails.
                    jsonString = "{}"
                }
                // Malformed JSON or JSON that does not fit clazz falls back to defaultValue, and
                // the stored string stays in place.
                try {
                    gson.fromJson(jsonString, clazz)
                } catch (ex: Exception) {
                    defaultValue
                }
            }
        }
        return (result as T)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val hookChecker = PatchProxy.proxy(arrayOf(thisRef, property, value), this, changeQuickRedirect, false, 10700, arrayOf<Class<*>>(Any::class.java, KProperty::class.java, Any::class.java), Void.TYPE)
        if (hookChecker.isSupported) {
            return
        }
        // Assigning null removes the key, so the next getValue returns defaultValue.
        if (value == null) {
            obtainPreferences(prefName)?.edit()?.remove(key)?.commit()
            return
        }
        val preferences = obtainPreferences(prefName) ?: return
        // Dispatch mirrors getValue but uses the value's own type, so writing an Int where the
        // default is a Long stores an int that readValue will later delete as a mismatch.
        when (value) {
            is String -> {
                preferences.edit().putString(key, value as String?).commit()
            }
            is Float -> {
                preferences.edit().putFloat(key, value as Float).commit()
            }
            is Boolean -> {
                preferences.edit().putBoolean(key, value as Boolean).commit()
            }
            is Int -> {
                preferences.edit().putInt(key, value as Int).commit()
            }
            is Long -> {
                preferences.edit().putLong(key, value as Long).commit()
            }
            else -> {
                // Non-primitive values become a JSON string, the form that getValue's else branch
                // reads back.
                val json = gson.toJson(value)
                preferences.edit().putString(key, json).commit()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Backed by sApplication, and obtainPreferences throws until this is non-null.
         */
        var application: Application?
            get() {
                val hookChecker = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10701, arrayOfNulls<Class<*>>(0), Application::class.java)
                return if (hookChecker.isSupported) {
                    hookChecker.result as Application?
                } else sApplication
            }
            set(value) {
                val hookChecker = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10702, arrayOf<Class<*>>(Application::class.java), Void.TYPE)
                if (hookChecker.isSupported) {
                    return
                }
                sApplication = value
            }
        /**
         * Shared by every delegate instance, so each preference file is opened once and then
         * reused from here.
         */
        val cache: LruCache<String, SharedPreferences>
            get() {
                val hookChecker = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10703, arrayOfNulls<Class<*>>(0), LruCache::class.java)
                return if (hookChecker.isSupported) {
                    hookChecker.result as LruCache<String, SharedPreferences>
                } else sCache
            }
        private var sApplication: Application? = null

        /**
         * lru的缓存list用于增加查询存储的效率
         */
        private val sCache = LruCache<String, SharedPreferences>(16)

        private val gson = Gson()
        /**
         * Returns the cached SharedPreferences for prefName, or opens it in MODE_PRIVATE and
         * caches it; with 16 slots, a 17th distinct file evicts the least recently used one, which
         * is simply reopened on its next access.
         */
        private fun obtainPreferences(prefName: String): SharedPreferences? {
            val hookChecker = PatchProxy.proxy(arrayOf<Any>(prefName), this, changeQuickRedirect, false, 10705, arrayOf<Class<*>>(String::class.java), SharedPreferences::class.java)
            if (hookChecker.isSupported) {
                return hookChecker.result as SharedPreferences?
            }
            return if (application == null) {
                throw IllegalArgumentException("使用KTSP必须在Application中初始化")
            } else {
                cache[prefName]
                        ?: application?.getSharedPreferences(prefName, Context.MODE_PRIVATE)?.apply {
                            cache.put(prefName, this)
                        }
            }
        }

        /**
         * 初始化，必须
         *
         * @param application application
         */
        fun init(application: Application) {
            val hookChecker = PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 10707, arrayOf<Class<*>>(Application::class.java), Void.TYPE)
            if (hookChecker.isSupported) {
                return
            }
            // The Companion qualifier is needed because the parameter has the same name as the
            // property.
            Companion.application = application
        }
    }
}
