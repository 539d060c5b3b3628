package com.quarizo.comppet.ui.zoom;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.FileUtils;
import com.example.ddbase.config.PetConfig;
import com.example.ddbase.net.NetRequestHelper;
import com.mrwang.imageframe.ImageFrameHandler;
import com.quarizo.comppet.net.DdPetService;
import com.quarizo.comppet.ui.zoom.bean.PetSkillInfoBean;
import com.quarizo.comppet.ui.zoom.bean.PetUserSkillBean;
import com.quarizo.comppet.ui.zoom.bean.PetZoomBean;
import com.quarizo.comppet.ui.zoom.multitype.PetSkillItemViewBinder;
import com.quarizo.core.exception.ApiException;
import com.quarizo.libbase.R;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.usercenter.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Presenter of the pet zone: loads the pet (name, the user's points, its five skills) from the pet
 * server, upgrades a skill the user can pay for, renames the pet, and plays the pet's idle frames.
 */
public class DdPetZoomPresenter implements DdPetZoomContract.Presenter,
        PetSkillItemViewBinder.OnSkillUpListener {

    /** The user's pet: the app has one, the one the answer screens ask the skills of. */
    static final String PET_PID = "100001";

    private final Context context;
    private final DdPetZoomContract.View view;
    private final DdPetService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Backing list of the adapter. It is changed in place and followed by notifyDataSetChanged.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private LinearLayout skillPanel;
    private boolean skillsShown;
    private String petName;
    private ImageFrameHandler petFrames;
    private AlertDialog dialog;

    public DdPetZoomPresenter(Context context, DdPetZoomContract.View view) {
        this.context = context;
        this.view = view;
        // The environment's API base as it is now: ApiConfig.baseUrl may still hold an earlier
        // setting that ServiceFactory does not know as an API base.
        this.service = ServiceFactory.createService(DdPetService.class, ApiConfig.currentBaseUrl());
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        // Built on the first call only. showZone also calls this, so the list has an adapter even
        // if the screen never asked.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(items);
            // The binder reports skill taps back to this presenter through onSkillUp and
            // onSkillDesc.
            adapter.register(PetSkillInfoBean.class, new PetSkillItemViewBinder(this));
        }
        return adapter;
    }

    /** Loads the pet zone and sets the pet going. */
    @Override
    public void start() {
        loadZone();
        playPet();
    }

    private void loadZone() {
        disposables.add(NetRequestHelper.request(context, service.petZoom(PET_PID),
                new Consumer<PetZoomBean>() {
                    @Override
                    public void accept(PetZoomBean zone) {
                        showZone(zone);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only a message is shown. Items from an earlier load stay on
                        // screen.
                        view.showMessage(messageOf(throwable));
                    }
                }));
    }

    private void showZone(PetZoomBean zone) {
        petName = zone.getPetName();
        view.updateNickname(petName);
        view.updateScore(zone.getUserIntegral());
        // The list is replaced as a whole on each load, so a reload after an upgrade shows no
        // stale rows.
        items.clear();
        items.addAll(skillsOf(zone));
        getAdapter().notifyDataSetChanged();
        view.showSkillList();
        view.resetRecyclerView();
    }

    /**
     * The skills of the five slots that the reply fills, in slot order. Each learns the user's
     * points (what an upgrade is measured against); a skill that is not at its full level yet is
     * enabled.
     */
    static List<PetSkillInfoBean> skillsOf(PetZoomBean zone) {
        List<PetSkillInfoBean> skills = new ArrayList<>();
        PetUserSkillBean slots = zone.getPetUserSkill();
        // With no slot data the list comes back empty.
        if (slots == null) {
            return skills;
        }
        // A null or non-numeric integral counts as 0 points.
        int points = pointsOf(zone.getUserIntegral());
        PetSkillInfoBean[] all = {slots.getSkillSlot1(), slots.getSkillSlot2(), slots.getSkillSlot3(),
                slots.getSkillSlot4(), slots.getSkillSlot5()};
        for (PetSkillInfoBean skill : all) {
            // An empty slot is skipped, so a list position need not match the slot number.
            if (skill == null) {
                continue;
            }
            // currentLevel holds the user's points here. This is the value onSkillUp compares with
            // the price.
            skill.setCurrentLevel(points);
            // A full level of null or 0 means the skill can still rise. Any other value disables
            // it.
            skill.setEnabled(skill.getFullLevel() == null || skill.getFullLevel() == 0);
            skills.add(skill);
        }
        return skills;
    }

    private static int pointsOf(String integral) {
        try {
            // " 120 " gives 120 and "12a" gives 0.
            return integral == null ? 0 : Integer.parseInt(integral.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Upgrades a skill when the user's points reach its next level's price; otherwise says the
     * points are short and asks nothing. After an upgrade the zone is loaded again (points and
     * levels change).
     */
    @Override
    public void onSkillUp(final PetSkillInfoBean skill) {
        Integer price = skill.getNextLevelGrade();
        Integer points = skill.getCurrentLevel();
        // With price 150 and 120 points the user is told the points are short. At 120 and 120 the
        // request goes out. If either value is null, no local check is made.
        if (price != null && points != null && price > points) {
            view.showMessage(context.getString(R.string.pet_skill_points_short));
            return;
        }
        disposables.add(NetRequestHelper.request(context, service.petSkillUp(PET_PID, skill.getSkillPid()),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object done) {
                        view.showMessage(context.getString(R.string.pet_skill_up_done));
                        // Reloads the zone so the new points and levels replace the old ones.
                        loadZone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showMessage(messageOf(throwable));
                    }
                }));
    }

    /** Shows what a skill does, with its icon. */
    @Override
    public void onSkillDesc(int resID, PetSkillInfoBean skill) {
        // The latest dialog is kept so onDestroy can dismiss it.
        dialog = new AlertDialog.Builder(context)
                .setIcon(resID)
                .setTitle(skill.getSkillName())
                .setMessage(skill.getSkillDescribe())
                .setPositiveButton(R.string.pet_dialog_confirm, null)
                .show();
    }

    @Override
    public void initAnim(LinearLayout animation) {
        skillPanel = animation;
    }

    /** Opens the skill panel (it rises in, its list at the top) or closes it. */
    @Override
    public void toggleView() {
        // Nothing happens before initAnim has handed over the panel.
        if (skillPanel == null) {
            return;
        }
        // The state flips first, so the branch below plays the new state.
        skillsShown = !skillsShown;
        AnimationSet set = new AnimationSet(true);
        set.setDuration(300);
        if (skillsShown) {
            set.addAnimation(new AlphaAnimation(0f, 1f));
            // The panel starts half its height below its place: a 400 px panel starts 200 px
            // lower.
            set.addAnimation(new TranslateAnimation(0, 0, skillPanel.getHeight() / 2f, 0));
            skillPanel.setVisibility(View.VISIBLE);
            view.resetRecyclerView();
        } else {
            set.addAnimation(new AlphaAnimation(1f, 0f));
            skillPanel.setVisibility(View.GONE);
        }
        skillPanel.startAnimation(set);
    }

    /** Asks for the pet's new name; a name that is not blank is sent to the pet server. */
    @Override
    public void showDialogNameEditor() {
        final EditText input = new EditText(context);
        input.setHint(R.string.pet_nickname_hint);
        input.setSingleLine(true);
        if (petName != null) {
            input.setText(petName);
            // Puts the cursor after the current name.
            input.setSelection(petName.length());
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.pet_nickname_title)
                .setView(input)
                .setNegativeButton(R.string.pet_dialog_cancel, null)
                .setPositiveButton(R.string.pet_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The name is trimmed, so an entry of spaces only is never sent.
                        String name = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            updatePetNickname(name, PET_PID);
                        }
                    }
                })
                .show();
    }

    @Override
    public void updatePetNickname(final String nickname, String petId) {
        disposables.add(NetRequestHelper.request(context, service.petUpdate(petId, nickname),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object done) {
                        // The name is kept only after the server accepts it.
                        petName = nickname;
                        view.updateNickname(nickname);
                        view.hideKeyboard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showMessage(messageOf(throwable));
                    }
                }));
    }

    /**
     * The pet zone is the user's own: a visitor is asked to log in (the login page opens) or
     * leaves the zone.
     */
    @Override
    public void showLoginDialog() {
        // No second dialog opens while any dialog of this presenter is still showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The dialog cannot be cancelled, so the user must pick one of the two buttons.
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.pet_login_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.pet_login_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        UserManager.INSTANCE.openLoginPage(context);
                    }
                })
                .setNegativeButton(R.string.pet_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // onComplete leaves the zone.
                        view.onComplete();
                    }
                })
                .show();
    }

    /** Plays the pet's idle frames over and over in the zone. */
    private void playPet() {
        File frames = FileUtils.getFileByPath(
                PetConfig.getPath(PetConfig.Keys.IDLE_DIR, PetConfig.Keys.IdleKeys.IDLE));
        // At 24 fps each frame lasts about 42 ms. Loop makes the frames repeat until onDestroy
        // stops them.
        petFrames = new ImageFrameHandler.FileHandlerBuilder(frames.listFiles())
                .setFps(24)
                .setLoop(true)
                .openLruCache(false)
                .setOnImageLoaderListener(new ImageFrameHandler.OnImageLoadListener() {
                    @Override
                    public void onImageLoad(BitmapDrawable drawable) {
                        // Each loaded frame is handed to the screen to draw.
                        view.runPet(drawable);
                    }

                    @Override
                    public void onPlayFinish() {
                    }
                }).build();
        petFrames.start();
    }

    private static String messageOf(Throwable throwable) {
        return throwable instanceof ApiException ? ((ApiException) throwable).getMsg() : throwable.getMessage();
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled first, then the frames stop, then a dialog still showing is
        // dismissed.
        disposables.clear();
        if (petFrames != null) {
            petFrames.stop();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
