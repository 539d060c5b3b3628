/*
 * An image view that works as a password visibility toggle. At construction it registers a click
 * listener that swaps its icon between the show and hide drawables and reports the new visibility
 * to onStateChange. The widget only keeps the flag and the icon; changing how the password text
 * itself is shown is left to the code that sets onStateChange.
 */
package com.quarizo.comppassport.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R

class IGCPasswordControllerWidget
@JvmOverloads
constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    var onStateChange: ((Boolean) -> Unit)? = null
    // Starts false, so the first click switches to the show icon and reports true.
    private var showPassword = false
        // Toggles the icon and the password visibility state on every click
        private class PasswordToggleListener(private val widget: IGCPasswordControllerWidget, private val context: Context?) : (View) -> Unit {
            override fun invoke(view: View) {
                onViewClick(view)
            }
            fun onViewClick(view: View) {
                // With a null context nothing happens: the icon stays as it is and no state is
                // reported.
                context?.run {
                    if (widget.showPassword) {
                        widget.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.button_login_hide_password))
                        // The callback gets the new state (here false) before the field is
                        // updated, so reading showPassword inside the callback still gives the old
                        // value.
                        widget.onStateChange?.invoke(!widget.showPassword)
                        widget.showPassword = false
                    } else  {
                        widget.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.button_login_show_password))
                        widget.onStateChange?.invoke(!widget.showPassword)
                        widget.showPassword = true
                    }
                }
            }
        }
    init {
        // The listener gets the widget itself, so it can read and write showPassword from the
        // nested class.
        ViewClickHelper.setClickListener(this, clickListener = PasswordToggleListener(this, context))
    }
}
