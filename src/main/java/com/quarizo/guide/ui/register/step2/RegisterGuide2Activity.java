/*
 * Second step of a registration flow: it takes a name and sex from the launching intent, fetches
 * age and grade choices from the guide service, shows them in two pickers and passes all four
 * values on to the step-3 route. onCreate sets the order: bind the layout, read the intent extras,
 * style the pickers, wire the next button, then start the request and show a prompt. The response
 * fills matching item and name lists, and bindPickerItems preselects the server's chosen entries,
 * so picker positions, ageIndex/gradeIndex and the selected ids stay in step. Each method first
 * asks the static $ddIncementalChange dispatcher whether to run a replacement, and returns without
 * running its own body when it does.
 */
package com.quarizo.guide.ui.register.step2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quarizo.guide.GuideResources;
import com.quarizo.guide.databinding.RegisterGuide2Binding;
import com.quarizo.guide.net.DdGuideService;
import com.quarizo.guide.ui.register.step2.model.AgeGradeData;
import com.quarizo.guide.ui.register.step2.model.AgeGradeItem;
import com.dpizarro.uipicker.library.picker.PickerUI;
import com.example.ddbase.BaseResources;
import com.example.ddbase.statistics.StatisticsTracker;
import com.example.ddbase.baseui.SwipeBackActivity;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.net.ApiConfig;
import com.example.ddbase.net.NetRequestHelper;
import com.example.ddbase.net.ServiceFactory;
import com.example.ddbase.net.error.CommonErrorListener;
import com.example.ddbase.net.error.RequestErrorConsumer;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.example.ddbase.utils.eventutils.IDDEventTouchListener;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the static EventTouchDispatcher listener, so touch events routed through
 * that dispatcher reach _onTouchEvent below.
 */
public class RegisterGuide2Activity extends SwipeBackActivity implements IDDEventTouchListener {
    // Hot-fix hook; when set, calls are redirected to the patch
    static DDIncementalChange $ddIncementalChange;

    private RegisterGuide2Binding binding;
    /**
     * Built when the field is initialised, before onCreate, so requestAgeAndGrade can use it
     * straight away.
     */
    private DdGuideService guideService = ServiceFactory.create(DdGuideService.class, ApiConfig.BASE_URL);
    /**
     * Holds the age/grade request so onDestroy can cancel it; it is null until requestAgeAndGrade
     * runs.
     */
    private Disposable requestDisposable;

    private String userName;//用户昵称

    private String userSex;//用户性别

    private String selectedAge;//选择的年龄

    private String selectedGrade;//选择的年级

    /**
     * Display names, in the same order as ageItems, because toNames keeps list order; a picker
     * position therefore indexes both lists.
     */
    private List<String> ageOptions = new ArrayList<>();

    private List<String> gradeOptions = new ArrayList<>();

    private List<AgeGradeItem> ageItems = new ArrayList<>();

    private List<AgeGradeItem> gradeItems = new ArrayList<>();

    /**
     * Picker position of the current age, starting at 0; onSaveInstanceState reads the name at
     * this position.
     */
    private int ageIndex = 0;

    private int gradeIndex = 0;

    /**
     * Last server response, kept so bindPickerItems can read the server's preselected age and
     * grade ids.
     */
    AgeGradeData ageGradeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the dispatcher claims this method id, the patched code replaces the whole body,
        // including the super call, and the method returns.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(GuideResources.layout.activity_register_guide_2);
        initStatusAndNavigationBar(0, null);
        hideToolbar();
        binding = (RegisterGuide2Binding) getDataBinding();

        readIntentParams();

        setupPickerStyles();

        setupClickListeners();

        loadData();
        // Set here and again in showAgeGradeHint and onResume, so whichever screen set the static
        // listener last, this activity takes it back when it comes to the front.
        EventTouchDispatcher.touchListener = this;
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }

        // Cancelling the request stops the success or error callback from touching views of a
        // destroyed activity; the isDisposed check avoids a second dispose.
        if (!requestDisposable.isDisposed()) requestDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2147180915, new Object[]{outState})) {
            $ddIncementalChange.accessDispatch(this, -2147180915, outState);
            return;
        }

        super.onSaveInstanceState(outState);
        outState.putString("params_user_name", userName);
        outState.putString("params_user_sex", userSex);
        // Before the response arrives the option lists are empty, and get(ageIndex) on an empty
        // list would throw, so nothing is saved for age or grade in that case.
        if (!ageOptions.isEmpty())
            outState.putString("params_user_age", ageOptions.get(ageIndex));// Remember last selected age
        if (!gradeOptions.isEmpty())
            outState.putString("params_user_grade", gradeOptions.get(gradeIndex));// Remember last selected grade
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -451962688, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -451962688, savedInstanceState);
            return;
        }

        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so these values replace the intent extras read there; when
        // bindPickerItems runs later it overwrites selectedAge and selectedGrade with the picker
        // defaults.
        userName = savedInstanceState.getString("params_user_name");
        userSex = savedInstanceState.getString("params_user_sex");
        selectedAge = savedInstanceState.getString("params_user_age");
        selectedGrade = savedInstanceState.getString("params_user_grade");
    }

    private void readIntentParams() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -786023853, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -786023853);
            return;
        }

        // Either extra is null when the caller did not set it; the values are only passed on
        // unchanged in goToNextStep.
        userName = getIntent().getStringExtra("params_user_name");
        userSex = getIntent().getStringExtra("params_user_sex");
    }

    private void setupClickListeners() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2005503893, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2005503893);
            return;
        }

        binding.btnNext.setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void a(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, 607367133, v);
                    return;
                }

                // The activity is finished only when both an age and a grade are set, so after
                // the warning the user stays on this screen.
                goToNextStep();
                if (!TextUtils.isEmpty(selectedAge) && !TextUtils.isEmpty(selectedGrade))
                    RegisterGuide2Activity.this.finish();
            }
        });

    }

    private void loadData() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -240236447, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -240236447);
            return;
        }

        // The request is asynchronous, so the hint is shown right away and does not wait for the
        // pickers to be filled.
        requestAgeAndGrade();

        showAgeGradeHint();

    }

    private void setupPickerStyles() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -833446436, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -833446436);
            return;
        }

        stylePicker(binding.agePicker);

        stylePicker(binding.gradePicker);
    }

    private void requestAgeAndGrade() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1035323798, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1035323798);
            return;
        }

        // NetRequestHelper subscribes to the service call, sending the result to the Consumer and
        // failures to the RequestErrorConsumer, whose listener shows the error text as a message.
        requestDisposable = NetRequestHelper.request(this, guideService.ageAndGrade(),
                new Consumer<AgeGradeData>() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void accept(AgeGradeData ageGradeData) throws Exception {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1339506773, new Object[]{ageGradeData})) {
                            $ddIncementalChange.accessDispatch(this, -1339506773, ageGradeData);
                            return;
                        }

                        handleData(ageGradeData);
                    }

                    public void handleData(AgeGradeData ageGradeData) throws Exception {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1902648491, new Object[]{ageGradeData})) {
                            $ddIncementalChange.accessDispatch(this, -1902648491, ageGradeData);
                            return;
                        }

                        // Each list is cleared before addAll, so a repeated response replaces the
                        // old options instead of adding to them.
                        RegisterGuide2Activity.this.ageGradeData = ageGradeData;

                        ageItems.clear();
                        ageItems.addAll(ageGradeData.getAgeList());
                        ageOptions.clear();
                        ageOptions.addAll(toNames(ageGradeData.getAgeList()));
                        gradeItems.clear();
                        gradeItems.addAll(ageGradeData.getGradeList());
                        gradeOptions.clear();
                        gradeOptions.addAll(toNames(ageGradeData.getGradeList()));
                        // Runs only after all four lists are rebuilt, because it reads items and
                        // options by the same index.
                        bindPickerItems();
                    }
                },
                new RequestErrorConsumer<>(this, new CommonErrorListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onCommonError(String pMsg) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1260641393, new Object[]{pMsg})) {
                            $ddIncementalChange.accessDispatch(this, -1260641393, pMsg);
                            return;
                        }
                        RegisterGuide2Activity.this.showMessage(pMsg);
                    }
                }));
    }

    /**
     * Maps each item to its name and keeps the input order, which is what lets a picker position
     * index the item lists; an empty list gives an empty result.
     */
    private Collection<? extends String> toNames(List<AgeGradeItem> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1484659708, new Object[]{list})) {
            return (Collection) $ddIncementalChange.accessDispatch(this, 1484659708, list);
        }
        List<String> names = new ArrayList<>();
        for (AgeGradeItem item : list) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Needs a non-empty ageItems and gradeItems, since it reads the entry at the preselected index
     * straight after the lookup.
     */
    void bindPickerItems() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1583777521, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1583777521);
            return;
        }

        binding.agePicker.a(this, ageOptions);
        binding.gradePicker.a(this, gradeOptions);
        binding.agePicker.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onItemClickPickerUI(int _type, int which, String buttonText) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2004302327,
                        new Object[]{new Integer(_type), new Integer(which), buttonText})) {
                    $ddIncementalChange.accessDispatch(this, -2004302327, new Integer(_type), new Integer(which), buttonText);
                    return;
                }

                // which is the position picked in the age picker; the item at the same position in
                // ageItems supplies the id stored as selectedAge.
                ageIndex = which;
                selectedAge = ageItems.get(which).getId();
            }
        });
        // The server's selected age id picks the starting position, and selectedAge is set from
        // it, so goToNextStep passes validation even if the user never touches the picker.
        ageIndex = findAgeIndex(ageGradeData.getSelectedAge());
        selectedAge = ageItems.get(ageIndex).getId();
        binding.agePicker.a(ageIndex);

        binding.gradePicker.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onItemClickPickerUI(int _type, int which, String buttonText) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2004302327,
                        new Object[]{new Integer(_type), new Integer(which), buttonText})) {
                    $ddIncementalChange.accessDispatch(this, -2004302327, new Integer(_type), new Integer(which), buttonText);
                    return;
                }

                gradeIndex = which;
                selectedGrade = gradeItems.get(which).getId();
            }
        });
        gradeIndex = findGradeIndex(ageGradeData.getSelectedGrade());
        selectedGrade = gradeItems.get(gradeIndex).getId();
        binding.gradePicker.a(gradeIndex);
    }

    /**
     * Scans the whole list, so with duplicate ids the last match wins; a missing or null id gives
     * 0. Example: ids a, b, c with age "b" return 1, and age "z" returns 0.
     */
    private int findAgeIndex(String age) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -448737514, new Object[]{age})) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -448737514, age)).intValue();
        }
        int targetIndex = 0;
        for (int i = 0; i < ageItems.size(); i++) {
            if (ageItems.get(i).getId().equals(age)) {
                targetIndex = i;
            }
        }
        return targetIndex;
    }

    /**
     * Same lookup as findAgeIndex over gradeItems: last matching id wins and 0 is the fallback, so
     * gradeItems.get on the result works whenever the list is not empty.
     */
    private int findGradeIndex(String grade) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1353376110, new Object[]{grade})) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 1353376110, grade)).intValue();
        }
        int targetIndex = 0;
        for (int i = 0; i < gradeItems.size(); i++) {
            if (gradeItems.get(i).getId().equals(grade)) {
                targetIndex = i;
            }
        }
        return targetIndex;
    }

    /**
     * Applied to both pickers so they look alike: theme color for the centered entry, grey for the
     * others, a transparent panel, no item clicks, no auto dismiss and no blur.
     */
    void stylePicker(PickerUI picker) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 23455843, new Object[]{picker})) {
            $ddIncementalChange.accessDispatch(this, 23455843, picker);
            return;
        }

        picker.setColorTextCenter(GuideResources.color.app_thme_color);
        picker.setColorTextNoCenter(GuideResources.color.grey_95989a);
        picker.setBackgroundColorPanel(BaseResources.color.transparent);
        picker.setLinesColor(BaseResources.color.app_thme_color);
        picker.setItemsClickables(false);
        picker.setAutoDismiss(false);
        picker.setUseBlur(false);
    }

    private void showAgeGradeHint() {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1221321581, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1221321581);
            return;
        }

        // Re-registers before opening the floating page, so this activity is the touch listener
        // while that page is shown.
        EventTouchDispatcher.touchListener = this;

        Bundle bundle = new Bundle();
        // The route receives a type code and the prompt text asking the user to choose an age and
        // a grade.
        bundle.putInt("params_type", 200);
        bundle.putString("params_content", "请选择你的年龄和年级。");
        NavigationRouter.navigate(getSelf(), "juvenile.dedao.pet", "/pet/float", bundle);
    }

    private void goToNextStep() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1130494148, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1130494148);
            return;
        }

        // Age is checked before grade, so when both are empty only the age message is shown;
        // either failure returns before navigating or tracking.
        if (TextUtils.isEmpty(selectedAge)) {
            showMessage("请选择年龄");
            return;
        }
        if (TextUtils.isEmpty(selectedGrade)) {
            showMessage("请选择年级");
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putString("params_user_name", userName);
        bundle.putString("params_user_sex", userSex);
        bundle.putString("params_user_age", selectedAge);
        bundle.putString("params_user_grade", selectedGrade);

        // The ids chosen in the pickers, not the display names, go to step 3 together with the
        // name and sex from the intent.
        NavigationRouter.navigate(getSelf(), "juvenile.dedao.guide", "/register/step_3", bundle);

        // Tracked only after navigation, so the event counts only presses that passed both checks.
        HashMap<String, String> strMap = new HashMap<>();
        strMap.put("set_age_next", "1");
        StatisticsTracker.trackEvent(this, strMap);
    }

    @Override
    public void onBackPressed() {
        // Disabled back button
    }

    @Override
    public boolean _onTouchEvent(MotionEvent motionEvent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1124506151, new Object[]{motionEvent})) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -1124506151, motionEvent)).booleanValue();
        }

        // Sends the event through the activity's normal dispatch first, then returns the result of
        // its own onTouchEvent for the same event.
        this.dispatchTouchEvent(motionEvent);
        return this.onTouchEvent(motionEvent);
    }

    @Override
    protected void onResume() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1512649357, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1512649357);
            return;
        }

        super.onResume();
        // Runs each time the activity comes back to the front, so it takes back the static
        // listener slot after another screen has set it.
        EventTouchDispatcher.touchListener = this;
    }
}
