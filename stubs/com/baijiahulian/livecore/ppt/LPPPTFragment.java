// Stand-in for the BaiJia live SDK's PPT fragment (com.baijiahulian.livecore.ppt.LPPPTFragment): the
// panel that shows a room's documents. It follows the room's PPT view model (the pages and the page
// turned to, shown as "page/pages" in its page label) and holds the SDK's whiteboard surface and the
// web view of animated (H5) PPT; the SDK's page and shape renderer is not reproduced, so the surface
// stays blank (the playback's own whiteboard, com.ixtavan.player.playback.ppt.WhiteboardView, draws
// the shapes).
package com.baijiahulian.livecore.ppt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.ppt.whiteboard.LPWhiteBoardView;
import com.baijiahulian.livecore.viewmodels.PPTVM;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.ArrayList;
import java.util.List;

public class LPPPTFragment extends Fragment implements PPTVM.LPPPTFragmentInterface {

    protected LPWhiteBoardView mWhiteBoardView;
    protected TextView mPageTv;
    private WebView animPPTView;

    private LiveRoom liveRoom;
    private PPTVM pptVM;
    private boolean animPPTEnable;
    private boolean flingEnable = true;
    private boolean touchAble = true;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN;
    private LPWhiteBoardView.OnSingleTapListener onSingleTapListener;
    private List<LPDocListViewModel.DocModel> docList = new ArrayList<>();
    private int currentPageIndex;
    private int maxIndex;

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setAnimPPTEnable(boolean animPPTEnable) {
        this.animPPTEnable = animPPTEnable;
    }

    public boolean isAnimPPTEnable() {
        return animPPTEnable;
    }

    /** Whether a fling turns the page. */
    public void setFlingEnable(boolean flingEnable) {
        this.flingEnable = flingEnable;
    }

    /** Whether the page can be touched (zoomed, turned); a single tap is reported either way. */
    public void changePPTTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public WebView getAnimPPTView() {
        return animPPTView;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setOnSingleTapListener(LPWhiteBoardView.OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
        if (mWhiteBoardView != null) {
            mWhiteBoardView.setOnSingleTapListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mWhiteBoardView = new LPWhiteBoardView(inflater.getContext());
        mWhiteBoardView.setOnSingleTapListener(onSingleTapListener);
        root.addView(mWhiteBoardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        animPPTView = new WebView(inflater.getContext());
        animPPTView.setWebViewClient(new WebViewClient());
        root.addView(animPPTView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPageTv = new TextView(inflater.getContext());
        FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pageParams.gravity = Gravity.BOTTOM | Gravity.END;
        root.addView(mPageTv, pageParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    /** Shows the static or the animated page and starts following the room's pages. */
    protected void init(Bundle savedInstanceState) {
        mWhiteBoardView.setVisibility(animPPTEnable ? View.GONE : View.VISIBLE);
        animPPTView.setVisibility(animPPTEnable ? View.VISIBLE : View.GONE);
        if (liveRoom != null && pptVM == null) {
            pptVM = liveRoom.newPPTVM(this);
            pptVM.start();
        }
        updatePageText();
    }

    public void showPPTPageView() {
        if (mPageTv != null) {
            mPageTv.setVisibility(View.VISIBLE);
        }
    }

    public void hidePPTPageView() {
        if (mPageTv != null) {
            mPageTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDocList(List<LPDocListViewModel.DocModel> docList) {
        this.docList = docList == null ? new ArrayList<LPDocListViewModel.DocModel>() : docList;
        updatePageText();
    }

    @Override
    public void setMaxPage(int maxIndex) {
        this.maxIndex = maxIndex;
        updatePageText();
    }

    @Override
    public void updatePage(int position, boolean force) {
        if (position < 0 || position >= docList.size()) {
            return;
        }
        currentPageIndex = position;
        updatePageText();
    }

    @Override
    public void setFlipEnable(boolean flipEnable) {
        this.flingEnable = flipEnable;
    }

    @Override
    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        if (showWay != null) {
            this.pptShowWay = showWay;
        }
    }

    @Override
    public void resetDisplayRec(int displayWidth, int displayHeight) {
    }

    @Override
    public void destroy() {
        if (pptVM != null) {
            pptVM.stop();
            pptVM = null;
        }
    }

    private void updatePageText() {
        if (mPageTv != null) {
            mPageTv.setText(docList.isEmpty() ? "" : (currentPageIndex + 1) + "/" + (maxIndex + 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }
}
