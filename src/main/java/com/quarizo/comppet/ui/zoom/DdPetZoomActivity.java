/*
 * Runs the pet detail screen. It builds the data-bound layout, creates a DdPetZoomPresenter with
 * this activity as both constructor arguments, and afterwards only draws what the presenter hands
 * back through the DdPetZoomContract.View callbacks: nickname, score, pet frame, list scroll,
 * keyboard and close. Clicks on the skill label, the name-edit icon and the exit icon go to the
 * presenter or close the screen. The presenter is started only on the first resume at which the
 * user is logged in, tracked by firstResume. Each method with a body first offers its call to the
 * static $ddIncementalChange hook and skips its own code if the hook takes it.
 */
package com.quarizo.comppet.ui.zoom;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quarizo.comppet.PetResource;
import com.quarizo.comppet.databinding.ActivityDdPetZoomBinding;
import com.quarizo.libbase.baseui.BaseActivity;
import com.example.ddbase.utils.LoginUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.blankj.utilcode.util.KeyboardUtils;

import java.text.MessageFormat;

public class DdPetZoomActivity extends BaseActivity implements View.OnClickListener, DdPetZoomContract.View {
    /**
     * Static hook checked at the top of each method: when it is non-null and isNeedPatch returns
     * true for the constant and arguments passed, accessDispatch handles the call and the method
     * returns without running its own body.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Set in onCreate right after setContentView; every view reference in this class goes through
     * it, so nothing may touch it before onCreate has run.
     */
    ActivityDdPetZoomBinding binding;
    DdPetZoomContract.Presenter presenter;
    /**
     * Stays true until a resume finds the user logged in, so while logged out every onResume shows
     * the login dialog again and keeps the pet hidden.
     */
    boolean firstResume = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(PetResource.Layout.activity_dd_pet_zoom);
        binding = (ActivityDdPetZoomBinding) getDataBinding();
        initStatusAndNavigationBar(000, binding.viewStatusBar);
        // Must run before resetConfiguration, because initViews calls presenter.getAdapter(),
        // which would throw NullPointerException while presenter is still null.
        initPresenter();
        resetConfiguration();
        presenter.initAnim(binding.llAnim);
        binding.tvSkill1.setOnClickListener(this);
        binding.ivNameEditor.setOnClickListener(this);
        binding.ivExit.setOnClickListener(this);
        binding.ivExit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1512649357, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1512649357);
            return;
        }

        super.onResume();
        //仅在首次已登录时启动宠物展示，之后不再重复执行
        if (firstResume) {
            // On the first logged-in resume the pet is shown, the view toggled and the presenter
            // started once; clearing firstResume keeps later resumes from starting it again.
            if (LoginUtils.isLoggedIn(getSelf())) {
                binding.ivPet.setVisibility(View.VISIBLE);
                presenter.toggleView();
                presenter.start();
                firstResume = false;
            } else {
                // firstResume is left true here, so once the user has logged in, the next resume
                // of this screen starts the pet.
                presenter.showLoginDialog();
                binding.ivPet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
            return;
        }

        // presenter is still null if the hook took onCreate before initPresenter ran; the guard
        // avoids a NullPointerException in that case.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void resetConfiguration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -833446436, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -833446436);
            return;
        }

        hideToolbar();
        initViews();
    }

    private void initViews() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -753728709, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -753728709);
            return;
        }

        // A LinearLayoutManager built from only a context lays items out vertically; the adapter
        // is the presenter's own MultiTypeAdapter.
        binding.rvSkill.setLayoutManager(new LinearLayoutManager(getSelf()));
        binding.rvSkill.setAdapter(presenter.getAdapter());
    }

    private void initPresenter() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }

        presenter = new DdPetZoomPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, v);
            return;
        }


        // Ids are compared one after another; a click on any other view is ignored.
        if (v.getId() == PetResource.Id.tv_skill_1) {
            presenter.toggleView();
        } else if (v.getId() == PetResource.Id.iv_name_editor) {
            presenter.showDialogNameEditor();
        } else if (v.getId() == PetResource.Id.iv_exit) {
            // Goes through the overridden finish below, so the close animation plays here too.
            finish();
        }
    }

    @Override
    public void updateNickname(String nickname) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 728873896, new Object[]{nickname})) {
            $ddIncementalChange.accessDispatch(this, 728873896, nickname);
            return;
        }

        binding.tvNickname.setText(nickname);
    }

    @Override
    public void showSkillList() {
    }

    @Override
    public void runPet(BitmapDrawable drawable) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1341774416, new Object[]{drawable})) {
            $ddIncementalChange.accessDispatch(this, 1341774416, drawable);
            return;
        }

        binding.ivPet.setImageDrawable(drawable);
    }

    @Override
    public void updateScore(String score) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 840882458, new Object[]{score})) {
            $ddIncementalChange.accessDispatch(this, 840882458, score);
            return;
        }

        // MessageFormat with the pattern {0} and a String argument gives the string unchanged,
        // e.g. "120" becomes "120"; a null score is shown as the text null.
        binding.tvScore.setText(MessageFormat.format("{0}", score));
    }

    @Override
    public void onComplete() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1556085951, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1556085951);
            return;
        }

        finish();
    }

    @Override
    public void resetRecyclerView() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1028301446, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1028301446);
            return;
        }

        binding.rvSkill.scrollToPosition(0);
    }

    @Override
    public void hideKeyboard() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -389936304, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -389936304);
            return;
        }

        // ivPet only supplies a view attached to this window, so the input method can be asked to
        // hide the keyboard.
        KeyboardUtils.hideSoftInput(binding.ivPet);
    }

    @Override
    public void finish() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1150324634, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1150324634);
            return;
        }

        super.finish();
        // Must come right after finish(): 0 means no enter animation for the screen underneath,
        // and pet_activity_close animates this one out.
        overridePendingTransition(0, PetResource.Anim.pet_activity_close);
    }

    @Override
    public void onBackPressed() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 143326307, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 143326307);
            return;
        }

        super.onBackPressed();
        // Applies the same close animation as finish(), set after the default back handling has
        // closed the activity.
        overridePendingTransition(0, PetResource.Anim.pet_activity_close);
    }

}
