/*
 * Verification-code screen for a phone number, reached through the route path on the class.
 * onCreate reads the phone, country code, status and code type from the intent extras, then
 * creates a SmsPresenter that starts the resend countdown, and then wires click and input
 * listeners that pass these values to the presenter to send, resend or check a code. updateCursor
 * and updateCountDown are public and take timer values from outside to redraw the input cursor and
 * the resend label. The activity is registered on the default EventBus from onCreate to onDestroy,
 * and a LoginEvent whose currentEvent is 1 closes it.
 */
package com.quarizo.comppassport.ui.sms;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.common.LogBean;
import com.quarizo.comppassport.databinding.ActivitySmsBinding;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener;
import com.quarizo.libwidget.vcedittext.VerificationAction;
import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.luojilab.router.facade.annotation.RouteNode;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteNode(path = "/passport/v2/sms", desc = "v2 验证码")
public class V2SmsActivity extends BaseActivity {

    private ActivitySmsBinding binding;

    private SmsPresenter presenter;
    /**
     * Code type sent with verifySmsCode; initData replaces this default only when the params_type
     * extra is non-empty.
     */
    private String smsType = "10000";

    protected String phone;
    private String countryCode;

    private LogBean logBean = new LogBean();

    /**
     * initData overwrites this with the params_auth_channel extra, which is null when that extra
     * is absent.
     */
    private String authChannel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_v2_sms);
        binding = (ActivitySmsBinding) getDataBinding();

        initStatusAndNavigationBar(0, null);
        hideToolbar();

        // initData runs first because initListeners copies phone into logBean, and the listeners
        // send phone and countryCode, all of which initData sets.
        initData();
        initPresenter();
        initListeners();

        showKeyboard(binding.etVerificationCode);

        // Each listed view id is bound to the same logBean, whose phone field is filled later in
        // initListeners.
        AutoPointHelper2.bindPointData(R.id.btn_register, logBean);
        AutoPointHelper2.bindPointData(R.id.ll_voice, logBean);
        AutoPointHelper2.bindPointData(R.id.tv_countdown, logBean);
        AutoPointHelper2.bindPointData(R.id.tv_voice, logBean);
    }

    @Override
    protected void onDestroy() {
        // presenter is assigned only in initPresenter, so this check covers a destroy that happens
        // before it is set.
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showMessage("当前页面错误。请联系客服");
            finish();
            return;
        }

        authChannel = bundle.getString("params_auth_channel");
        phone = bundle.getString("params_phone");
        countryCode = bundle.getString("params_content");

        // params_1 selects the login or register mapping in updateStatusView, and params_status
        // selects the case within it.
        updateStatusView(bundle.getString("params_1"), bundle.getInt("params_status"));

        if (!TextUtils.isEmpty(bundle.getString("params_type"))) {
            smsType = bundle.getString("params_type");
        }

        // The voice-code row is shown only for country code 86; any other code, or a null one,
        // leaves it invisible but still taking up space.
        if ("86".equals(countryCode)) {
            binding.llVoice.setVisibility(View.VISIBLE);
        } else {
            binding.llVoice.setVisibility(View.INVISIBLE);
        }

        showPhoneNumber();
    }

    private void updateStatusView(String from, int status) {
        // For login_status, status 0 gives the register label and a not-registered tip, while 1 or
        // 2 gives the login label; for register_status, 0 gives the register label, while 1 or 2
        // gives the login label and an already-registered tip.
        if (from.equals("login_status")) {
            if (status == 0) {
                binding.btnRegister.setText(getString(R.string.register));
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText("检测到您手机号未注册，请注册");
                showMessage("检测到您手机号未注册，请注册");
            } else if (1 == status) {
                binding.btnRegister.setText(getString(R.string.login));
                binding.tvTip.setVisibility(View.GONE);
            } else if (2 == status) {
                binding.btnRegister.setText(getString(R.string.login));
                binding.tvTip.setVisibility(View.GONE);
            }
        } else if (from.equals("register_status")) {
            if (status == 0) {
                binding.btnRegister.setText(getString(R.string.register));
                binding.tvTip.setVisibility(View.GONE);
            } else if (1 == status) {
                binding.btnRegister.setText(getString(R.string.login));
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText("检测到您手机号已注册，请登录");
                showMessage("检测到您手机号已注册，请登录");
            } else if (2 == status) {
                binding.btnRegister.setText(getString(R.string.login));
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText("检测到您手机号已注册，请登录");
                showMessage("检测到您手机号已注册，请登录");
            }
        }
        binding.tvTip.setVisibility(View.GONE);
    }

    private void showPhoneNumber() {
        // Country code 86 with phone 12345 is shown as "+86 12345".
        binding.tvPhone.setText(MessageFormat.format("+{0} {1}", countryCode, phone));
    }

    private void initListeners() {
        logBean.phone = phone;

        binding.ivBack.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                V2SmsActivity.this.closeKeyboard();
                V2SmsActivity.this.finish();
            }
        });

        // A tap restarts the presenter's countdown before it requests a new SMS code, so the label
        // is disabled again through updateCountDown.
        binding.tvCountdown.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                presenter.startCountDown();
                presenter.sendSmsCode(phone, "0", countryCode);
            }
        });

        binding.btnRegister.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                V2SmsActivity.this.closeKeyboard();
                // The typed code is trimmed before it is sent along with the code type, phone,
                // country code and auth channel.
                presenter.verifySmsCode(smsType, phone, binding.etVerificationCode.getText().toString().trim(),
                        countryCode, authChannel);
            }
        });


        binding.tvVoice.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                presenter.sendVoiceCode(phone);
            }
        });

        binding.etVerificationCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Every change to the code disables the button, so it is enabled only after
                // onInputCompleted and turns off again on any later edit.
                binding.btnRegister.setEnabled(false);
                binding.btnRegister.setBackgroundResource(R.drawable.btn_bg_big_disable);
                binding.btnRegister.setTextColor(ContextCompat.getColor(V2SmsActivity.this, R.color.dd_base_text_sub));
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                binding.btnRegister.setEnabled(true);
                binding.btnRegister.setBackgroundResource(R.drawable.btn_bg_big_normal);
                binding.btnRegister.setTextColor(ContextCompat.getColor(V2SmsActivity.this, R.color.white));
            }
        });
    }

    private void initPresenter() {
        presenter = new SmsPresenter(this);

        presenter.init();
        // The countdown starts as soon as the screen opens, so the resend label begins disabled.
        presenter.startCountDown();
    }

    public void updateCursor(Long time) {
        binding.etVerificationCode.updateCursor(time);
    }

    public void updateCountDown(boolean isEnd, Long time) {
        // The label is enabled and clickable only when the countdown has ended, so a new code
        // cannot be requested while it runs.
        binding.tvCountdown.setEnabled(isEnd);
        binding.tvCountdown.setClickable(isEnd);
        if (isEnd) {
            binding.tvCountdown.setText("获取验证码");
            binding.tvCountdown.setTextColor(ContextCompat.getColor(V2SmsActivity.this, R.color.dd_base_app));
            // When the countdown ends, the voice row is shown again only if countryCode matches
            // the country-code string resource.
            if (getString(R.string.passport_country_code_china).equals(countryCode)) {
                binding.llVoice.setVisibility(View.VISIBLE);
            }
        } else {
            // A time of 5 shows as "（5秒）".
            binding.tvCountdown.setText(MessageFormat.format("（{0}秒）", time));
            binding.tvCountdown.setTextColor(ContextCompat.getColor(V2SmsActivity.this, R.color.dd_base_text_sub));
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.getRoot());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only a LoginEvent with currentEvent equal to 1 closes this screen; any other value
        // leaves it open.
        if (event.currentEvent == 1) {
            finish();
        }
    }
}
