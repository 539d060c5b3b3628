/*
 * Supplies a QQLoginViewModel as a no-argument function, and each invoke call constructs a new
 * instance.
 */
package com.quarizo.comppassport.ui.login

import com.quarizo.comppassport.ui.login.viewmodel.QQLoginViewModel

object QQLoginViewModelProvider : () -> QQLoginViewModel {
    override fun invoke(): QQLoginViewModel {
        return createViewModel()
    }

    private fun createViewModel() = QQLoginViewModel()
}
