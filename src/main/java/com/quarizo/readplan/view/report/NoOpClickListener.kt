package com.quarizo.readplan.view.report

import android.view.View

/**
 * Stateless shared listener used where a click handler is required but a tap should do nothing.
 */
object NoOpClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        //nothing here
    }
}
