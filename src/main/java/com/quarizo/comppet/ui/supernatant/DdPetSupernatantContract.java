/*
 * Pairs the overlay screen's presenter and view: the presenter fetches bubble guide info for a
 * type, and the view receives it in showNoobGuide with that same type.
 */
package com.quarizo.comppet.ui.supernatant;

import android.content.Intent;

import com.example.ddbase.baseui.mvp.BasePresenter;
import com.example.ddbase.baseui.mvp.BaseView;

public interface DdPetSupernatantContract  {

    interface Presenter extends BasePresenter {
        void initIntent(Intent intent) ;
        void obtainBubbleGuideInfo(int type);
    }

    interface View extends BaseView<Presenter> {

        void showNoobGuide(GuideInfo guide,int type);

    }

}
