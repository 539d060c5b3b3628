/*
 * Hosts a web view that loads the URL from the "params_url" extra, and closes at once when that
 * extra is missing or empty. The web view gets the view model and a callback object. Through that
 * callback it sends page titles, goods to share and activity launches back to this activity. The
 * title decides whether the toolbar share icon shows. Tapping the icon calls the web view's
 * sharePage, and goods come back through share to ShareHelper.
 */
package com.quarizo.juvenile.business.youzan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.youzan.viewmodel.YouZanViewModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.utils.share.ShareHandler.ShareDataFactory
import com.quarizo.libbase.utils.share.ShareHelper
import com.luojilab.router.facade.annotation.RouteNode
import com.youzan.androidsdk.model.goods.GoodsShareModel

import kotlinx.android.synthetic.main.activity_youzan_main_layout.*

@RouteNode(path = "/go/youzan_h5", desc = "webView YouZanActivity")
class YouZanActivity : LiveDataBaseActivity() {

    // Created in initToolbar. Because every use goes through ?., share and hideProgress do nothing
    // while it is null.
    private var shareHelper: ShareHelper? = null

    // Read only from the "params_url" extra. A null or empty value makes initPage call finish
    // instead of loading.
    private var pageUrl: String? = null

    // Implemented inline in initWebCallbacks and handed to the web view, which is its only caller.
    interface YouZanActivityCallback {
        fun share(data: GoodsShareModel)

        fun setToolbar(title: String)

        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    // Lazy, so the view model is obtained on first use, when initWebCallbacks passes it to the web
    // view.
    private val mYouZanViewModel by lazy {
        obtainViewModel(YouZanViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youzan_main_layout)
        initPage()
    }

    /**
     * 页面初始化
     */
    private fun initPage() {
        // The toolbar and callbacks are set before loadUrl runs, so any callback raised during the
        // first load finds them in place.
        initToolbar()
        initWebCallbacks()
        lifecycle.addObserver(youzan_webview)
        pageUrl = if (intent.hasExtra("params_url")) {
            intent.getStringExtra("params_url")
        } else {
            null
        }

        if (TextUtils.isEmpty(pageUrl)) {
            finish()
        } else {
            youzan_webview?.loadUrl(pageUrl)
        }
    }

    private fun initToolbar() {
        shareHelper = ShareHelper(this)
        // The share icon starts hidden, and only the setToolbar callback can show it.
        parentToolbar.setRight1IconVisable(false)
        parentToolbar.setRightIcon1ClickListerner(View.OnClickListener {
            youzan_webview.sharePage()
        })
    }

    private fun initWebCallbacks() {
        youzan_webview.setYouZanViewModel(mYouZanViewModel)
        youzan_webview.setYouZanActivityCallback(object : YouZanActivityCallback {
            override fun share(data: GoodsShareModel) {
                shareGoods(data)
            }

            override fun setToolbar(title: String) {
                this@YouZanActivity.setToolbar(title)
                // If the title equals the all-orders string, the share icon stays hidden. Any
                // other title sets the share glyph and shows the icon.
                if (getString(R.string.user_center_youzan_all_order) == title) {
                    getParentToolbar().setRight1IconVisable(false)
                } else {
                    parentToolbar.setRight1Icon(R.string.iconfont_share,R.color.color_626275)
                    getParentToolbar().setRight1IconVisable(true)
                }
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                this@YouZanActivity.startActivityForResult(intent, requestCode)
            }
        })
    }

    private fun shareGoods(model: GoodsShareModel) {
        // model.toJson() is passed along with the title, description, image and link fields.
        val shareData = ShareDataFactory.createLinkShareData(3,
                model.title, model.desc, model.imgUrl, model.link, model.toJson())

        shareHelper?.share(shareData)
    }

    public override fun onDestroy() {
        lifecycle.removeObserver(youzan_webview)
        shareHelper?.hideProgress()
        super.onDestroy()
    }

    // While the web view exists, back always goes to pageGoBack and never reaches the default
    // handling. Only a null view falls through to super.
    override fun onBackPressed() {
        val tmp = youzan_webview
        if (tmp != null) {
            tmp.pageGoBack()
            return
        }
        super.onBackPressed()
    }

    override fun showMiniBar(): Boolean {
        return false
    }
}
