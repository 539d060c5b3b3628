/*
 * Runs a registration step where the user taps a boy or girl tile and turns an age wheel and a
 * grade wheel, then confirm passes the sex code and chosen age and grade keys to
 * AgeGradeHelper.submit. onCreate builds the helper, styles both wheels and calls helper.loadData,
 * and fillWheel takes parallel label and bean lists to fill the wheels and pick defaults. Every
 * listener shares sex, age, grade and the two indices, mirroring each choice into logBean for
 * AutoPointHelper2. Until a grade is picked directly, the grade wheel follows the age wheel's row,
 * and an InfoGuideFinishEvent closes the screen.
 */
package com.quarizo.guide.ui.register.step1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarizo.guide.R;
import com.quarizo.guide.common.LogGuideBean;
import com.quarizo.guide.databinding.RegisterGuide1Binding;
import com.quarizo.guide.ui.register.step2.bean.AgeAndGradeBean;
import com.quarizo.guide.ui.register.step2.bean.RegisterConfigBean;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.event.InfoGuideFinishEvent;
import com.quarizo.libwidget.wheel.picker.PickerUI;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteNode(path = "/register/step_1", desc = "注册引导流程1 RegisterGuide1Activity")
public class RegisterGuide1Activity extends BaseActivity {
    /**
     * Every method here, and each anonymous listener through its own field, first asks this hook
     * whether to hand the call to accessDispatch and return, skipping its own body.
     */
    static DDIncementalChange $ddIncementalChange;
    private RegisterGuide1Binding binding;
    private AgeGradeHelper helper;
    private String age;
    private String grade;
    private final String femaleSexCode = "0";
    /**
     * The boy tile stores "1" and the girl tile "0"; onRestoreInstanceState compares the restored
     * code against these two to choose the image.
     */
    private final String maleSexCode = "1";
    /**
     * Rows into ageBeans and gradeBeans, set by fillWheel for the defaults and by the wheel
     * listeners after that.
     */
    private int ageIndex = 0;
    private int gradeIndex = 0;
    /**
     * Starts as the male code, which is why onCreate shows the boy image before any tap.
     */
    private String sex = "1";
    /**
     * Cleared by the first direct pick on the grade wheel; nothing here sets it back to true.
     */
    private boolean gradeFollowsAge = true;
    LogGuideBean logBean = new LogGuideBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        hideToolbar();
        initStatusAndNavigationBar(0, null);
        setContentView(R.layout.activity_register_guide_1);
        binding = (RegisterGuide1Binding) getDataBinding();
        // The helper must exist before loadData is called on it, and before the confirm listener
        // can call submit.
        createHelper();
        setupPickers();
        helper.loadData();
        bindClickListeners();
        // Shows the boy image to match the default sex of "1" and enables the confirm button.
        applySexSelection(binding.layoutSex, R.mipmap.ic_sex_selection_boy);
        refreshNextButton();
        AutoPointHelper2.bindPointData(R.id.btn_confirm, logBean);
        // Paired with unregister in onDestroy, so the finish event reaches this screen only while
        // it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }
        // helper is still null if the hook took over onCreate before createHelper ran.
        if (helper != null) {
            helper.release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化pickerUI的样式
     */
    private void setupPickers() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -833446436, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -833446436);
            return;
        }
        stylePicker(binding.pickerAge);
        stylePicker(binding.pickerGrade);
    }

    /**
     * Gives both wheels the same look: app colour for the centre text and lines, the sub-text
     * colour for other rows, a transparent panel, no blur, and auto-dismiss and item clicks off.
     */
    void stylePicker(PickerUI picker) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1039359106, new Object[]{picker})) {
            $ddIncementalChange.accessDispatch(this, -1039359106, picker);
            return;
        }
        picker.setColorTextCenter(R.color.dd_base_app);
        picker.setColorTextNoCenter(R.color.dd_base_text_sub);
        picker.setBackgroundColorPanel(R.color.transparent);
        picker.setLinesColor(R.color.dd_base_app);
        picker.setItemsClickables(false);
        picker.setAutoDismiss(false);
        picker.setUseBlur(false);
    }

    /**
     * 创建helper的操作
     */
    private void createHelper() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        helper = new AgeGradeHelper(this);
    }

    /**
     * 设置item的点击事件
     */
    private void bindClickListeners() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2005503893, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2005503893);
            return;
        }
//        boy
        binding.layoutBoy.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View view) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, view);
                    return;
                }
                sex = maleSexCode;
                applySexSelection(view, R.mipmap.ic_sex_selection_boy);
                // The log gets the literal "1", the same value as maleSexCode.
                logBean.sex = "1";
                AutoPointHelper2.trackEvent("sndd_sex_male", null);
            }
        });
//        girl
        binding.layoutGirl.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View view) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, view);
                    return;
                }
                sex = femaleSexCode;
                // The log gets the literal "0", the same value as femaleSexCode.
                logBean.sex = "0";
                AutoPointHelper2.trackEvent("sndd_sex_female", null);
                applySexSelection(view, R.mipmap.ic_sex_selection_girl);
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View view) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, view);
                    return;
                }
                // age and grade stay null until fillWheel or a restore sets them, and are passed
                // to submit as they are.
                helper.submit(sex, age, grade);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2147180915, new Object[]{outState})) {
            $ddIncementalChange.accessDispatch(this, -2147180915, outState);
            return;
        }
        super.onSaveInstanceState(outState);
        // sex is always written; null or empty age and grade are left out, so a restore reads them
        // back as null.
        outState.putString("params_user_sex", sex);
        if (!TextUtils.isEmpty(age)) {
            outState.putString("params_user_age", age);
        }
        if (!TextUtils.isEmpty(grade)) {
            outState.putString("params_user_grade", grade);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -451962688, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -451962688, savedInstanceState);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // sex can't be null here because it is always saved; age and grade may be.
        sex = savedInstanceState.getString("params_user_sex");
        age = savedInstanceState.getString("params_user_age");
        grade = savedInstanceState.getString("params_user_grade");
        logBean.sex = sex;
        logBean.age = age;
        logBean.grade = grade;
        // A code matching neither constant leaves the image as it is.
        if (sex.equals(femaleSexCode))
            binding.ivSex.setImageResource(R.mipmap.ic_sex_selection_girl);
        if (sex.equals(maleSexCode))
            binding.ivSex.setImageResource(R.mipmap.ic_sex_selection_boy);
        refreshNextButton();
    }

    /**
     * 刷新下一步的状态
     */
    private void refreshNextButton() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 575949061, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 575949061);
            return;
        }
        // The button is enabled with the normal background and white text on every call, whatever
        // has been chosen.
        binding.btnConfirm.setEnabled(true);

        binding.btnConfirm.setBackgroundResource(R.drawable.btn_bg_big_normal);
        binding.btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 性别选择的部分
     */
    private void applySexSelection(View view, int resId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2069082965, new Object[]{view, new Integer(resId)})) {
            $ddIncementalChange.accessDispatch(this, 2069082965, view, new Integer(resId));
            return;
        }
        binding.ivSex.setImageResource(resId);
        // Hides the soft keyboard for the window of the tapped view.
        KeyboardUtils.hideSoftInput(view);
        refreshNextButton();
    }

    /**
     * _ages and ageBeans, and likewise _grades and gradeBeans, must line up row for row, because a
     * wheel's row index is used directly to read a key from the bean list.
     */
    public void fillWheel(List<String> _ages, final List<RegisterConfigBean> ageBeans,
                          List<String> _grades, final List<RegisterConfigBean> gradeBeans, AgeAndGradeBean bean) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -711861847, new Object[]{_ages, ageBeans, _grades, gradeBeans, bean})) {
            $ddIncementalChange.accessDispatch(this, -711861847, _ages, ageBeans, _grades, gradeBeans, bean);
            return;
        }
        // 显示信息
        binding.pickerAge.setItems(this, _ages);
        binding.pickerGrade.setItems(this, _grades);
        // age
        binding.pickerAge.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onItemClickPickerUI(int which, int index, String text) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2004302327, new Object[]{new Integer(which), new Integer(index), text})) {
                    $ddIncementalChange.accessDispatch(this, -2004302327, new Integer(which), new Integer(index), text);
                    return;
                }
                ageIndex = index;
                // logBean.age is kept in step with age so the tracked data matches what submit
                // receives.
                age = ageBeans.get(index).getKey();
                logBean.age = age;
                if (gradeFollowsAge) {
                    // Example: with the grade still following, choosing age row 2 sets gradeIndex
                    // to 2, reads grade from gradeBeans row 2 when that list has at least three
                    // entries, and scrolls the grade wheel to row 2.
                    gradeIndex = ageIndex;
                    // An age row past the last grade leaves the wheel (which ignores it) and the
                    // grade as they are.
                    if (gradeIndex < gradeBeans.size()) {
                        grade = gradeBeans.get(gradeIndex).getKey();
                        logBean.grade = grade;
                    }
                    binding.pickerGrade.scrollToPosition(ageIndex);
                }
            }
        });
        // getAgeIndex maps the default key to a row, and the result is used unchecked on ageBeans,
        // so it has to fall inside the list.
        ageIndex = helper.getAgeIndex(bean.getAgeDefaultKey());
        age = ageBeans.get(ageIndex).getKey();
        binding.pickerAge.setSelectedPosition(ageIndex);
        // grade
        binding.pickerGrade.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onItemClickPickerUI(int which, int index, String text) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2004302327, new Object[]{new Integer(which), new Integer(index), text})) {
                    $ddIncementalChange.accessDispatch(this, -2004302327, new Integer(which), new Integer(index), text);
                    return;
                }
                gradeIndex = index;
                grade = gradeBeans.get(index).getKey();
                logBean.grade = grade;
                // The first direct grade pick ends the age-driven updates for the rest of this
                // screen's life.
                gradeFollowsAge = false;
            }
        });
        // Like the age default, this row is used unchecked on gradeBeans, so it has to be in
        // range.
        gradeIndex = helper.getGradeIndex(bean.getGradeDefaultKey());
        grade = gradeBeans.get(gradeIndex).getKey();
        binding.pickerGrade.setSelectedPosition(gradeIndex);
    }

    @Override
    public void onBackPressed() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 143326307, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 143326307);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -884160602, new Object[]{new Integer(keyCode), event})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -884160602, new Integer(keyCode), event);
        }
        // 返回键不交给父类处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MAIN thread mode runs finish on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterGuideFinish(InfoGuideFinishEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 395937488, new Object[]{event})) {
            $ddIncementalChange.accessDispatch(this, 395937488, event);
            return;
        }
        finish();
    }
}
