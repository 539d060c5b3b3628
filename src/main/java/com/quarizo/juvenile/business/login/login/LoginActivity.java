/*
 * Runs a phone-and-password login screen whose field watchers and login call come from a
 * LoginPresenter built in onCreate before the views are wired. Input is checked locally: the phone
 * when its field loses focus, and both fields when login is tapped. A failed check paints the
 * matching underline red and writes a message into the tip view; only input passing both checks
 * reaches presenter.login. Public methods such as showClearPhone, showPWDVisible, clearTip and
 * showErrorTip give code holding this activity a way to change those same views. The password
 * field's tag stores the show/hide state that togglePasswordVisible flips, and each method first
 * defers to the static $ddIncementalChange patch object when it claims that method.
 */
package com.quarizo.juvenile.business.login.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivityLoginBinding;
import com.quarizo.juvenile.utils.PhoneUtils;
import com.example.ddbase.baseui.BaseActivity;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.PreferenceHelper;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.vondear.rxtools.k;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    static DDIncementalChange $ddIncementalChange;

    ActivityLoginBinding binding;
    LoginPresenter presenter;

    /**
     * Home closes the screen, and the setting item opens the register-or-forget route with type
     * "0", while the forget link uses "1". The listener returns false for every item.
     */
    Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        static DDIncementalChange $ddIncementalChange;

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -220250869, new Object[]{menuItem})) {
                return (Boolean) $ddIncementalChange.accessDispatch(this, -220250869, menuItem);
            }
            int id = menuItem.getItemId();
            if (id == R.id.home) {
                finish();
            } else if (id == R.id.setting) {
                openRegisterOrForget("0");
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstance})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstance);
            return;
        }
        super.onCreate(savedInstance);
        // The bars are set up once with no toolbar before the layout exists, then again with the
        // toolbar once setContentView has created it.
        initStatusAndNavigationBar(Color.TRANSPARENT, null);
        setContentView(R.layout.activity_login);
        binding = (ActivityLoginBinding) getDataBinding();
        initStatusAndNavigationBar(Color.TRANSPARENT, getToolbar());
        // resetConfiguration must come before initViews, since initViews pulls the phone and
        // password watchers from the presenter it creates.
        resetConfiguration();
        initViews();

        // 为跳转登录页面的activity提供关闭键盘服务
        setExtraGoBackListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View view) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, view);
                    return;
                }
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }
        // No null check here: presenter is created in onCreate through resetConfiguration, before
        // the activity can be destroyed.
        presenter.release();
        super.onDestroy();
    }

    private void resetConfiguration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        presenter = new LoginPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1635453101, new Object[]{menu})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -1635453101, menu);
        }
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    private void initViews() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -833446436, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -833446436);
            return;
        }
        setToolbar(getString(R.string.login));
        getToolbar().setOnMenuItemClickListener(menuListener);
        // The presenter's watcher reacts to each phone edit, separately from the focus-loss check
        // below.
        binding.phone.addTextChangedListener(presenter.getPhoneWatcher());
        binding.phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 371318674, new Object[]{v, new Boolean(hasFocus)})) {
                    $ddIncementalChange.accessDispatch(this, 371318674, v, new Boolean(hasFocus));
                    return;
                }
                // Leaving the phone field validates it and may show an error tip; entering it
                // clears the tip text, but the underline colors stay as they were.
                if (!hasFocus) {
                    String phone = binding.phone.getText().toString().trim();
                    checkPhone(phone);
                } else {
                    binding.tip.setText("");
                }
            }
        });
        binding.password.addTextChangedListener(presenter.getPasswordWatcher());
        // Filters run in array order: spaceFilter drops a typed space, then LengthFilter caps the
        // text at 8 characters. Together with checkPassword's minimum of 6, only passwords of 6 to
        // 8 characters can pass.
        binding.password.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(8)});
        // The tag starts as false, meaning masked. togglePasswordVisible unboxes it to a boolean,
        // so it must be set before the visibility button can be tapped.
        binding.password.setTag(false);

        PreferenceHelper helper = new PreferenceHelper(getSelf(), "dd.juvenile.login");
        // A phone number saved under "dd_user_phone" in the "dd.juvenile.login" preferences is
        // prefilled, and the cursor goes to its end, for example position 11 for an 11-digit
        // number.
        if (!TextUtils.isEmpty(helper.getString("dd_user_phone"))) {
            binding.phone.setText("" + helper.getString("dd_user_phone"));
            binding.phone.setSelection(binding.phone.getText().toString().length() > 0 ? binding.phone.getText().toString().length() : 0);
        }
        // All four views share onClick, which tells them apart by id.
        binding.clear.setOnClickListener(this);
        binding.visible.setOnClickListener(this);
        binding.forget.setOnClickListener(this);
        binding.login.setOnClickListener(this);
    }


    /**
     * Returns the login Button view itself, not a copy.
     */
    public Button getLoginButton() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2093925056, new Object[0])) {
            return (Button) $ddIncementalChange.accessDispatch(this, -2093925056);
        }
        return binding.login;
    }

    private InputFilter spaceFilter = new InputFilter() {
        static DDIncementalChange $ddIncementalChange;

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -815410103,
                    new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)})) {
                return (CharSequence) $ddIncementalChange.accessDispatch(this, -815410103, source, new Integer(start),
                        new Integer(end), dest, new Integer(dstart), new Integer(dend));
            }
            // Only a source that is exactly one space is replaced by "". Returning null keeps the
            // input as typed, so any other text, including text such as "a b", passes unchanged.
            if (" ".equals(source)) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void onClick(View view) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, view);
            return;
        }
        int id = view.getId();
        // Clear empties the phone field, visible toggles masking, and forget opens the
        // register-or-forget route with type "1".
        if (id == R.id.clear)
            binding.phone.setText("");
        else if (id == R.id.visible)
            togglePasswordVisible();
        else if (id == R.id.forget)
            openRegisterOrForget("1");
        else if (id == R.id.login) {
            String phone = binding.phone.getText().toString().trim();
            String password = binding.password.getText().toString().trim();
            // Both checks return true on error, and && short-circuits. An invalid phone therefore
            // stops before checkPassword runs, so only the phone message is shown; login is called
            // only when both return false.
            if (!checkPhone(phone) && !checkPassword(password)) {
                presenter.login(phone, password);
            }
        }
    }

    private boolean checkPassword(String password) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 248337305, new Object[]{password})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, 248337305, password);
        }
        boolean hasError;
        // An empty password shows tip 3, and a shorter one such as "abc12" (length 5 < 6) shows
        // tip 4. Both paint the password underline red, while 6 or more characters count as no
        // error.
        if (password.isEmpty()) {
            hasError = true;
            binding.passwordLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
            binding.tip.setText(R.string.login_tip_3);
        } else if (password.length() < 6) {
            hasError = true;
            binding.tip.setText(R.string.login_tip_4);
            binding.passwordLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        } else {
            hasError = false;
        }
        return hasError;
    }

    private boolean checkPhone(String phone) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -913304922, new Object[]{phone})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -913304922, phone);
        }
        // Returns true when there is an error, not when the phone is valid. Empty or null text
        // gives tip 1, and text failing PhoneUtils.isPhoneNumber gives tip 2.
        boolean hasError = false;
        if (TextUtils.isEmpty(phone)) {
            hasError = true;
            binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
            binding.tip.setText(R.string.login_tip_1);
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            hasError = true;
            binding.tip.setText(R.string.login_tip_2);
            binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        }
        return hasError;
    }

    /**
     * 切换密码显示和隐藏
     */
    private void togglePasswordVisible() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -71083557, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -71083557);
            return;
        }
        // A false tag means the text is currently masked, so this branch switches to plain text; a
        // true tag switches back to dots.
        boolean isVisible = (boolean) binding.password.getTag();
        if (!isVisible) {
            binding.visible.setImageResource(R.mipmap.login_password_hidden);
            binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.visible.setImageResource(R.mipmap.login_password_show);
            binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The stored state is flipped after the view changes, so the next tap takes the other
        // branch.
        binding.password.setTag(!isVisible);
        // Changing the transformation method redraws the text, and this puts the cursor back at
        // the end of the trimmed password.
        binding.password.setSelection(binding.password.getText().toString().trim().length());
    }

    public void showClearPhone(boolean isShow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 979333103, new Object[]{new Boolean(isShow)})) {
            $ddIncementalChange.accessDispatch(this, 979333103, new Boolean(isShow));
            return;
        }
        // GONE rather than INVISIBLE, so the hidden clear button frees its layout space.
        binding.clear.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showPWDVisible(boolean isShow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1037383963, new Object[]{new Boolean(isShow)})) {
            $ddIncementalChange.accessDispatch(this, 1037383963, new Boolean(isShow));
            return;
        }
        binding.visible.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void clearTip() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1336663915, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1336663915);
            return;
        }
        // Resets the tip and returns both underlines from red to the grey color resource, undoing
        // what the check methods and showErrorTip set.
        binding.tip.setText("");
        binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.dd_base_text_ccc));
        binding.passwordLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.dd_base_text_ccc));
    }

    private void openRegisterOrForget(String type) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1128546182, new Object[]{type})) {
            $ddIncementalChange.accessDispatch(this, -1128546182, type);
            return;
        }
        // The type string is the only route parameter, "0" from the menu item and "1" from the
        // forget link, passed under "params_type".
        Bundle bundle = new Bundle();
        bundle.putString("params_type", type);
        NavigationRouter.navigate(getSelf(), "juvenile.dedao.app", "/go/register_or_forget", bundle);
    }

    public void showErrorTip(String msg) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -516556255, new Object[]{msg})) {
            $ddIncementalChange.accessDispatch(this, -516556255, msg);
            return;
        }
        // Marks both fields red at once, since the error message comes from outside and is not
        // tied to one field.
        binding.phoneLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        binding.passwordLine.setBackgroundColor(ContextCompat.getColor(getSelf(), R.color.red));
        binding.tip.setText(msg);
    }

    public void hidekeyboard() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -554256592, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -554256592);
            return;
        }
        k.a(this, binding.login);
    }
}
