/*
 * Phone verification step shared by registration and the forgotten-password flow, where a type
 * extra of "1" selects the password branch. The user types a phone number, which validatePhone
 * checks on focus loss and before each action, asks the presenter to send a code, and then submits
 * a code of exactly four characters to presenter.verifyCode. The presenter is created in
 * resetConfiguration before initViews attaches its phone and code watchers. Other public methods
 * set the tips and red underlines, the clear icon, the next button and the code button, whose
 * countdown UpdateGetCode starts.
 */
package com.quarizo.juvenile.business.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivityRegisterBinding;
import com.quarizo.juvenile.utils.PhoneValidator;
import com.example.ddbase.statistics.StatisticsTracker;
import com.example.ddbase.baseui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.c_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 注册 / 忘记密码 验证手机号页面
 */
public class RegisterOrForgetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in resetConfiguration; stays null when parseIntent has finished the page.
     */
    private RegisterOrForgetPresenter presenter;
    private String registerTitle;
    private String forgetPwdTitle;
    /**
     * Template with a "$1" placeholder, which the countdown replaces with the seconds left.
     */
    private String countDownFormat;
    private ActivityRegisterBinding binding;
    private Disposable countDownDisposable;
    private String paramsType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        binding = (ActivityRegisterBinding) getDataBinding();
        initStatusAndNavigationBar(0, getToolbar());
        parseIntent(getIntent());
        // Without the type extra parseIntent has finished the page, and the steps below need it.
        if (isFinishing()) {
            return;
        }
        // Must come before initViews, which reads presenter to attach the watchers.
        resetConfiguration();
        initViews();
        // The toolbar back action hides the keyboard before finishing.
        setExtraGoBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            // closeKeyboard runs only when a presenter was created.
            closeKeyboard();

        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved; onRestoreInstanceState runs after onCreate and overwrites the
        // paramsType read from the intent with this value.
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
        } else {
            finish();
        }
    }


    private void resetConfiguration() {
        presenter = new RegisterOrForgetPresenter(this);
    }

    private void initViews() {
        registerTitle = getString(R.string.login_register);
        forgetPwdTitle = getString(R.string.login_forget_pwd);
        countDownFormat = getString(R.string.login_verify_count_down);
        if (paramsType.equals("1")) {
            setToolbar(getString(R.string.login_change_pwd));
        } else {
            setToolbar(registerTitle);
            // 监听是否点击了注册
            HashMap<String, String> properties = new HashMap<>();
            properties.put("step", "register_button");
            StatisticsTracker.trackEvent(this, properties);

        }


        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field validates it. Gaining focus clears the tip text but not the
                // red underline, which clearTip resets.
                if (!hasFocus) {
                    validatePhone();
                } else {
                    binding.tvTip.setText("");
                }
            }
        });
        binding.etPhone.addTextChangedListener(presenter.getPhoneWatcher());
        binding.etCode.addTextChangedListener(presenter.getCodeWatcher());
        binding.clear.setOnClickListener(this);
        binding.btnCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.clear) {
            binding.etPhone.setText("");
        } else if (i == R.id.btn_code) {
            String phone = binding.etPhone.getText().toString().trim();
            // validatePhone returns true for an invalid number and has already shown the tip, so a
            // code is requested only for a valid number.
            if (!validatePhone()) {
                presenter.sendCode(phone, paramsType);
            }
        } else if (i == R.id.btn_next) {
            String phone = binding.etPhone.getText().toString().trim();
            if (!validatePhone()) {
                String code = binding.etCode.getText().toString().trim();
                // The trimmed code must be non-empty and exactly four characters. "" gives the
                // enter-code tip, "123" or "12345" gives the check-code tip with the code
                // underline red, and "1234" goes to verifyCode, whose argument order (type, phone,
                // code) differs from that of sendCode (phone, type).
                if (TextUtils.isEmpty(code)) {
                    binding.tvTip.setText("请输入验证码");
                    binding.codeLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
                } else if (code.length() != 4) {
                    binding.tvTip.setText("请检查验证码");
                    binding.codeLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
                } else {
                    presenter.verifyCode(paramsType, phone, code);
                }
            }

        }
    }

    /*返回 true 表示手机号无效*/
    private boolean validatePhone() {
        // An empty number gives login_tip_1 and a number PhoneValidator rejects gives login_tip_2;
        // both turn the phone underline red and leave it red until clearTip.
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.tvTip.setText(R.string.login_tip_1);
            binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
            return true;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            binding.tvTip.setText(R.string.login_tip_2);
            binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
            return true;
        }
        return false;
    }

    /*显示或隐藏手机号删除图标*/
    public void showClearPhone(boolean show) {
        binding.clear.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the tip and both underlines to the neutral colour, undoing showTip, showCodeTip and
     * validatePhone.
     */
    public void clearTip() {
        binding.tvTip.setText("");
        binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.dd_base_text_ccc));
        binding.codeLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.dd_base_text_ccc));
    }

    public void getCodeState(boolean enable) {
        // Sets clickable and enabled together.
        binding.btnCode.setClickable(enable);
        binding.btnCode.setEnabled(enable);
    }

    /**
     * 获取验证码倒计时
     */
    public void UpdateGetCode() {
        // The button stays disabled while the countdown runs and is re-enabled by the tick equal
        // to 60 or by getCodeState.
        binding.btnCode.setEnabled(false);
        binding.btnCode.setClickable(false);
        countDownDisposable = c_2.a(0L, 1L, TimeUnit.SECONDS)
                .a(61L)
                .a(AndroidSchedulers.mainThread())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateCountDown(aLong);
                    }

                    public void updateCountDown(Long time) throws Exception {
                        // The tick equal to 60 ends the countdown: the button reads 重新发送 and
                        // becomes clickable again.
                        if (time == 60L) {
                            binding.btnCode.setText("重新发送");
                            binding.btnCode.setEnabled(true);
                            binding.btnCode.setClickable(true);

                        } else {
                            // Shows 60 minus the tick in place of "$1": tick 0 shows 60, and tick
                            // 59 shows 1.
                            binding.btnCode.setText(countDownFormat.replace("$1", String.valueOf(60L - time)));
                        }
                    }
                });
        // The disposable is added to presenter.disposables as well as kept in countDownDisposable.
        presenter.disposables.add(countDownDisposable);
    }

    /**
     * Only toggles enabled; unlike getCodeState, it leaves clickable unchanged.
     */
    public void btnNextState(boolean enable) {
        binding.btnNext.setEnabled(enable);

    }

    /**
     * showTip turns the phone underline red and showCodeTip the code underline; both write to the
     * same tvTip.
     */
    public void showTip(String tip) {
        binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        binding.tvTip.setText(tip);
    }

    public void showCodeTip(String tip) {
        binding.codeLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        binding.tvTip.setText(tip);
    }
}
