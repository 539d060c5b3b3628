/*
 * Builds a popup window that shows the skills of an answer list in a grid and passes the chosen
 * skill to a caller's handler before closing itself. setup inflates the layout, fills a
 * SkillAdapter, wires grid taps and the adapter's handler, and creates the PopupWindow. show then
 * places the window near the bottom of the screen, and dismiss closes it. show must follow setup,
 * because it reads contentView and popupWindow without checks. Each method first asks PatchProxy
 * whether a replacement takes the call, and returns early if one does.
 */
package com.quarizo.componentanswer.widgets.skills;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.ui.answer.beans.AnswerListBean;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SkillPopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    View contentView;
    GridView gridView;
    private PopupWindow popupWindow;
    SkillAdapter adapter;
    /**
     * Handler passed to setup; when it is null, a skill click only closes the popup.
     */
    SkillAdapter.ISkillAdapterHandler handler;
    private Context context;

    public void dismiss() {
        // Has no effect before setup has made the window, or while the window is hidden.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], Void.TYPE).isSupported || this.popupWindow == null || !this.popupWindow.isShowing()) {
            return;
        }
        this.popupWindow.dismiss();
    }

    public SkillAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Returns this so show can be chained; answerListBean must be non-null, since its skill list
     * becomes the adapter's items.
     */
    public SkillPopup setup(SkillAdapter.ISkillAdapterHandler skillAdapterHandler, AnswerListBean answerListBean, Context context, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{skillAdapterHandler, answerListBean, context, view}, this, changeQuickRedirect, false, 2240, new Class[]{SkillAdapter.ISkillAdapterHandler.class, AnswerListBean.class, Context.class, View.class}, SkillPopup.class);
        if (proxy.isSupported) {
            return (SkillPopup) proxy.result;
        }
        this.context = context;
        this.contentView = AutoPointInflater.from(context).inflate(R.layout.dd_answer_skill_dash_board, null);
        this.gridView = (GridView) this.contentView.findViewById(R.id.gd_skills);
        this.handler = skillAdapterHandler;
        this.adapter = new SkillAdapter(answerListBean.getSkillList(), context, null, null);
        // The adapter gets this wrapper instead of the caller's handler, so a click that reaches
        // it both forwards the skill and closes the popup.
        this.adapter.setHandler(new SkillAdapter.ISkillAdapterHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSkillItemClick(int viewType, int viewPos, SkillModel skillModel) {
                if (PatchProxy.proxy(new Object[]{new Integer(viewType), new Integer(viewPos), skillModel}, this, changeQuickRedirect, false, 2244, new Class[]{Integer.TYPE, Integer.TYPE, SkillModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (SkillPopup.this.handler != null) {
                    SkillPopup.this.handler.onSkillItemClick(viewType, viewPos, skillModel);
                }
                // Runs even when no handler was given, so a pick always closes the window.
                SkillPopup.this.dismiss();
            }
        });
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Tracked before the patch check, so the click is recorded in every case; both
                // branches below also end with the list-view record.
                AutoPointHelper.getInstance().trackClick(itemView);
                if (PatchProxy.proxy(new Object[]{adapterView, itemView, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2245, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, itemView, position);
                } else {
                    // A grid tap is sent through the adapter as the same click as above, with 0 as
                    // the second index; the position must be inside the adapter's skill list.
                    SkillPopup.this.adapter.nofigySkillItemClick(position, 0, SkillPopup.this.adapter.getItems().get(position));
                    SensorsDataAutoTrackHelper.trackListView(adapterView, itemView, position);
                }
            }
        });
        // A ColorDrawable of 0 is fully transparent, so a tapped cell shows no highlight.
        this.gridView.setSelector(new ColorDrawable(0));
        // The window has a fixed size of 236 by 120 dp, converted to pixels for the current screen
        // density.
        this.popupWindow = new PopupWindow(this.contentView, SizeUtils.dp2px(236.0f), SizeUtils.dp2px(120.0f));
        this.popupWindow.setAnimationStyle(R.style.popup_window_anim);
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the window or the back key close it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // Applies the settings above to the window.
        this.popupWindow.update();
        return this;
    }

    public void show(View view, Context context) {
        if (PatchProxy.proxy(new Object[]{view, context}, this, changeQuickRedirect, false, 2242, new Class[]{View.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        ScreenUtils.getScreenWidth();
        // Measuring with 0, 0 (unspecified) asks the content for its own size before it is
        // attached, so its height can be used to place the window.
        this.contentView.measure(0, 0);
        // Example: a screen height of 1920 px, a measured height of 300 px and 50 dp as 150 px at
        // density 3 give a y offset of 1920 - 300 - 150 = 1470. A view of the measured height
        // would then end 50 dp above the screen's bottom edge.
        int measuredHeight = this.contentView.getMeasuredHeight();
        this.contentView.getMeasuredWidth();
        // With Gravity.TOP the offsets count from the top-left of the window, with x
        // at 20 dp.
        this.popupWindow.showAtLocation(view, Gravity.TOP, SizeUtils.dp2px(20.0f), (screenHeight - measuredHeight) - SizeUtils.dp2px(50.0f));
    }
}
