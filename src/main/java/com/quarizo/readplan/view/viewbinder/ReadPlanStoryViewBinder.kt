package com.quarizo.readplan.view.viewbinder

import com.quarizo.libbase.usercenter.UserManager

// Replaces the "nickName" placeholder with the current user's nickname
internal fun filterText(oldStr: String?): String? {
    // Throws on null input because of the non-null assertion.
    return if (oldStr!!.contains("nickName")) {
        val currentUser = UserManager.instance.currentUser
        // With no current user the placeholder is replaced by an empty string.
        oldStr.replace("nickName", currentUser?.nickName ?: "")
    } else {
        oldStr
    }
}
