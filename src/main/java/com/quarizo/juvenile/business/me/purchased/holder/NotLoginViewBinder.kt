/*
 * Shows the purchased list's empty state in one of two forms, chosen by UserManager's phone-login
 * check on every bind. A phone-logged-in user sees only the no-data image, with the login button
 * and tip hidden. Anyone else sees the login button, a tip from the login config with a built-in
 * fallback text, and a guide image loaded from the config over a local placeholder. Tapping the
 * button opens IGCFloatConfig's link when it has one, and the login page otherwise.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.bizwidget.floatView.IGCFloatConfig
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.NotLoginItem
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class NotLoginViewBinder : ItemViewBinder<NotLoginItem, NotLoginViewBinder.ViewHolder>() {

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
		val view = inflater.inflate(R.layout.layout_empty_no_purchase, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, purchaseItem: NotLoginItem) {
		val context = holder.itemView.context
		// Both branches set the button and tip visibility explicitly, because a recycled holder
		// may still carry the other branch's state.
		if (UserManager.instance.isPhoneLogin()) {
			holder.itemView.findViewById<IGCTextView>(R.id.btn_login).visibility = View.GONE
			holder.itemView.findViewById<TextView>(R.id.tvLoginTip).visibility = View.GONE
			holder.itemView.findViewById<ImageView>(R.id.id_img_empty).setImageResource(R.mipmap.icon_error_no_data)
		} else {
			holder.itemView.findViewById<IGCTextView>(R.id.btn_login).visibility = View.VISIBLE
			holder.itemView.findViewById<TextView>(R.id.tvLoginTip).visibility = View.VISIBLE
			// The local image shows at once; the load further down then replaces it with
			// boughtGuideImage, keeping the same resource as placeholder.
			holder.itemView.findViewById<ImageView>(R.id.id_img_empty).setImageResource(R.mipmap.icon_purchase_no_login)
			holder.itemView.findViewById<IGCTextView>(R.id.btn_login).setOnClickListener {
				// A null model or an empty linkUrl falls through to the login page with the fixed
				// source tag.
				if (IGCFloatConfig.model != null && !TextUtils.isEmpty(IGCFloatConfig.model?.linkUrl)) {
					RouterHelper.openUrl(context, IGCFloatConfig.model?.linkUrl)
				} else {
					RouterHelper.openLoginWithSource(context, "source_app")
				}
			}

			holder.itemView.findViewById<TextView>(R.id.tvLoginTip).text = UserManager.instance.getLoginConfig()?.loginTextForPop ?: "注册领取价值99元新人专属课程礼包，\n领取后在这里查看"

			DdImageUtils.instance.loadWithPlaceholder(
					context,
					holder.itemView.findViewById(R.id.id_img_empty),
					UserManager.instance.getLoginConfig()?.boughtGuideImage,
					R.mipmap.icon_purchase_no_login
			)
		}
	}

	inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
