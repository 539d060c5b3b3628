/*
 * Screen for entering an SMS verification code sent to a phone number passed in the intent.
 * onCreate reads the phone and country code, creates a V2SmsPresenter and starts its countdown. It
 * then attaches click handlers that forward resend, voice-code, playback and submit actions to the
 * presenter, and shows the keyboard. The public methods updateCountDown, updateCursor and
 * hideKeyboard let outside code update the views. The shared logBean is handed to configLayoutData
 * for four views, and the submit button is enabled only after the code input reports completion.
 */
package com.quarizo.comppassport.sms;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarizo.comppassport.AppResources;
import com.quarizo.comppassport.databinding.V2SmsBinding;
import com.quarizo.comppassport.common.LogBean;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.listener.OnSingleClickListener;
import com.quarizo.libwidget.vcedittext.VerificationAction;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.router.facade.annotation.RouteNode;
import com.orhanobut.logger.c;

import java.text.MessageFormat;

@RouteNode(path = "/passport/v2/sms", desc = "v2 验证码")
public class V2SmsActivity extends BaseActivity {
    static DDIncementalChange $ddIncementalChange;

    V2SmsPresenter presenter;

    V2SmsBinding binding;

    String phone;
    /**国家区号*/
    String countryCode;

    /**
     * Shared by every configLayoutData call. Its phone is filled in setupListeners, which runs
     * before those calls in onCreate.
     */
    LogBean logBean = new LogBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusAndNavigationBar(0, getToolbar());
        setContentView(AppResources.LayoutRes.activity_v2_sms);
        binding = (V2SmsBinding) getDataBinding();
        hideToolbar();

        // readIntentParams comes first because setupListeners copies phone into logBean; when the
        // extras bundle is missing, phone and countryCode stay null.
        readIntentParams();
        initPresenter();
        setupListeners();
        showKeyboard();

        /** 曝光数据 */
        configLayoutData(AppResources.IdRes.btn_register, logBean);
        configLayoutData(AppResources.IdRes.ll_voice, logBean);
        configLayoutData(AppResources.IdRes.tv_countdown, logBean);
        configLayoutData(AppResources.IdRes.tv_voice, logBean);

    }

    private void showKeyboard() {
        // The 300 ms delay defers the keyboard request until after onCreate has returned.
        binding.codeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(binding.codeInput);
                c.b("showKeyBroad");
            }
        }, 300l);
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    private void readIntentParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showMessage("当前页面错误。请联系客服");
            finish();
        } else {
            phone = bundle.getString("params_phone");
            countryCode = bundle.getString("params_content");
            // Only the literal "86" shows the voice layout here, while updateCountDown checks
            // against the China code string resource.
            if ("86".equals(countryCode)) {
                binding.voiceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.voiceLayout.setVisibility(View.INVISIBLE);
            }

            showPhoneNumber();
        }
    }

    private void showPhoneNumber() {
        // For the China code the number is shown in 3-4-4 groups, so "13812345678" prints as
        // "+{code} 138 1234 5678". This needs at least 11 characters, since substring(7, 11)
        // throws StringIndexOutOfBoundsException on a shorter phone.
        if (countryCode.equals(getString(AppResources.StringRes.passport_country_code_china))) {

            String head = phone.substring(0, 3);
            String middle = phone.substring(3, 7);
            String tail = phone.substring(7, 11);
            binding.tvPhone.setText(MessageFormat.format("+{0} {1} {2} {3}", countryCode, head, middle, tail));

        } else {
            // Other regions show the number unformatted after the prefix.
            binding.tvPhone.setText(MessageFormat.format("+{0} {1}", countryCode, phone));
        }
    }

    private void setupListeners() {
        logBean.phone = phone;
        binding.tvCountdown.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The running countdown is cancelled before a new code is requested.
                presenter.cancelCountDown();
                presenter.sendCode(phone, "0", countryCode);
            }
        });

        binding.requestVoiceView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.requestVoiceCode();
            }
        });

        binding.btnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.verifyCode(phone, binding.codeInput.getText().toString().trim(), countryCode);
            }
        });

        binding.playVoiceView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.playVoiceCode(phone);
            }
        });

        // Every edit disables submit, and only onInputCompleted enables it again, so a partly
        // erased code cannot be submitted.
        binding.codeInput.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                binding.btnSubmit.setEnabled(false);
                binding.btnSubmit.setBackgroundResource(AppResources.DrawableRes.btn_bg_big_disable);
                binding.btnSubmit.setTextColor(ContextCompat.getColor(getActivity(), AppResources.ColorRes.dd_base_text_sub));
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                binding.btnSubmit.setEnabled(true);
                binding.btnSubmit.setBackgroundResource(AppResources.DrawableRes.btn_bg_big_normal);
                binding.btnSubmit.setTextColor(ContextCompat.getColor(getActivity(), AppResources.ColorRes.white));
            }
        });
    }

    private void initPresenter() {
        presenter = new V2SmsPresenter(this);
        // The countdown starts as soon as the presenter exists, before any listener is attached.
        presenter.startCountDown();
    }

    public void updateCursor(Long number) {
        binding.codeInput.updateCursor(number);
    }

    /**
     * When clickable, the label reads "获取验证码" and, for the China code, the voice layout is shown
     * again. Otherwise it shows the seconds left, so number 45 gives "（45秒）". The voice layout is
     * never hidden here.
     */
    public void updateCountDown(boolean clickable, Long number) {
        binding.tvCountdown.setEnabled(clickable);
        binding.tvCountdown.setClickable(clickable);
        if (clickable) {
            binding.tvCountdown.setText("获取验证码");
            binding.tvCountdown.setTextColor(ContextCompat.getColor(getActivity(), AppResources.ColorRes.dd_base_app));
            if (getString(AppResources.StringRes.passport_country_code_china).equals(countryCode)) {
                binding.voiceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvCountdown.setText(MessageFormat.format("（{0}秒）", number));
            binding.tvCountdown.setTextColor(ContextCompat.getColor(getActivity(), AppResources.ColorRes.dd_base_text_sub));
        }
    }

    /**
     * Hides the soft keyboard by way of the layout's root view.
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.getRoot());
    }
}
