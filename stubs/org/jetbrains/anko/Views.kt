// Stand-in for Anko (org.jetbrains.anko, not served): the view property helpers the app uses.
package org.jetbrains.anko

import android.widget.TextView

/** Text colour of a TextView as an ARGB int (write-mostly, like Anko's). */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets the text colour from a colour resource (JVM name apart from the textColorResource setter). */
@JvmName("applyTextColorResource")
fun TextView.setTextColorResource(colorId: Int) = setTextColor(context.resources.getColor(colorId, context.theme))

/** Text colour from a colour resource, as a property (write-only in use). */
var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource is write-only")
    set(value) = setTextColor(context.resources.getColor(value, context.theme))

/** Text from a string resource, as a property (write-only in use). */
var TextView.textResource: Int
    get() = throw UnsupportedOperationException("textResource is write-only")
    set(value) = setText(value)

/** Image from a drawable resource, as a property (write-only in use). */
var android.widget.ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource is write-only")
    set(value) = setImageResource(value)

/** Background of a view as a colour int (write-only in use). */
var android.view.View.backgroundColor: Int
    get() = throw UnsupportedOperationException("backgroundColor is write-only")
    set(value) = setBackgroundColor(value)

/** Right padding of a view in pixels; the other paddings stay. */
var android.view.View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

/** Background of a view as a drawable. */
var android.view.View.backgroundDrawable: android.graphics.drawable.Drawable?
    get() = background
    set(value) = setBackground(value)

/** Background of a view from a drawable or colour resource (write-only in use). */
var android.view.View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource is write-only")
    set(value) = setBackgroundResource(value)

/** Left padding of a view in pixels; the other paddings stay. */
var android.view.View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

/** Top padding of a view in pixels; the other paddings stay. */
var android.view.View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)
