/*
 * Declares a callback interface with one method, taking no arguments and returning nothing.
 */
package com.quarizo.libbase.usercenter

interface OnUserLogoutListener {
    fun onLogout()
}
