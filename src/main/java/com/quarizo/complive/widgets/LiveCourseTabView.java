/*
 * Two-tab header for a live course page: a layout inflated into this LinearLayout holds a
 * course-detail tab and a comment tab, each made of a container and a label. A tap on either part
 * of a tab is passed to the registered handler as index 0 or 1. setSelectedTab repaints the tabs
 * so only the given one shows the app color, bold text and the selected divider background.
 * Tapping does not change the selection by itself; the handler's owner has to call setSelectedTab.
 */
package com.quarizo.complive.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.complive.R;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class LiveCourseTabView extends LinearLayout {

    private View contentView;
    private RelativeLayout lnTabCourseDetail;
    private IGCTextView tvCourseDetail;
    private View dividerIntroduce;
    private RelativeLayout lnTabComment;
    private IGCTextView tvCourseComment;
    private View dividerComment;
    private View bottomLine;
    private View topLine;
    /**
     * Receives tab taps; it stays null until setListener is called, and taps before then are
     * dropped.
     */
    private ITabViewPagerClickHandler listener;



    public LiveCourseTabView(Context context) {
        super(context);
        init();
    }

    public LiveCourseTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCourseTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init(){
        // Inflating with a null parent drops the layout root's own layout params, so the content
        // is added below with explicit MATCH_PARENT params.
        contentView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(getContext())).inflate(R.layout.live_item_course_detail_tab_item,null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(contentView,lp);
        lnTabCourseDetail = (RelativeLayout) contentView.findViewById(R.id.lnTabCourseDetail);
        lnTabCourseDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabClick(0);
                }
            }
        });
        tvCourseDetail = (IGCTextView) contentView.findViewById(R.id.tvCourseDetail);
        // The label has its own listener reporting the same index as its container, so a tap on
        // the text or on the rest of the container selects the same tab.
        tvCourseDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabClick(0);
                }
            }
        });
        dividerIntroduce = contentView.findViewById(R.id.dividerIntroduce);
        lnTabComment = (RelativeLayout) contentView.findViewById(R.id.lnTabComment);
        // The comment tab reports index 1 the same way; 0 and 1 are the only indices
        // setSelectedTab highlights.
        lnTabComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabClick(1);
                }
            }
        });
        tvCourseComment = (IGCTextView) contentView.findViewById(R.id.tvCourseComment);
        tvCourseComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabClick(1);
                }
            }
        });
        dividerComment = contentView.findViewById(R.id.dividerComment);
        bottomLine = contentView.findViewById(R.id.bottomLine);
        topLine = contentView.findViewById(R.id.topLine);
    }

    /**
     * Both tabs are reset first so the previously highlighted tab loses its look;
     * setSelectedTab(1) after setSelectedTab(0) leaves the detail tab in the main text color and
     * normal weight. Any pos other than 0 or 1 leaves both tabs reset, with none highlighted.
     */
    public void setSelectedTab(int pos) {
        reset();
        switch (pos){
            case 0:
                tvCourseDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_app));
                dividerIntroduce.setBackgroundResource(R.mipmap.bg_live_tab_selected);
                tvCourseDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tvCourseComment.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_app));
                dividerComment.setBackgroundResource(R.mipmap.bg_live_tab_selected);
                tvCourseComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    public void setTopLineVisible(boolean isVisible) {
        topLine.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Puts both tabs in the unselected look: main text color, white divider background and normal
     * typeface.
     */
    void reset(){
        tvCourseDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_text_main));
        dividerIntroduce.setBackgroundResource(R.color.white);
        tvCourseDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvCourseComment.setTextColor(ContextCompat.getColor(getContext(), R.color.dd_base_text_main));
        dividerComment.setBackgroundResource(R.color.white);
        tvCourseComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public ITabViewPagerClickHandler getListener() {
        return listener;
    }

    public void setListener(ITabViewPagerClickHandler listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to react to taps; position is 0 for course detail and 1 for
     * comments.
     */
    public interface ITabViewPagerClickHandler{
        public void onTabClick(int position);
    }


}
