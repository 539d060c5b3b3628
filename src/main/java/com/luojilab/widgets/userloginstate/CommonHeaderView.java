/*
 * Inflates a header holding a background image, user name, avatar border, edit icon and shadow,
 * and draws them from the login state read through UserUtils. Callers redraw it with onRefresh,
 * which sets the name and border colors and then calls editState for the image and edit icon. The
 * constructor never calls onRefresh, so the layout's defaults show until the first call. A tap
 * opens the user center route and then notifies the optional Listener. showShadow and hideShadow
 * fade the shadow using the isShowShadow flag together with its current alpha.
 */
package com.luojilab.widgets.userloginstate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.listener.OnRepeatClickListener;
import com.quarizo.libbase.router.RouterUtils;
import com.quarizo.libbase.utils.UserUtils;
import com.quarizo.libbase.utils.glide.DdImageUtils;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.netsupport.autopoint.layout.AutoPointLayoutInflater;

public class CommonHeaderView extends FrameLayout {

    private AutoFitImageView ivBg;
    private DDTextView tvUserName;
    private View avatarBorder;
    private DDImageView ivEdit;
    private View bgShadow;
    private RelativeLayout lnHeader;
    /**
     * Package-private and null until setListener runs, which is why the click handler checks it
     * first.
     */
    Listener listener;
    /**
     * Starts false, so the first showShadow call always animates.
     */
    private boolean isShowShadow = false;

    public CommonHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached into this FrameLayout, so the later lookups on this reach the
        // same children.
        View view = AutoPointLayoutInflater.from(context).inflate(R.layout.frame_work_layout_common_header, this, true);
        lnHeader = (RelativeLayout) view.findViewById(R.id.ln_header);
        ivBg = (AutoFitImageView) view.findViewById(R.id.iv_bg);
        avatarBorder = view.findViewById(R.id.avatar_border);
        ivEdit = (DDImageView) view.findViewById(R.id.iv_edit);

        tvUserName = (DDTextView) findViewById(R.id.tv_user_name);
        bgShadow = findViewById(R.id.bg_shadow);

        initListener();


    }

    private void initListener() {
        // The route opens before the listener is told, so the callback runs after navigation has
        // started.
        lnHeader.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                intent2Profile();

                if (null != listener) {
                    listener.onHeaderClick();
                }
            }
        });
    }

    /**
     * Reads login state again on each call, so calling it after a login or logout brings the
     * header in line.
     */
    public void onRefresh() {
        if (UserUtils.Companion.isLogin(getContext())) {
            String nickName = UserUtils.Companion.getUser(getContext()).getNickName();
            tvUserName.setText(nickName);
            avatarBorder.setBackgroundResource(R.drawable.common_header_circle_home_color);
            tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_text_main));
        } else {
            avatarBorder.setBackgroundResource(R.drawable.common_header_circle_grey_color);
            tvUserName.setText(getContext().getResources().getString(R.string.frame_work_go_login));
            tvUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_text_sub));
        }

        editState();
    }

    /**
     * Logged out gives a fixed border image and a hidden edit icon. Logged in loads the avatar URL
     * into ivBg, with ic_def_boy_avatar passed as the default image.
     */
    private void editState() {
        if (!UserUtils.Companion.isLogin(getContext())) {
            ivBg.setImageResource(R.mipmap.frame_work_head_image_border_no_login);
            ivEdit.setVisibility(View.INVISIBLE);
            return;
        }

        String avatar = UserUtils.Companion.getUser(getContext()).getUserHeadUrl();
        String headStatus = UserUtils.Companion.getUser(getContext()).getHeadStatus();
        DdImageUtils.Companion.loadImage(getContext(), ivBg, avatar, R.mipmap.ic_def_boy_avatar);

        // Written as "0".equals(...), so a null headStatus does not throw and leaves the edit icon
        // invisible.
        if ("0".equals(headStatus)) {
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.INVISIBLE);
        }
    }


    public void showShadow() {
        // Skipped only when the flag is already true and alpha is not 0. For example, flag true
        // and alpha 0.4 mid-fade does nothing, while flag true and alpha 0 animates again.
        if (!isShowShadow || bgShadow.getAlpha() == 0) {
            isShowShadow = true;
            bgShadow
                    .animate()
                    .alpha(1)
                    .start();
        }
    }

    public void hideShadow() {
        // The mirror of showShadow: skipped only when the flag is false and alpha is not 1.
        if (isShowShadow || bgShadow.getAlpha() == 1) {
            isShowShadow = false;
            bgShadow
                    .animate()
                    .alpha(0)
                    .start();
        }
    }


    void intent2Profile() {
        RouterUtils.open(getContext(), "juvenile.dedao.app", "/go/user_center");
    }

    /**
     * Passing null turns off the header-click callback.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onHeaderClick();
    }
}
