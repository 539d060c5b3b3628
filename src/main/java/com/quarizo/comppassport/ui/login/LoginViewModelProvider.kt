/*
 * Supplies a LoginViewModel as a no-argument function, and each invoke call constructs a new
 * instance.
 */
package com.quarizo.comppassport.ui.login

import com.quarizo.comppassport.ui.login.viewmodel.LoginViewModel

object LoginViewModelProvider : () -> LoginViewModel {
    override fun invoke(): LoginViewModel {
        return createViewModel()
    }

    private fun createViewModel() = LoginViewModel()
}
