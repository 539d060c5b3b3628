/*
 * Supplies a WXLoginViewModel as a no-argument function, and each invoke call constructs a new
 * instance.
 */
package com.quarizo.comppassport.ui.login

import com.quarizo.comppassport.ui.login.viewmodel.WXLoginViewModel

object WXLoginViewModelProvider : () -> WXLoginViewModel {
    override fun invoke(): WXLoginViewModel {
        return createViewModel()
    }

    private fun createViewModel() = WXLoginViewModel()
}
