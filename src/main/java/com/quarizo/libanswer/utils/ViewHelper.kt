/*
 * Chainable view lookups from a fixed root: findView stores the match in currentView, and setText
 * writes only when currentView is a TextView and does nothing otherwise.
 */
package com.quarizo.libanswer.utils

import android.view.View
import android.widget.TextView

open class ViewHelper(contentView: View) {
    var rootView: View = contentView
        private set
    var currentView: View? = null

    open fun findView(id: Int): ViewHelper {
        currentView = rootView.findViewById<View>(id)
        return this
    }

    fun setText(sequence: CharSequence): ViewHelper {
        if (currentView is TextView) {
            (currentView as TextView).text = sequence
        }
        return this
    }

    companion object
}
