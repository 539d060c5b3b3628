/*
 * Parses each JSON string into an IGCUserBean with the shared Gson instance and passes it to the
 * optional onUser callback, storing nothing.
 */
package com.quarizo.libbase.usercenter

import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.usercenter.model.IGCUserBean
import io.reactivex.functions.Consumer

class ParseUserConsumer(private val onUser: ((IGCUserBean) -> Unit)?) : Consumer<String> {
    override fun accept(userJson: String) {
        handleUser(userJson)
    }

    fun handleUser(userJson: String) {
        // An empty string skips parsing, so the callback is not called.
        val user = if (TextUtils.isEmpty(userJson)) null else GsonHolder.gson.fromJson(userJson, IGCUserBean::class.java)
        user?.let { onUser?.invoke(user) }
    }

}
