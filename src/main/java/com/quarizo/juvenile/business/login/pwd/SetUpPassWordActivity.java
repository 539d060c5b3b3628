/*
 * Screen where the user sets a password. A type extra of "1" sets a new password after a forgotten
 * one, and any other type sets the first password at registration, using the phone and SMS code
 * from the intent. onCreate reads the extras, creates the presenter, attaches its password watcher
 * and leaves the submit button disabled until nextState(true) is called. The submit click sends
 * the trimmed password, with the phone and code, to the presenter's resetPassword or register,
 * depending on the type, and only while canSubmit is true. The eye button switches between plain
 * and masked text, and the current state is kept in the field's tag.
 */
package com.quarizo.juvenile.business.login.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivitySetUpPassWordBinding;
import com.example.ddbase.statistics.StatisticsTracker;
import com.example.ddbase.baseui.BaseActivity;
import com.vondear.rxtools.view.c;

import java.util.HashMap;

/**
 * 忘记密码 设置新的密码界面
 * 注册 设置密码界面
 */
public class SetUpPassWordActivity extends BaseActivity implements View.OnClickListener {

    ActivitySetUpPassWordBinding binding;
    String title;
    SetUpPassWordPresenter presenter;
    private String paramsType;
    private String paramsPhone;
    private String paramsSmsCode;
    /**
     * Mirrors the enabled state set by nextState; onClick checks it and shows the error tip
     * instead of submitting.
     */
    boolean canSubmit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_pass_word);
        binding = (ActivitySetUpPassWordBinding) getDataBinding();
        initStatusAndNavigationBar(0, getToolbar());
        parseIntent(getIntent());
        // Without the type extra parseIntent has finished the page, and the steps below need it.
        if (isFinishing()) {
            return;
        }
        // initViews must run before resetConfiguration, which attaches the presenter's password
        // watcher and would fail on a null presenter.
        initViews();
        resetConfiguration();
        nextState(false);
    }

    @Override
    protected void onDestroy() {
        // presenter stays null when parseIntent finished the page before initViews ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved. On recreation onCreate reads all three extras from the intent
        // again, and onRestoreInstanceState, which runs after onCreate, then sets paramsType from
        // this bundle.
        outState.putString("params_type", paramsType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        paramsType = savedInstanceState.getString("params_type");
    }

    private void parseIntent(Intent intent) {
        if (intent.hasExtra("params_type")) {
            paramsType = intent.getStringExtra("params_type");
            paramsPhone = intent.getStringExtra("params_phone");
            paramsSmsCode = intent.getStringExtra("params_sms_code");
        } else {
            finish();
        }
    }

    private void resetConfiguration() {
        title = getString(R.string.login_register);
        if (paramsType.equals("1")) {
            setToolbar(getString(R.string.login_new_pwd));
            binding.btnRegister.setText(R.string.dd_base_common_complete);
            binding.agreementLayout.setVisibility(View.GONE);

        } else {
            setToolbar(title);
            binding.btnRegister.setText(title);
            // 上报注册流程步骤
            HashMap<String, String> properties = new HashMap<>();
            properties.put("step", "get_idcode_next");
            StatisticsTracker.trackEvent(this, properties);

        }

        binding.etPassword.addTextChangedListener(presenter.getPasswordWatcher());
        // spaceFilter drops a typed space, and input is capped at 8 characters.
        binding.etPassword.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(8)});
        // The tag holds whether the password is shown in plain text. It starts false (masked), and
        // togglePasswordVisibility casts it to boolean, so it must be set before the first click.
        binding.etPassword.setTag(false);
        binding.visible.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.tvRegisterAgreement.setOnClickListener(this);
    }

    private void initViews() {
        presenter = new SetUpPassWordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.visible) {
            togglePasswordVisibility();
        } else if (i == R.id.btn_register) {
            // Both branches block submission in the same way when canSubmit is false; they differ
            // only in calling resetPassword for type "1" or register otherwise.
            if ("1".equals(paramsType)) {
                if (!canSubmit) {
                    c.a(this, getString(R.string.login_next_error_tips), 1000).show();
                } else {
                    presenter.resetPassword(paramsPhone, paramsSmsCode, getPassword());
                }

            } else {
                if (!canSubmit) {
                    c.a(this, getString(R.string.login_next_error_tips), 1000).show();
                } else {
                    presenter.register(paramsPhone, paramsSmsCode, getPassword());

                }
            }
        } else if (i == R.id.tv_register_agreement) {
            presenter.openAgreement();

        }
    }

    private String getPassword() {
        return binding.etPassword.getText().toString().trim();
    }

    public void showPWDVisible(boolean visible) {
        binding.visible.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void togglePasswordVisibility() {
        boolean visible = (boolean) binding.etPassword.getTag();
        // false means the text is masked, so the field switches to plain text with the hidden
        // icon; true does the reverse, and then the tag is flipped.
        if (!visible) {
            binding.visible.setImageResource(R.mipmap.login_password_hidden);
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.visible.setImageResource(R.mipmap.login_password_show);
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        binding.etPassword.setTag(!visible);
        // Puts the cursor at the end of the trimmed text after the transformation change.
        binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
    }

    /*空格 过滤*/
    private InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a source equal to exactly one space is removed, by returning "". Returning null
            // keeps the input as typed, so pasted text that contains spaces still gets through.
            if (" ".equals(source)) {
                return "";
            }
            return null;
        }
    };

    public void nextState(boolean enable) {
        canSubmit = enable;
        binding.btnRegister.setEnabled(enable);
        binding.btnRegister.setBackgroundResource(enable ? R.drawable.selector_common_orange : R.drawable.selector_common_orange_disable);
    }

}
