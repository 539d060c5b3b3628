/*
 * Empty-state callback that shows an image and a text, both given as resource ids and applied only
 * after the view exists.
 */
package com.quarizo.libwidget.statuslayout.callback

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.view.View
import android.widget.ImageView
import com.quarizo.libwidget.R
import com.quarizo.libwidget.textview.IGCTextView

/**
 * 空提示视图,带图标和文案
 *
 * @classname com.quarizo.libwidget.statuslayout.callback.NoDataCallback
 */
class NoDataCallback(@DrawableRes private val imageResId: Int, @StringRes private val textResId: Int, onReloadListener: OnReloadListener? = null) :
        Callback(0, onReloadListener) {
    /**
     * The base constructor receives 0, and the layout comes from this override instead.
     */
    override fun getLayoutId() = R.layout.callback_no_data

    /**
     * A null view is skipped. Otherwise the image and the text are set on the inflated
     * callback_no_data layout.
     */
    override fun onViewCreated(view: View?) {
        if (view != null) {
            view.findViewById<ImageView>(R.id.emptyImage).setImageResource(imageResId)
            view.findViewById<IGCTextView>(R.id.emptyText).setText(textResId)
        }
    }
}
