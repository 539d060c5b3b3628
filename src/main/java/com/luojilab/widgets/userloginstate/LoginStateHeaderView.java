/*
 * A header that shows the signed-in user's avatar and name, or a login prompt when signed out, and
 * routes taps. The constructor only binds views and click handlers, so the owner must call
 * refreshUserInfo to fill them, for example after the login state changes. Taps on the header, the
 * background image or the name open the user center route. The drop-down arrow goes to the
 * registered OnHeaderClickListener.
 */
package com.luojilab.widgets.userloginstate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quarizo.componentservice.R;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.LoginUtils;
import com.example.ddbase.utils.PreferenceHelper;
import com.example.ddbase.widget.AutoFitImageView;
import com.example.ddbase.widget.common.DDImageView;
import com.example.ddbase.widget.common.DDTextView;

public class LoginStateHeaderView extends FrameLayout implements View.OnClickListener {
    private AutoFitImageView topImage;
    private RelativeLayout headerLayout;
    private AutoFitImageView backgroundImage;
    private DDTextView userNameView;
    private DDImageView dropDownView;
    private OnHeaderClickListener listener;
    /**
     * Shown when signed in and made invisible, not gone, when signed out, so the layout keeps its
     * size.
     */
    View topBorder;

    public LoginStateHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public LoginStateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginStateHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.frame_work_common_login_state_header_layout, this, true);
        topImage = view.findViewById(R.id.iv_top);
        topImage.setOnClickListener(this);
        headerLayout = view.findViewById(R.id.ln_header);
        headerLayout.setOnClickListener(this);
        backgroundImage = view.findViewById(R.id.iv_bg);
        backgroundImage.setOnClickListener(this);
        userNameView = view.findViewById(R.id.tv_user_name);
        userNameView.setOnClickListener(this);
        dropDownView = view.findViewById(R.id.iv_drop_down);
        dropDownView.setOnClickListener(this);
        topBorder=  view.findViewById(R.id.vTopborder);
    }

    /**
     * Profile data comes from the "dd.juvenile.login" preferences. The name shows the nickname, or
     * the phone number when the nickname is empty.
     */
    public void refreshUserInfo() {
        if (LoginUtils.isLogin(getContext())) {
            PreferenceHelper helper = new PreferenceHelper(getContext(), "dd.juvenile.login");
            String nick = helper.getString("dd_user_nick_name");
            String phone=helper.getString("dd_user_phone");
            backgroundImage.loadImage(R.drawable.ic_user_avatar,"" + helper.getString("dd_user_avatar_url"));
            if(TextUtils.isEmpty(nick))
                userNameView.setText(phone);
            else
                userNameView.setText(nick);
            topBorder.setVisibility(View.VISIBLE);
            userNameView.setTextColor(getContext().getResources().getColor(R.color.frame_work_purchase_title));
        } else {
            userNameView.setText(getContext().getResources().getString(R.string.frame_work_go_login));
            userNameView.setTextColor(ContextCompat.getColor(getContext(),R.color.frame_work_purchase_title_nologin));
            // Signed out, an empty url makes the view rely on the no-login border drawable.
            backgroundImage.loadImage(R.drawable.frame_work_head_image_border_no_login,"");
            topBorder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The top image has this listener too, but its taps match no branch and do nothing.
        if (v.getId() != R.id.iv_top) {
            if (v.getId() == R.id.ln_header) {
                openUserCenter();
            } else if (v.getId() == R.id.iv_bg) {
                openUserCenter();
            } else if (v.getId() == R.id.tv_user_name) {
                openUserCenter();
            } else if (v.getId() == R.id.iv_drop_down) {
                // Without a registered listener the drop-down tap is ignored.
                if (listener != null)
                    listener.onDropDownClick();
            }
        }
    }

    /**
     * Shared by the three taps that lead to the user center.
     */
    void openUserCenter() {
        NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/user_center");
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to react to the drop-down arrow; set through setListener.
     */
    public interface OnHeaderClickListener {
        void onDropDownClick();
    }
}
