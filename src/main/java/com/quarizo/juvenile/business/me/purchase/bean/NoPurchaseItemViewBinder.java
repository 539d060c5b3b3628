/*
 * Renders the empty state of the purchase list. onCreateViewHolder inflates
 * layout_empty_no_purchase with AutoPointLayoutInflater, using the Context given to the
 * constructor. ViewHolder looks up the image and the login button once. On each bind,
 * onBindViewHolder asks LoginUtils about login state. When logged in, it hides the button and
 * shows the no-data image. When logged out, it shows the button with the no-login image, and a tap
 * routes to login. Both methods and the click handler defer to the static patch hook when it is
 * set and asks for the call.
 */
package com.quarizo.juvenile.business.me.purchase.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.router.RouterUtils;
import com.quarizo.libbase.utils.LoginUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.netsupport.autopoint.inflater.AutoPointLayoutInflater;

import me.drakeet.multitype.ItemViewBinder;

public class NoPurchaseItemViewBinder extends ItemViewBinder<NoPurchaseItem, NoPurchaseItemViewBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;

    /**
     * This context is used for inflation, the login check and login routing, rather than the
     * parent view's context.
     */
    private Context mContext;

    public NoPurchaseItemViewBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1149516884, new Object[]{inflater, root})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, 1149516884, inflater, root);
        }
        // Inflating through AutoPointLayoutInflater instead of the passed inflater ties the row's
        // views to the click tracking library.
        View view = AutoPointLayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_purchase, root, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull NoPurchaseItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -508667938, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, -508667938, holder, item);
            return;
        }
        // Login is checked on every bind, so rebinding after the user logs in switches the row to
        // the no-data look.
        if (LoginUtils.Companion.isLogin(mContext)) {
            holder.btnLogin.setVisibility(View.GONE);
            // The logged-in branch does not clear the button's listener, but the button is gone
            // and cannot be tapped.
            holder.idImgEmpty.setImageResource(R.mipmap.icon_error_no_data);
        } else {
            holder.btnLogin.setVisibility(View.VISIBLE);
            holder.idImgEmpty.setImageResource(R.mipmap.icon_purchase_no_login);
            // A fresh listener on each logged-out bind replaces any listener left on a recycled
            // holder.
            holder.btnLogin.setOnClickListener(new android.view.View.OnClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().trackClick(v);
                    if ($ddIncementalChange != null
                            && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {//热修复
                        $ddIncementalChange.accessDispatch(this, -1912803358, v);
                        return;
                    }
                    // Uses the stored mContext rather than v.getContext().
                    RouterUtils.toLogin(mContext);//授权登录
                }
            });
        }
    }

    /**
     * Static nested, so the holder keeps no reference to the binder or its context.
     */
    public static class ViewHolder extends BaseViewHolder {

        static DDIncementalChange $ddIncementalChange;
        Button btnLogin;
        ImageView idImgEmpty;


        /**
         * Views are looked up once here so each bind only sets visibility and image.
         */
        ViewHolder(View itemView) {
            super(itemView);
            idImgEmpty = itemView.findViewById(R.id.id_img_empty);
            btnLogin = itemView.findViewById(R.id.btn_login);
        }
    }
}
