/*
 * Fills this RelativeLayout with an inflated share layout and wires five click handlers onto its
 * children. Each click first calls the matching method of the optional LandShareClickListener,
 * then emits a (code, view) pair on a public PublishProcessor. Both channels fire for every click,
 * so callers may use either or both. The processor completes when the view leaves the window, and
 * a completed PublishProcessor ignores later clicks even if the view is attached again.
 */
package com.quarizo.libwidget.landshare;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarizo.libwidget.R;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import io.reactivex.processors.PublishProcessor;

public class LandShareView extends RelativeLayout {

    private View contentView;
    /**
     * Emits the code of the clicked target with its view: 0, 1, 2, 7 or 3 in the order of the
     * handlers below.
     */
    public PublishProcessor<Pair<Integer, View>> onShareClickObserval = PublishProcessor.create();


    public LandShareView(Context context) {
        super(context);
        init(context);
    }

    public LandShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LandShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with a null root drops the layout root's own params, so match-parent params are
     * supplied here; initEvent must run after addView because findViewById only searches attached
     * children.
     */
    void init(Context mContext) {
        LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(R.layout.bjplayer_layout_video_share_copy, null);
        addView(contentView, rlParams);
        initEvent();
    }


    void initEvent() {
        findViewById(R.id.lnWeChat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the processor emits, so subscribers see the click after
                // it.
                if (listener != null) listener.onShareWeChat(v);
                onShareClickObserval.onNext(new Pair<Integer, View>(0, v));
            }
        });

        findViewById(R.id.lnWeChatPYQ).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareWeChatPYQ(v);
                onShareClickObserval.onNext(new Pair<Integer, View>(1, v));
            }
        });

        findViewById(R.id.lnQQShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareQQ(v);
                onShareClickObserval.onNext(new Pair<Integer, View>(2, v));
            }
        });

        findViewById(R.id.lnQQSpaceShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareQQSpace(v);
                // This target emits 7 while the next handler emits 3, so the codes do not follow
                // the handlers' order.
                onShareClickObserval.onNext(new Pair<Integer, View>(7, v));
            }
        });

        findViewById(R.id.lnWeiBo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareWeiBo(v);
                onShareClickObserval.onNext(new Pair<Integer, View>(3, v));
            }
        });
    }

    void show() {
        setVisibility(VISIBLE);
    }

    void hide() {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        setVisibility(GONE);
    }

    /**
     * Optional; while null, clicks reach subscribers only through the processor.
     */
    private LandShareClickListener listener;

    public LandShareClickListener getListener() {
        return listener;
    }

    public void setListener(LandShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Completes subscribers once; nothing sent after this reaches them.
        onShareClickObserval.onComplete();
    }
}
