/*
 * Screen that collects a phone number to bind for the channel given in the intent. onCreate
 * injects channel and access_token, builds the views and wires the buttons to an
 * AuthBindPhonePresenter. setButtonEnable stores the typed number and toggles the bind button. The
 * bind button's click sends that number, the country prefix and channel to presenter.bindPhone.
 */
package com.quarizo.comppassport.login.authbind;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarizo.comppassport.AppResources;
import com.quarizo.comppassport.databinding.AuthBindPhoneBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.listener.OnSingleClickListener;
import com.quarizo.libbase.event.LoginEvent;
import com.luojilab.dedao.component.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteNode(path = "/passport/authbindphone", desc = "AuthBindPhoneActivity 第三方绑定手机号业务界面")
public class AuthBindPhoneActivity extends SwipeBackActivity {

    AuthBindPhoneBinding binding;
    AuthBindPhonePresenter presenter;

    /** 输入手机号码 */
    private String phoneNumber = "";

    /**
     * These are the values the channel field may hold, and channel is handed unchanged to
     * presenter.bindPhone.
     */
    public static final String CHANNEL_WECHAT = "0";
    public static final String CHANNEL_QQ = "1";

    /**
     * Starts as CHANNEL_QQ but is overwritten during autowire in onCreate, with null if the intent
     * lacks a channel extra.
     */
    @Autowired
    public String channel = CHANNEL_QQ;
    @Autowired
    public String access_token = "";


    /**
     * 在{@link # Activity#onCreate(Bundle)}阶段必须调用一次依赖注入
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so channel and access_token hold the intent values
        // before any view or presenter code can read them.
        AutowiredService.Factory.getInstance().create().autowire(this);
        initStatusAndNavigationBar(0, getToolbar());
        setContentView(AppResources.LayoutRes.activity_auth_bind_phone);
        hideToolbar();
        binding = (AuthBindPhoneBinding) getDataBinding();
        setupViews();
        EventBus.getDefault().a(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only an event whose currentEvent equals 1 closes the screen; other values are ignored.
        if (event.currentEvent == 1) {
            finish();
        }
    }

    /**
     * Creates the presenter first because the closing showCode call passes the current text to
     * presenter.onPhoneChanged; calling showCode earlier would hit a null presenter.
     */
    void setupViews() {
        presenter = new AuthBindPhonePresenter(this);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNextClick();
            }
        });

        binding.etPhone.addTextChangedListener(presenter.createPhoneTextWatcher());
        binding.etPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtils.showSoftInput(binding.etPhone);
            }
        });
        binding.btnBind.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // phoneNumber changes only in setButtonEnable, so with no number stored yet the
                // click does nothing.
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }
                // The country prefix is read back from the label with its plus sign removed, so
                // "+44" becomes "44".
                presenter.bindPhone(phoneNumber, "0", binding.tvCountryCode.getText().toString().replace("+", ""), channel);
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //初始化中国地区
        showCode(getString(AppResources.StringRes.passport_country_code_china));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().c(this);
    }

    /**
     * Sets the label to "+" plus code and caps input at 11 characters for the China code or 20 for
     * any other. It then passes the trimmed current text to the presenter so the bind button
     * reflects the new region.
     */
    public void showCode(String code) {
        binding.tvCountryCode.setText(MessageFormat.format("+{0}", code));
        int maxLength;
        if (code.equals(getString(AppResources.StringRes.passport_country_code_china))) {
            maxLength = 11;
        } else {
            maxLength = 20;
        }
        // setFilters replaces any earlier filter list, so switching regions swaps the cap rather
        // than stacking caps.
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        binding.etPhone.setFilters(filters);

        presenter.onPhoneChanged(binding.etPhone.getText().toString().trim());
    }

    public void setButtonEnable(boolean isEnabled, String phoneNumber) {
        // The number is stored even when isEnabled is false; a disabled button receives no clicks,
        // so that stored value is not sent.
        this.phoneNumber = phoneNumber;
        binding.btnBind.setEnabled(isEnabled);
        binding.btnBind.setBackgroundResource(isEnabled ? AppResources.DrawableRes.btn_bg_big_normal : AppResources.DrawableRes.btn_bg_big_disable);
        binding.btnBind.setTextColor(isEnabled ? ContextCompat.getColor(getActivity(), AppResources.ColorRes.white) : ContextCompat.getColor(getActivity(), AppResources.ColorRes.dd_base_text_sub));
    }


}
