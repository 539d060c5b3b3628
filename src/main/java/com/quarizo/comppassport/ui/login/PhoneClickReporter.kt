/*
 * Works as a View click handler that sends a phone-number-input click event through Reporter
 * whenever it is invoked.
 */
package com.quarizo.comppassport.ui.login

import android.view.View
import com.quarizo.libbase.statistics.report.sensors.ClickPhoneNumberInput
import com.alvavan.reporter.Reporter

/** 点击手机号输入框时上报 */
object PhoneClickReporter : (View) -> Unit {


    override fun invoke(view: View) {
        reportClick(view)
    }

    private fun reportClick(view: View) {
        // Each click creates a reporter for the ClickPhoneNumberInput event and passes it a fixed
        // page-name string.
        Reporter.create(ClickPhoneNumberInput::class.java).report("注册/登录页")
    }
}
