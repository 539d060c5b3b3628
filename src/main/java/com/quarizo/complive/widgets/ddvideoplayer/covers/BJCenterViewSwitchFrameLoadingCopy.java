package com.quarizo.complive.widgets.ddvideoplayer.covers;

import android.view.View;
import android.widget.ProgressBar;

import com.quarizo.complive.R;
import com.quarizo.complive.contract.IPlayerScreenContact;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps an inflated frame-loading layout. Of the screen-view contract it uses only the tip text,
 * the spinner and the layout's own visibility. The remaining callbacks are empty and ignore their
 * input.
 */
public class BJCenterViewSwitchFrameLoadingCopy implements IPlayerScreenContact.ScreenView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View frameLoadingView;
    private IGCTextView tvFrameSwitchTips;
    private ProgressBar progressLoading;
    private ViewWrapper document;

    /**
     * The view must contain tvFrameSwitchTips and progressLoading. If it doesn't, those fields
     * stay null and the later setters fail.
     */
    public BJCenterViewSwitchFrameLoadingCopy(View frameLoadingView) {
        this.frameLoadingView = frameLoadingView;
        this.document = ViewWrapper.wrap(frameLoadingView);
        init();
    }

    void init() {
        // When a patch handles the call, this body is skipped. Every guarded method below follows
        // the same rule.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvFrameSwitchTips = (IGCTextView) this.document.getView().findViewById(R.id.tvFrameSwitchTips);
        this.progressLoading = (ProgressBar) this.document.getView().findViewById(R.id.progressLoading);
    }

    public void setTips(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1736, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The concatenation turns null into the text "null" instead of throwing.
        this.tvFrameSwitchTips.setText("" + str);
        // Showing a tip always shows the spinner too, since 0 is View.VISIBLE.
        this.progressLoading.setVisibility(0);
    }

    public void setProgressLoadingVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 8 is View.GONE, so a hidden spinner also gives up its layout space.
        this.progressLoading.setVisibility(z ? 0 : 8);
    }

    void setDifinitionTips(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1739, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setTips, this leaves the spinner in whatever state it was.
        this.tvFrameSwitchTips.setText("" + str);
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setSeekBarDraggable(boolean z) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void onBufferingUpdate(int i) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void onBind(@NotNull IPlayerScreenContact.IPlayer iPlayer) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setScreenDeviceName(@NotNull String str) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setOrientation(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only orientation 1 keeps the loading view as it is
        if (i != 1) {
            // Nothing in this class makes the layout visible again after this.
            this.frameLoadingView.setVisibility(8);
        }
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setVisible(boolean z) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setIsPlaying(boolean z) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setCurrentPosition(int i) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setDuration(int i) {
    }
}
