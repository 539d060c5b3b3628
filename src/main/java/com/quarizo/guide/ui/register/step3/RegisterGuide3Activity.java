/*
 * Third registration guide screen: it takes the name, sex, age and grade passed in by the previous
 * screen, shows a cloud of interest tags and lets the user pick one before going on. onCreate
 * reads the extras, creates Step3Presenter and calls loadTags; the tag list arrives through
 * fillView, which installs a TextTagsAdapter with this activity as its click listener. Picking a
 * tag stores its point and audio name and enables the next button, whose handler forwards all six
 * values to the step 4 route and then closes this screen.
 */
package com.quarizo.guide.ui.register.step3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quarizo.guide.GuideResources;
import com.quarizo.guide.databinding.ActivityRegisterGuide3Binding;
import com.quarizo.guide.ui.register.step3.adapter.TextTagsAdapter;
import com.quarizo.guide.ui.register.step3.model.InterestTag;
import com.example.ddbase.baseui.BaseActivity;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.statistics.StatisticsTracker;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.example.ddbase.utils.eventutils.IDDEventTouchListener;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.vondear.rxtools.interfaces.a_2;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

public class RegisterGuide3Activity extends BaseActivity implements TextTagsAdapter.OnClickListener, IDDEventTouchListener {
    // Hot patch dispatcher, checked before each method body
    static DDIncementalChange $ddIncementalChange;

    ActivityRegisterGuide3Binding binding;

    Step3Presenter presenter;

    /**
     * Profile values copied from the launching intent in resetConfiguration; this screen only
     * forwards them, and each stays null when its extra is absent.
     */
    String userName;
    String sex;
    String age;
    String grade;

    TextTagsAdapter adapter;
    /**
     * Point and audio name of the most recently tapped tag; every tap overwrites both, so only the
     * final choice is submitted, and point also decides whether the next button is enabled.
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
        setContentView(GuideResources.GuideLayoutResources.activity_register_guide_3);
        this.binding = (ActivityRegisterGuide3Binding) getDataBinding();
        initStatusAndNavigationBar(0, null);
        hideToolbar();
        // resetConfiguration only reads the intent extras into fields; initViews then creates the
        // presenter and asks it for the tags, which come back through fillView.
        resetConfiguration();
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }
        super.onDestroy();
    }

    private void resetConfiguration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -786023853, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -786023853);
            return;
        }
        userName = getIntent().getStringExtra("params_user_name");
        sex = getIntent().getStringExtra("params_user_sex");
        age = getIntent().getStringExtra("params_user_age");
        grade = getIntent().getStringExtra("params_user_grade");
    }

    private void initViews() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        presenter = new Step3Presenter(this);
        presenter.loadTags();
    }

    /**
     * Each call builds a new adapter and replaces any previous one on the tag cloud; this activity
     * is passed both as the Context and as the OnClickListener, so taps arrive in onItemClick.
     */
    public void fillView(List<InterestTag> items) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 123935296, new Object[]{items})) {
            $ddIncementalChange.accessDispatch(this, 123935296, items);
            return;
        }
        adapter = new TextTagsAdapter(this, items, this);
        binding.tagCloudView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2005503893, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2005503893);
            return;
        }
        binding.btnNext.setOnClickListener(new a_2() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void a(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, 607367133, v);
                    return;
                }
                // Navigation and statistics are handled first, then finish closes this screen so
                // step 4 takes its place.
                submitRegistration();
                finish();
            }
        });
    }


    @Override
    public void onItemClick(InterestTag item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1886187110, new Object[]{item})) {
            $ddIncementalChange.accessDispatch(this, 1886187110, item);
            return;
        }
        binding.tagCloudView.setAutoScrollMode(0);
        binding.tagCloudView.reset();
        // The label is the fixed prefix followed by the tag name, e.g. a tag named Music gives
        // 兴趣点：Music.
        binding.tvInterest.setText(MessageFormat.format("兴趣点：{0}", item.getName()));
        point = item.getPoint();
        audioName = item.getAudioName();
        updateNextButton();
    }

    private void updateNextButton() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 575949061, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 575949061);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a tag whose point is null or empty leaves
        // the button disabled with the button_noclick background, while any non-empty point, e.g.
        // "12", enables it with the orange selector; both settings come from the same test.
        binding.btnNext.setEnabled(!TextUtils.isEmpty(point));
        if (!TextUtils.isEmpty(point)) {
            binding.btnNext.setBackgroundResource(GuideResources.GuideDrawableResources.selector_common_orange);
        } else {
            binding.btnNext.setBackgroundResource(GuideResources.GuideDrawableResources.button_noclick);
        }
    }

    private void submitRegistration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1131417669, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1131417669);
            return;
        }
        // The four profile extras are passed on under the keys they arrived with, plus the chosen
        // point and audio name, so step 4 reads all six from its own intent.
        Bundle bundle = new Bundle();
        bundle.putString("params_user_name", userName);
        bundle.putString("params_user_sex", sex);
        bundle.putString("params_user_age", age);
        bundle.putString("params_user_grade", grade);
        bundle.putString("params_user_point", point);
        bundle.putString("params_user_audio_name", audioName);
        NavigationRouter.navigate(getSelf(), "juvenile.dedao.guide", "/register/step_4", bundle);
        // After navigation is requested, one statistics step is recorded with the attribute
        // step=set_interest_next.
        HashMap<String, String> attr = new HashMap<>();
        attr.put("step", "set_interest_next");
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
        // The event is fed back through the activity's normal dispatch, and the result of
        // onTouchEvent for the same event is returned.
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
        // touchListener is a single static field holding one listener at a time, so each resume
        // makes this screen the current one and replaces whatever was set before.
        EventTouchDispatcher.touchListener = this;
    }
}
