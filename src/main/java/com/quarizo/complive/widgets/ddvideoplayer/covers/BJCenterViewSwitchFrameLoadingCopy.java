/*
 * Drives a frame-switch loading overlay inside a player screen: it keeps the overlay root, finds a
 * tip text view and a progress spinner under it once at construction, and offers setters that
 * change their text and visibility. The root is reached through ViewWrapper, and init must have
 * run before any setter, because the setters use the two child fields without a null check. Of the
 * ScreenView callbacks only setOrientation acts, by hiding the whole overlay; the others are
 * empty. Every non-empty method except the constructor first asks the Robust PatchProxy whether a
 * patch takes the call, and returns at once if it does.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers;

import android.view.View;
import android.widget.ProgressBar;

import com.quarizo.complive.R;
import com.quarizo.complive.contract.IPlayerScreenContact;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class BJCenterViewSwitchFrameLoadingCopy implements IPlayerScreenContact.ScreenView {
    /**
     * Robust patch hook shared by all instances; when a patch is installed here, PatchProxy.proxy
     * can report a call as supported and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept directly so setOrientation can hide the whole overlay rather than only its children.
     */
    private View frameLoadingView;
    private IGCTextView tvFrameSwitchTips;
    private ProgressBar progressLoading;
    /**
     * Wraps the same root view; init looks up the child views through it.
     */
    private ViewWrapper document;

    /**
     * Wraps the root and resolves the children right away, so the setters can be used as soon as
     * construction returns.
     */
    public BJCenterViewSwitchFrameLoadingCopy(View frameLoadingView) {
        this.frameLoadingView = frameLoadingView;
        this.document = ViewWrapper.wrap(frameLoadingView);
        init();
    }

    /**
     * The root layout must contain both ids, because findViewById returns null for a missing id
     * and the setters dereference these fields unchecked.
     */
    void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvFrameSwitchTips = (IGCTextView) this.document.getView().findViewById(R.id.tvFrameSwitchTips);
        this.progressLoading = (ProgressBar) this.document.getView().findViewById(R.id.progressLoading);
    }

    public void setTips(String tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 1736, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // String concatenation turns a null argument into the literal text "null" instead of
        // clearing the view, for example setTips(null) shows "null".
        this.tvFrameSwitchTips.setText("" + tips);
        // Showing a tip always shows the spinner too.
        this.progressLoading.setVisibility(View.VISIBLE);
    }

    public void setProgressLoadingVisible(boolean visible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
        // list that the proxy takes.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A hidden spinner also gives up its layout space.
        this.progressLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same text update as setTips, but it leaves the spinner's visibility as it is.
     */
    void setDifinitionTips(String tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 1739, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tvFrameSwitchTips.setText("" + tips);
    }

    /**
     * Empty overrides: this overlay ignores the seek bar, buffering, bind, device name,
     * visibility, playing and timing callbacks of the screen contract.
     */
    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setSeekBarDraggable(boolean draggable) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void onBufferingUpdate(int percent) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void onBind(@NotNull IPlayerScreenContact.IPlayer player) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setScreenDeviceName(@NotNull String deviceName) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only orientation 1 keeps the loading view as it is
        if (orientation != 1) {
            // GONE hides the root, and with it the tip and spinner, and frees its layout space;
            // nothing in this class makes it visible again.
            this.frameLoadingView.setVisibility(View.GONE);
        }
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setVisible(boolean visible) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setIsPlaying(boolean isPlaying) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setCurrentPosition(int position) {
    }

    @Override // com.quarizo.complive.contract.IPlayerScreenContact.ScreenView
    public void setDuration(int duration) {
    }
}
