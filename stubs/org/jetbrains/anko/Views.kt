// Stand-in for Anko (org.jetbrains.anko, not served): the view property helpers the app uses.
package org.jetbrains.anko

import android.widget.TextView

/** Text colour of a TextView as an ARGB int (write-mostly, like Anko's). */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorResource(colorId: Int) = setTextColor(context.resources.getColor(colorId, context.theme))
