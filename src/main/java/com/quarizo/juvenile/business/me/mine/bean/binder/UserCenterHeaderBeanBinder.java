/*
 * Renders the header row of the user center: avatar, a name line that depends on login state, and
 * two click targets. onCreateViewHolder inflates item_user_center_header through data binding.
 * onBindViewHolder reads the bean's avatar and isLogin. When logged in, it reads the nickname and
 * phone from the "dd.juvenile.login" preferences. Clicks on the header layout and the settings
 * view go to the OnHeaderClickListener given to the constructor. Each method and handler first
 * defers to the static patch hook when it is set and asks for the call.
 */
package com.quarizo.juvenile.business.me.mine.bean.binder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.me.mine.bean.UserCenterHeaderBean;
import com.quarizo.juvenile.databinding.UserCenterHeaderBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.utils.PhoneUtils;
import com.quarizo.libbase.utils.SharedPrefsStore;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import me.drakeet.multitype.ItemViewBinder;

public class UserCenterHeaderBeanBinder extends ItemViewBinder<UserCenterHeaderBean, UserCenterHeaderBeanBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;

    public class ViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;
        /**
         * Generated binding giving direct access to avatarView, nameText, headerLayout and
         * settingView.
         */
        UserCenterHeaderBinding binding;

        public ViewHolder(View view, UserCenterHeaderBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    /**
     * May be null; both click handlers then only record the click.
     */
    OnHeaderClickListener listener;

    public UserCenterHeaderBeanBinder(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 2026349078, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, 2026349078, inflater, parent);
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        UserCenterHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_center_header, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserCenterHeaderBean item) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1521990720, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, -1521990720, holder, item);
            return;
        }
        // This context is used both for the preferences store and for resolving colors.
        Context ctx = holder.itemView.getContext();

        //头像
        holder.binding.avatarView.setAvatar(R.mipmap.icon_def_avatar_grey, item.avatar);

        //Name
        if (item.isLogin) {
            // A new store is opened on each bind, so a nickname changed after login shows on the
            // next rebind.
            SharedPrefsStore loginStore = new SharedPrefsStore(ctx, "dd.juvenile.login");
            String nickName = loginStore.getString("dd_user_nick_name");
            // The phone is formatted even when the nickname wins, so formatPhone always runs on
            // the stored value, which may be empty.
            String phone = PhoneUtils.formatPhone(loginStore.getString("dd_user_phone"));
            // TextUtils.isEmpty treats both null and "" as empty. For example, a nickname of ""
            // shows the formatted phone, and "Tom" shows "Tom".
            if (TextUtils.isEmpty(nickName)) {
                holder.binding.nameText.setText(phone);
            } else {
                holder.binding.nameText.setText(nickName);
            }
            holder.binding.nameText.setTextColor(ContextCompat.getColor(ctx, R.color.dd_base_text_main));
        } else {
            // Logged out, the name line becomes the login prompt in the app color instead of the
            // main text color.
            holder.binding.nameText.setText(R.string.user_center_login_please);
            holder.binding.nameText.setTextColor(ContextCompat.getColor(ctx, R.color.dd_base_app));
            // Only the logged-out branch clears the avatar's click listener; the logged-in branch
            // leaves it as it is.
            holder.binding.avatarView.setOnClickListener(null);
        }

        //布局
        holder.binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                if (listener != null) {
                    // Reads isLogin from the captured item at click time and passes it, so the
                    // receiver can branch without checking login itself.
                    listener.onHeaderClick(item.isLogin);
                }
            }
        });

        //Setting
        holder.binding.settingView.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                if (listener != null) {
                    // Settings clicks carry no state, and they are handled the same way whether or
                    // not the user is logged in.
                    listener.onSettingClick();
                }
            }
        });

    }

    public interface OnHeaderClickListener {
        void onHeaderClick(boolean isLogin);

        void onSettingClick();
    }
}
