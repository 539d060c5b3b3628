/*
 * Carries one description string, which falls back to a fixed default text.
 */
package com.quarizo.comppassport.ui.checkout.model

data class OrderHeaderModel(val desc: String = "此字段未使用") {

}
