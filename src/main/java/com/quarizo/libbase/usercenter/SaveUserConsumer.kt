/*
 * Persists each user JSON string in UserManager's user store, then parses it into an IGCUserBean
 * and passes it to the optional onUser callback.
 */
package com.quarizo.libbase.usercenter

import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.usercenter.model.IGCUserBean
import io.reactivex.functions.Consumer

class SaveUserConsumer(private val onUser: ((IGCUserBean) -> Unit)?) : Consumer<String> {
    override fun accept(userJson: String) {
        handleUser(userJson)
    }

    fun handleUser(userJson: String) {
        // Runs before the empty check, so empty strings are stored too.
        UserManager.instance.userStore.saveUser(userJson)
        val user = if (TextUtils.isEmpty(userJson)) null else GsonHolder.gson.fromJson(userJson, IGCUserBean::class.java)
        user?.let { onUser?.invoke(user) }
    }

}
