/*
 * Declares the two sides of the pet detail screen: a Presenter that runs the animation, the
 * skill-list adapter, name editing and the login prompt, and a View that only applies the results
 * it is given.
 */
package com.quarizo.comppet.ui.zoom;

import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.example.ddbase.baseui.mvp.BasePresenter;
import com.example.ddbase.baseui.mvp.BaseView;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 *<p>
 *     pet detial page contract interface
 *</p>
 */
public interface DdPetZoomContract {

    interface Presenter extends BasePresenter {

        void initAnim(LinearLayout animation);

        void showDialogNameEditor();

        void updatePetNickname(String nickname, String petId);

        /**
         * The view attaches this adapter to its skill RecyclerView during setup.
         */
        MultiTypeAdapter getAdapter();

        void toggleView();

        void showLoginDialog();

    }

    interface View extends BaseView<DdPetZoomContract.Presenter> {

        void updateNickname(String nickname);

        void showSkillList();

        void runPet(BitmapDrawable drawable);

        void updateScore(String score);

        void onComplete();

        void resetRecyclerView();

        void hideKeyboard();
    }

}
