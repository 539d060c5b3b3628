/*
 * Activity for the route "/answer/audio/result". It shows the score bar layout with an answer
 * entry button and a next-audio button, and hands both buttons' actions to AudioResultPresenter.
 * onCreate binds the layout before creating the presenter, because handleIntent may hide the entry
 * button through the binding. The countdown and the next button appear only when the current track
 * is not the last in the playlist, and leaving by the back key also starts the next audio.
 */
package com.quarizo.componentanswer.ui.result.listen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.databinding.ScoreBarBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Deprecated
@RouteNode(path = "/answer/audio/result", desc = "音频结束后3s 结果页 DDAudioResultActivity")
public class DDAudioResultActivity extends SwipeBackActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScoreBarBinding binding;
    private AudioResultPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2085, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initStatusAndNavigationBar(Color.TRANSPARENT, getParentToolbar());
        setContentView(R.layout.dd_answer_activity_result);

        // The cast gives access to btnAnswer and btnNext, the two buttons this page wires up
        // below.
        binding = (ScoreBarBinding) getDataBinding();

        setToolbar("");
        initPresenter();

        binding.btnAnswer.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        enableNextAudio();
        // Swipe-back is turned off, so the page closes only through its buttons, the back key or
        // the presenter.
        setSwipeBackEnable(false);
    }

    @Override
    public boolean showMiniBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // presenter is null if onCreate never reached initPresenter, hence the check; the
        // presenter's cleanup runs before the activity's own.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new AudioResultPresenter(this);
        presenter.handleIntent(getIntent());

        // The countdown that ends in the next track starts only when another track follows; on the
        // last track the page waits for a click.
        if (!AudioPlayerManager.getInstance().isLastInPlaylist()) {
            presenter.startCountdown();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Click tracking runs both before and after the handler, including when the handler body
        // is skipped.
        AutoPointHelper.getInstance().trackClick(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2088, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.btn_answer) {
                presenter.navigateToHost();
            } else if (v.getId() == R.id.btn_next) {
                presenter.playNextAudio();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space when the current track is the
     * last one.
     */
    public void enableNextAudio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.btnNext.setVisibility(AudioPlayerManager.getInstance().isLastInPlaylist() ? View.INVISIBLE : View.VISIBLE);
    }

    public void beforeClickBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter.playNextAudio();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the next track and closes the page through the presenter before the default back
        // handling runs.
        presenter.playNextAudio();
        super.onBackPressed();
    }

    /**
     * Called by the presenter's countdown on the main thread with the seconds-left label.
     */
    public void showBtnText(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 2092, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.btnNext.setText(text);
    }

    /**
     * INVISIBLE keeps the rest of the layout in place when the entry is hidden.
     */
    public void hideEntryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.btnAnswer.setVisibility(View.INVISIBLE);
    }
}
