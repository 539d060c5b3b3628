/*
 * Drives a screen that binds a phone number to a third-party login. onCreate injects the intent
 * fields, registers for EventBus events, builds the presenter, wires the listeners and prefills
 * the phone field. The presenter's text watcher and country picker report back through
 * setButtonEnable, showCode and isShowClear. setButtonEnable inserts spaces into a number with the
 * Chinese country code and enables the bind button only at full length. The screen finishes on a
 * LoginEvent whose currentEvent is 1, and onDestroy releases the presenter and unregisters from
 * EventBus.
 */
package com.quarizo.comppassport.ui.authbind;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.databinding.ActivityAuthBindPhoneBinding;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.dedao.component.service.AutowiredService;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteNode(path = "/passport/authbindphone", desc = "AuthBindPhoneActivity 第三方绑定手机号业务界面")
public class AuthBindPhoneActivity extends BaseActivity {

    static DDIncementalChange $ddIncementalChange;

    public static final String CHANNEL_WX = "0";
    public static final String CHANNEL_QQ = "1";
    public static final String CHANNEL_HW = "2";

    /**
     * Set in onCreate from getDataBinding once setContentView has run; every listener and view
     * update reads it.
     */
    private ActivityAuthBindPhoneBinding binding;
    private AuthBindPhonePresenter presenter;
    /**
     * The last text passed to setButtonEnable; the bind button sends it only when it is non-empty.
     */
    private String phoneNumber = "";
    /**
     * Written only by showCode; isChineseCode compares it against the China country code resource.
     */
    private String countryCode;
    @Autowired(name = "params_auth_channel")
    public String channel = CHANNEL_QQ;
    @Autowired
    public String access_token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{ savedInstanceState,  })) {
             $ddIncementalChange.accessDispatch(this, -641568046, new Object[]{ savedInstanceState,  });
            return ;
        }
        super.onCreate(savedInstanceState);
        // Autowiring must come first so that channel and access_token hold the intent values
        // before anything reads them.
        AutowiredService.Factory.getInstance().create().autowire(this);
        // Registration here is paired with unregister in onDestroy; without that pair,
        // onLoginEvent would keep receiving events after the screen is gone.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_auth_bind_phone);
        hideToolbar();
        binding = (ActivityAuthBindPhoneBinding) getDataBinding();
        initStatusAndNavigationBar(0, binding.backView);
        //创建
        createPresenter();
        //解析
        parseIntent();
        //绑定
        bindListeners();
        // Prefilled after bindListeners has added the presenter's watcher, so the watcher also
        // sees this initial text.
        binding.phoneEdit.setText(presenter.getPhone());
        showKeyboard(binding.phoneEdit);
    }

    private void parseIntent() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -786023853, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, -786023853, new Object[]{  });
            return ;
        }
        presenter.parseIntent(getIntent());
    }

    private void createPresenter() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, 1944500223, new Object[]{  });
            return ;
        }
        presenter = new AuthBindPhonePresenter(this);
    }

    void bindListeners() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 267248023, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, 267248023, new Object[]{  });
            return ;
        }
        binding.countryCodeText.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;
             @Override
             public void onClick(View view) {
                // The click is tracked before the dispatch check, so it is recorded even when
                // $ddIncementalChange takes over the call.
                AutoPointHelper.getInstance().trackClick(view);
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{ view,  })) {
                     $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{ view,  });
                    return ;
                }
                presenter.selectCountryCode();
            }
        });

        // The presenter's watcher handles edits; this activity exposes setButtonEnable and
        // isShowClear for the presenter to call back.
        binding.phoneEdit.addTextChangedListener(presenter.getPhoneWatcher());

        binding.phoneEdit.setOnClickListener(new OnRepeatClickListener() {

            static DDIncementalChange $ddIncementalChange;
            @Override
            public void onRepeatClick(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{ v,  })) {
                    $ddIncementalChange.accessDispatch(this, 607367133, new Object[]{ v,  });
                    return ;
                }
                KeyboardUtils.showSoftInput(binding.phoneEdit);
            }

        });

        binding.clearView.setOnClickListener(new OnRepeatClickListener() {

            static DDIncementalChange $ddIncementalChange;
            @Override
            public void onRepeatClick(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{ v,  })) {
                    $ddIncementalChange.accessDispatch(this, 607367133, new Object[]{ v,  });
                    return ;
                }
                binding.phoneEdit.setText("");
            }

        });

        binding.bindButton.setOnClickListener(new OnRepeatClickListener() {

            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onRepeatClick(View t) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{ t,  })) {
                     $ddIncementalChange.accessDispatch(this, 607367133, new Object[]{ t,  });
                    return;
                }
                // An empty number sends nothing, although the button may still be enabled for a
                // non-Chinese country code.
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }
                // Strips the plus sign that showCode added, so the text "+{code}" goes out as just
                // the code.
                presenter.bindPhone(phoneNumber, "0", binding.countryCodeText.getText().toString().replace("+", ""),channel);
            }
        });
        binding.backView.setOnClickListener(new View.OnClickListener() {

            static DDIncementalChange $ddIncementalChange;
            @Override
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{ view,  })) {
                     $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{ view,  });
                    return ;
                }
                presenter.onBack();
            }
        });
        // Starts on the China country code, which also sets the 13-character limit and the initial
        // disabled state of the button.
        showCode(getString(R.string.passport_country_code_china));
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, -1504501726, new Object[]{  });
            return ;
        }
        // A null check is kept in case the activity is destroyed before createPresenter has run.
        if (presenter != null) {
            presenter.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the code with a leading plus and limits the phone field's length. Only the China code
     * re-checks the button through setButtonEnable.
     */
    public void showCode(String code) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2133953947, new Object[]{ code,  })) {
             $ddIncementalChange.accessDispatch(this, 2133953947, new Object[]{ code,  });
            return ;
        }
        countryCode = code;
        binding.countryCodeText.setText(MessageFormat.format("+{0}", code));
        // The limit is 13 for the China code, which is 11 digits plus the two inserted spaces, and
        // 20 for any other code.
        int i = 20;
        if (isChineseCode(code)) {
            i = 13;
            setButtonEnable(1,phoneNumber);
        }
        InputFilter[] filter = {new InputFilter.LengthFilter(i)};
        binding.phoneEdit.setFilters(filter);
    }

    /**
     * addRule 0 handles a deletion and 1 handles typing. Only the China code reformats the number
     * and requires its full length; any other code leaves the button enabled.
     */
    public void setButtonEnable(int addRule,String phone) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1900548241, new Object[]{ new Integer(addRule), phone,  })) {
             $ddIncementalChange.accessDispatch(this, -1900548241, new Object[]{ new Integer(addRule), phone,  });
            return;
        }
        boolean enable = true;
        if (isChineseCode(countryCode)) {
            int length = phone.length();
            //addRule为手机删除判断
            if(addRule==0) {
                // Removes a trailing space after a deletion; for example, "138 " becomes "138" and
                // "138 1234 " becomes "138 1234".
                if (length == 4) {
                    binding.phoneEdit.setText(phone.subSequence(0, 3).toString());
                }
                if (length == 9) {
                    binding.phoneEdit.setText(phone.subSequence(0, 8).toString());
                }
            }
            //手机输入判断
            if (addRule==1) {
                // Inserts a space before the 4th and 9th characters while typing; for example,
                // "1381" becomes "138 1", and "138 12345" becomes "138 1234 5".
                if (length == 4) {
                    binding.phoneEdit.setText(MessageFormat.format("{0} {1}", phone.subSequence(0, 3).toString(), phone.subSequence(3, length).toString()));
                }
                if(length == 9) {
                    binding.phoneEdit.setText(MessageFormat.format("{0} {1}", phone.subSequence(0, 8).toString(), phone.subSequence(8, length).toString()));
                }
            }
            // For the China code, only the fully spaced form such as "138 1234 5678", which is 13
            // characters long, enables the button.
            if (13 != phone.length())
                enable = false;
        }
        binding.bindButton.setEnabled(enable);
        binding.bindButton.setBackgroundResource(enable ? R.drawable.btn_bg_big_normal : R.drawable.btn_bg_big_disable);
        binding.bindButton.setTextColor(ContextCompat.getColor(this, enable ? R.color.white : R.color.dd_base_text_sub));
        // Stores the phone argument as passed to the method, not the reformatted field text.
        phoneNumber = phone;
        // Moves the cursor to the end, because setText above would otherwise leave it at the
        // start.
        binding.phoneEdit.setSelection(binding.phoneEdit.getText().toString().length());
    }

    private boolean isChineseCode(String code) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1089918933, new Object[]{ code,  })) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -1089918933, new Object[]{ code,  })).booleanValue();
        }
        // Compares against the same string resource that bindListeners passes to showCode at
        // start-up.
        return code.equals(getString(R.string.passport_country_code_china));
    }

    public void isShowClear(boolean show) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -684959833, new Object[]{ new Boolean(show),  })) {
            $ddIncementalChange.accessDispatch(this, -684959833, new Object[]{ new Boolean(show),  });
            return;
        }
        binding.clearView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 143326307, new Object[]{  })) {
            $ddIncementalChange.accessDispatch(this, 143326307, new Object[]{  });
            return;
        }
        // Back navigation is left to the presenter instead of the default finish.
        presenter.onBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1633834085, new Object[]{ event,  })) {
            $ddIncementalChange.accessDispatch(this, -1633834085, new Object[]{ event,  });
            return;
        }
        // Only currentEvent 1 closes this screen; every other value is ignored.
        switch (event.currentEvent) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

}
