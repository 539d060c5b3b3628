/*
 * Serves as the playback player's center view, passing loading, error and warning states to a
 * PBRouterListener instead of drawing them itself. The player arrives through onBind and
 * showWarning needs it later; showLoading and dismissLoading keep a dialogShowing flag that
 * isDialogShowing reports back. Gesture, orientation and visibility callbacks are left empty.
 */
package com.quarizo.livepanel.ui.liveplayback.playercenter;

import android.view.View;

import com.baijiahulian.player.R;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.CenterViewStatus;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener;
import com.quarizo.livepanel.ui.utils.ViewFinder;

public class PlaybackCenterPresenter implements IPlayerCenterContact.CenterView {
    private int state = 0;
    private boolean dialogShowing = false;
    private IPlayerCenterContact.IPlayer player;

    private ViewFinder viewHelper;
    private PBRouterListener routerListener;

    public PlaybackCenterPresenter(View centerView, PBRouterListener routerListener) {
        this.viewHelper = ViewFinder.Statics.create(centerView);
        this.routerListener = routerListener;
    }

    @Override
    public void onBind(IPlayerCenterContact.IPlayer player) {
        this.player = player;
        syncState();
    }

    @Override
    public void updateDefinition() {

    }

    @Override
    public void showLoading(String text) {
        // The flag is set before the listener is told, so isDialogShowing already reads true while
        // the loading view appears.
        dialogShowing = true;
        routerListener.showAndHideLoading(true);
    }

    @Override
    public void dismissLoading() {
        dialogShowing = false;
        routerListener.showAndHideLoading(false);
    }

    @Override
    public void showError(int code, int backup) {
        // Tips are looked up by code minus one: with a five-entry array, code 2 picks errors[1],
        // while code 0, a negative code, or code 5 and up falls back to the unknown-error string.
        String[] errors = viewHelper.getContentView().getContext().getResources().getStringArray(R.array.bjplayer_error_tips);
        // error codes are 1-based indexes into the tips array
        String tips = (code > 0 && code < errors.length) ? errors[code - 1] : viewHelper.getContentView().getContext().getString(R.string.bjplayer_error_unknow);
        // Code 500 is checked after the lookup, so it always ends up with the network error text
        // whatever the array holds.
        if (code == 500) {
            tips = viewHelper.getContentView().getContext().getString(R.string.bjplayer_network_error);
        }
        showError(code, tips);
    }

    @Override
    public void showError(int code, String error) {
        routerListener.showError(code, error);
    }

    @Override
    public void showWarning(String message) {
        routerListener.showWaring(message);
        // onBind must already have set the player here; after the warning is shown, network
        // watching is turned off and playback is started.
        player.setEnableNetWatcher(false);
        player.playVideo();
    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public boolean onBackTouch() {
        return false;
    }

    @Override
    public void showBrightnessSlide(int progress) {

    }

    @Override
    public void showVolumeSlide(int volumeCurentProgress, int volumeMaxCount) {

    }

    @Override
    public void showProgressSlide(int progressSlice) {

    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    @Override
    public CenterViewStatus getStatus() {
        return null;
    }

    private void syncState() {
        int currentState = state;
    }

    @Override
    public void onVideoInfoLoaded(VideoItem videoItem) {

    }
}
