/*
 * Renders the logout row at the bottom of the user center list. onCreateViewHolder inflates
 * item_user_center_bottom through data binding and keeps the binding in the holder.
 * onBindViewHolder attaches a click handler to logoutView that records the click and then calls
 * the OnLogoutListener given to the constructor. The bound bean is never read. Each method and the
 * click handler first ask the static patch hook, and when it is set and wants the call, the call
 * goes to it and the body is skipped.
 */
package com.quarizo.juvenile.business.me.mine.bean.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.me.mine.bean.UserCenterBottomBean;
import com.quarizo.juvenile.databinding.UserCenterBottomBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import me.drakeet.multitype.ItemViewBinder;

public class UserCenterBottomBeanBinder extends ItemViewBinder<UserCenterBottomBean, UserCenterBottomBeanBinder.ViewHolder> {
    /**
     * Static patch hook, null unless set from outside; while null every method here runs its own
     * body.
     */
    static DDIncementalChange $ddIncementalChange;

    public class ViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;
        /**
         * Generated binding for the row, kept so onBindViewHolder can reach logoutView without a
         * view lookup.
         */
        UserCenterBottomBinding bottomBinding;

        public ViewHolder(View view, UserCenterBottomBinding bottomBinding) {
            super(view);
            this.bottomBinding = bottomBinding;
        }
    }

    /**
     * May be null; a logout click then does nothing beyond the click tracking.
     */
    OnLogoutListener logoutListener;

    public UserCenterBottomBeanBinder(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -599150796, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, -599150796, inflater, parent);
        }
        // attachToRoot is false because the RecyclerView adds the row view itself.
        UserCenterBottomBinding bottomBinding = DataBindingUtil.inflate(inflater, R.layout.item_user_center_bottom, parent, false);
        return new ViewHolder(bottomBinding.getRoot(), bottomBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserCenterBottomBean item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1748428036, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 1748428036, holder, item);
            return;
        }
        // A new listener replaces any earlier one on a recycled holder, so it always calls the
        // current logoutListener.
        holder.bottomBinding.logoutView.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch check, so the click is recorded even when the
                // hook handles it.
                AutoPointTracker.getInstance().trackClick(v);
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                if (logoutListener != null) {
                    logoutListener.onLogout();
                }
            }
        });
    }

    public interface OnLogoutListener {
        void onLogout();
    }
}
