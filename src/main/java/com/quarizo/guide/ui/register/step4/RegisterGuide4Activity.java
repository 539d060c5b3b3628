/*
 * Final registration guide screen: it plays a star animation, greets the user by name together
 * with the audio title chosen in step 3, and submits the collected profile when the enter button
 * is used. The values arrive as intent extras from step 3 and are kept in fields. The button
 * handler passes them to Step4Presenter.submitUserInfo, while finishRegistration routes to the
 * main screen and records the finishing step. The activity also registers itself with
 * EventTouchDispatcher as the shared touch listener.
 */
package com.quarizo.guide.ui.register.step4;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.quarizo.guide.GuideResources;
import com.quarizo.guide.databinding.ActivityRegisterGuide4Binding;
import com.example.ddbase.BaseResources;
import com.example.ddbase.baseui.BaseActivity;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.statistics.StatisticsTracker;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.example.ddbase.utils.eventutils.IDDEventTouchListener;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.vondear.rxtools.interfaces.a_2;

import java.text.MessageFormat;
import java.util.HashMap;

public class RegisterGuide4Activity extends BaseActivity implements IDDEventTouchListener {
    // Hot patch dispatcher, checked before each method body
    static DDIncementalChange $ddIncementalChange;

    ActivityRegisterGuide4Binding binding;

    Step4Presenter presenter;

    String userName;
    String sex;
    String age;
    String grade;

    /**
     * Both come from the tag chosen in step 3; only point is sent to submitUserInfo, and audioName
     * is used only in the welcome text.
     */
    String point;
    String audioName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(GuideResources.GuideLayoutResources.activity_register_guide_4);
        this.binding = (ActivityRegisterGuide4Binding) getDataBinding();
        initStatusAndNavigationBar(0, null);
        hideToolbar();
        binding.starView.startAnimation(AnimationUtils.loadAnimation(getSelf(), BaseResources.Anim.dd_answer_star_explod_anim));
        // initViews reads the six extras and has to run before showWelcomeText, which formats
        // userName and audioName; resetConfiguration only creates the presenter that the enter
        // button needs.
        initViews();
        resetConfiguration();
        showWelcomeText();
        bindClickListeners();
        // The touch listener is claimed here and claimed again in onResume.
        EventTouchDispatcher.touchListener = this;
    }

    private void resetConfiguration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        presenter = new Step4Presenter(this);
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }
        super.onDestroy();
    }

    private void initViews() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -786023853, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -786023853);
            return;
        }
        // Each extra is read under the same key that step 3 wrote, and a missing extra leaves its
        // field null.
        userName = getIntent().getStringExtra("params_user_name");
        sex = getIntent().getStringExtra("params_user_sex");
        age = getIntent().getStringExtra("params_user_age");
        grade = getIntent().getStringExtra("params_user_grade");
        point = getIntent().getStringExtra("params_user_point");
        audioName = getIntent().getStringExtra("params_user_audio_name");
    }

    private void showWelcomeText() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -240236447, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -240236447);
            return;
        }
        // MessageFormat writes a null argument as the text null, so a missing name or audio extra
        // appears literally on screen; with audioName X the second line reads 《X》.
        binding.tvWelcome.setText(MessageFormat.format("{0}，\n欢迎你正式加入「星光课堂」", userName));
        binding.tvAudioName.setText(MessageFormat.format("《{0}》", audioName));
    }

    private void bindClickListeners() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2005503893, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2005503893);
            return;
        }
        binding.btnEnter.setOnClickListener(new a_2() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void a(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, 607367133, v);
                    return;
                }
                // The arguments go in the order point, name, age, sex, grade, which differs from
                // the field order, and audioName is not sent; this handler only starts the request
                // and neither navigates nor finishes.
                presenter.submitUserInfo(point, userName, age, sex, grade);
            }
        });
    }

    /**
     * Package-private, so other classes in the step4 package can call it; it does not close this
     * screen itself.
     */
    void finishRegistration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1816287702, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1816287702);
            return;
        }
        Bundle bundle = new Bundle();
        // The flag is the String "true", not a boolean, so the receiving screen has to read it as
        // a string.
        bundle.putString("params_custom_init_dialog", "true");
        NavigationRouter.navigate(getSelf(), "juvenile.dedao.app", "/go/main", bundle);
        HashMap<String, String> attr = new HashMap<>();
        attr.put("step", "set_finish");
        StatisticsTracker.trackStep(this, attr);
    }

    // Back navigation is disabled during the registration guide
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean _onTouchEvent(MotionEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1124506151, new Object[]{event})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -1124506151, event);
        }
        // This forwards touches the same way step 3 does: the event is dispatched again through
        // this activity, and the result of onTouchEvent is returned.
        dispatchTouchEvent(event);
        return onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1512649357, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1512649357);
            return;
        }
        super.onResume();
        // Registration is repeated on resume because the single static slot may have been taken by
        // another screen in the meantime.
        EventTouchDispatcher.touchListener = this;
    }
}
