/*
 * Nested scroll view that divides its content into blocks and reports which block the scroll
 * position is in. reCalculateDistance walks the NestedScrollContentView first child and stores
 * each NestedScrollBlockView's top offset as a running sum of block heights. The scroll listener
 * maps scrollY onto those offsets and notifies the block-change listener when the index changes,
 * and scrollToPosition jumps to a stored offset. Heights are only known after layout, so
 * reCalculateDistance has to run after the content is laid out and again whenever block heights
 * change; until then the list is empty and no block change is reported.
 */
package com.quarizo.complive.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class NestedScrollWithScrollToPositionView extends NestedScrollView {
    private IOnBlockChangeListerner mBlockChangeListerner;
    /**
     * Index of the last reported block; it starts at 0, so the first callback fires only once
     * scrolling leaves the first block.
     */
    private int position = 0;
    /**
     * Top offset of each block in block order; for example, heights 300, 500 and 200 give [0, 300,
     * 800].
     */
    ArrayList<Integer> arrayDistance = new ArrayList<>();
    int preBlockHeight = 0;
    public NestedScrollWithScrollToPositionView(@NonNull Context context) {
        super(context);
        initScrollViewListerner();
    }

    public NestedScrollWithScrollToPositionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollViewListerner();
    }

    public NestedScrollWithScrollToPositionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollViewListerner();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout pass installs a new scroll listener, replacing any listener set from outside
        // through setOnScrollChangeListener.
        initScrollViewListerner();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    void initScrollViewListerner(){

        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动listerner
                if (mBlockChangeListerner != null){
                    int currentPosition = getCurrentPosition(scrollY,arrayDistance);
                    if (currentPosition != position){
                        mBlockChangeListerner.onSelectedChanged(getCurrentPosition(scrollY,arrayDistance));
                        position = currentPosition;
                    }

                }
            }
        });
    }

    public IOnBlockChangeListerner getmBlockChangeListerner() {
        return mBlockChangeListerner;
    }

    public void setmBlockChangeListerner(IOnBlockChangeListerner mBlockChangeListerner) {
        this.mBlockChangeListerner = mBlockChangeListerner;
    }

    public void reCalculateDistance(){
        preBlockHeight = 0;
        //计算一次每个block的距离
        arrayDistance.clear();
        if (getChildCount() > 0 && getChildAt(0) instanceof NestedScrollContentView) {
            NestedScrollContentView nestedScrollContentView = (NestedScrollContentView) getChildAt(0);
            for (int i = 0; i < nestedScrollContentView.getChildCount(); i++){
                if (nestedScrollContentView.getChildAt(i) instanceof NestedScrollBlockView){
                   NestedScrollBlockView nestedScrollBlockView = (NestedScrollBlockView) nestedScrollContentView.getChildAt(i);
                   if(i==0){
                       arrayDistance.add(0);
                       preBlockHeight = nestedScrollBlockView.getHeight();
                   }else{
                       // A later block starts where the summed heights of the earlier blocks end;
                       // children that are not blocks add nothing to the sum.
                       arrayDistance.add(preBlockHeight);
                       preBlockHeight += nestedScrollBlockView.getHeight();
                   }

                }
            }
        }
    }

    /**
     * Returns the last index whose offset is at or below scrollHeight, which relies on the offsets
     * being ascending; with [0, 300, 800], 450 gives 1 and 800 gives 2, and an empty list gives 0.
     */
    private int getCurrentPosition(int scrollHeight,ArrayList<Integer> arrayDistance){
        int position = 0;
        for (int i = 0; i < arrayDistance.size(); i++){
            if (scrollHeight >= arrayDistance.get(i)){
                position = i;
            }
        }
        return position;
    }

    private void scrollToPosition(){
        scrollToPosition(position);
    }

    public void scrollToPosition(int position){
        // Indices past the recorded blocks are ignored; position is not updated here but by the
        // scroll listener once the scroll happens.
        if (position >= arrayDistance.size()) return;
        scrollTo(0,arrayDistance.get(position));
    }

    public interface IOnBlockChangeListerner{
        void onSelectedChanged(int position);
    }
}
