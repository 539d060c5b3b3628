// Stand-in for Anko's sdk25 coroutines listeners (org.jetbrains.anko, not served): the handler runs
// directly on the main thread when the view is clicked.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
