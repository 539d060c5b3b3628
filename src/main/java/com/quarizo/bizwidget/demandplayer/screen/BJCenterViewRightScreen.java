/*
 * Builds the device-picker panel for screen projection: it inflates a layout holding a title, a
 * device list and help links, and fills the list from device searches run through the shared
 * LeBoController. Call initView before searchLeboDevice, because initView stores the context,
 * creates the items list that the adapter shows, and registers the connect callbacks. Search
 * results are posted to the UI thread, copied into items and then shown through
 * notifyDataSetChanged. A tapped device that is already connected goes straight to the outside
 * ScreenDeviceClickListener; otherwise the controller is asked to connect, and a successful
 * onConnect forwards the device to that same listener.
 */
package com.quarizo.bizwidget.demandplayer.screen;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarizo.bizwidget.demandplayer.viewholder.screen.ScreenDeviceCardViewBinder;
import com.quarizo.libbase.adapter.MultiTypeAdapter;
import com.quarizo.libbase.controller.LeBoController;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.ToastUtil;
import com.quarizo.libbizwidget.R;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class BJCenterViewRightScreen extends FrameLayout implements View.OnClickListener {
    /**
     * Hot-patch hook read by every PatchProxy check below. When PatchProxy.isSupport reports a
     * patch for a method, the call is handed to PatchProxy.accessDispatch and the method body that
     * follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called just before the help page opens, so the owner can react. It may be null, and then it
     * is skipped.
     */
    private CloseProjectionScreenListener closeProjectionScreenListener;
    /**
     * Receives a device that is ready to project: either one tapped while already connected, or
     * one reported by the controller's onConnect callback. While it is null, neither kind of
     * device is forwarded.
     */
    private ScreenDeviceClickListener mScreenDeviceClickListener;

    private TextView screenChoose;
    private TextView helpView;
    private TextView textScreenHelpLand;  //横屏使用
    private RecyclerView screenRv;
    private View screenChooseView;          //容器
    private Context mContext;


    private View screen_top_line;
    private View screen_bottom_line;
    private View screen_top_line_land;
    /**
     * Controller taken from LeBoController.Companion.getInstance. It searches for devices,
     * connects to them, stops the search and reports connection results.
     */
    private LeBoController leBoController;
    /**
     * Replaced on each getAdapter call, so notifyDataChange refreshes whichever adapter was made
     * last.
     */
    private MultiTypeAdapter adapter;

    /**
     * Raw list created in initView and handed to the adapter. updateData clears and refills this
     * same instance, so the adapter sees new devices without being given a new list.
     */
    private CopyOnWriteArrayList items;
    private ScreenDeviceCardViewBinder screenDeviceCardViewBinder;

    public BJCenterViewRightScreen(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BJCenterViewRightScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BJCenterViewRightScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so screenChooseView
     * holds the inflated root itself and not this FrameLayout. Every view lookup goes through that
     * root. Only the help click listeners are wired here; the list, colours and callbacks wait for
     * initView.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 402, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 402, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        screenChooseView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dialog_choose_screen, this, false);
        addView(screenChooseView);
        screenChoose = screenChooseView.findViewById(R.id.screen_choose);
        screenRv = screenChooseView.findViewById(R.id.seceen_rv);
        helpView = screenChooseView.findViewById(R.id.screen_help);
        textScreenHelpLand = screenChooseView.findViewById(R.id.text_screen_help_land);

        screen_top_line = screenChooseView.findViewById(R.id.screen_top_line);
        screen_bottom_line = screenChooseView.findViewById(R.id.screen_bottom_line);
        screen_top_line_land = screenChooseView.findViewById(R.id.screen_top_line_land);
        leBoController = LeBoController.Companion.getInstance(context);
        initEvent();
    }

    /**
     * Only the landscape case changes views: the title and top line turn white, the landscape help
     * link replaces the portrait one, and the bottom line and landscape top line are shown. In
     * portrait the layout defaults stay as they are, and nothing here restores them after an
     * earlier landscape call.
     */
    public void initView(Context mContext, boolean isLandSpace) {
        if (PatchProxy.isSupport(new Object[]{mContext, new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 403, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mContext, new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 403, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mContext = mContext;
        if (isLandSpace) {
            screenChoose.setTextColor(mContext.getResources().getColor(R.color.white));
            helpView.setVisibility(GONE);
            textScreenHelpLand.setVisibility(VISIBLE);

            screen_top_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            screen_bottom_line.setVisibility(VISIBLE);

            screen_top_line_land.setVisibility(VISIBLE);
            screen_top_line.setVisibility(GONE);
        }
        // This must run before getAdapter, which hands this list to the adapter; on a first call
        // in any other order the adapter would be given null.
        items = new CopyOnWriteArrayList();
        screenRv.setLayoutManager(new LinearLayoutManager(mContext));
        screenRv.setAdapter(getAdapter(isLandSpace));
        setOnDisconnectListener();
    }

    /**
     * Both callbacks come from the controller after connectDevice. onDisconnect shows a fixed
     * toast message whatever the code is. onConnect passes the device to
     * mScreenDeviceClickListener, the same path clickItem takes for a device that is already
     * connected.
     */
    void setOnDisconnectListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE);
            return;
        }
        leBoController.setOnDisconnectListener(new LeBoController.onDisconnectListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDisconnect(int code) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 415, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 415, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                ToastUtil.showMessage("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
            }

            @Override
            public void onConnect(@NotNull LelinkServiceInfo lelinkServiceInfo) {
                if (PatchProxy.isSupport(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 416, new Class[]{LelinkServiceInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 416, new Class[]{LelinkServiceInfo.class}, Void.TYPE);
                    return;
                }
                if (mScreenDeviceClickListener != null) {
                    mScreenDeviceClickListener.onDeviceClick(lelinkServiceInfo);
                }
            }
        });
    }


    /**
     * isLandSpace is only passed to the patch dispatcher; the body never reads it. Each update
     * replaces the whole list with the devices in the latest result and does not merge them with
     * earlier ones.
     */
    public void searchLeboDevice(boolean isLandSpace) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 405, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 405, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        leBoController.searchDevices(new LeBoController.OnSearchResultUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateDevice(@NotNull final CopyOnWriteArrayList<LelinkServiceInfo> copyOnWriteArrayList) {
                if (PatchProxy.isSupport(new Object[]{copyOnWriteArrayList}, this, changeQuickRedirect, false, 417, new Class[]{CopyOnWriteArrayList.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{copyOnWriteArrayList}, this, changeQuickRedirect, false, 417, new Class[]{CopyOnWriteArrayList.class}, Void.TYPE);
                } else {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 418, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 418, new Class[0], Void.TYPE);
                                return;
                            }
                            // Order matters: items is refilled first, so the notify that follows
                            // binds the new devices.
                            updateData(copyOnWriteArrayList);
                            notifyDataChange();
                        }
                    });
                }
            }
        });

    }

    /**
     * A connected device goes straight to the outside listener. Every other case, including a
     * connected device when no listener is set, goes to connectDevice, and its result comes back
     * through onConnect. The search stops in both cases, so the list stops changing once a device
     * is chosen.
     */
    void clickItem(LelinkServiceInfo lelinkServiceInfo) {
        if (PatchProxy.isSupport(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 406, new Class[]{LelinkServiceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 406, new Class[]{LelinkServiceInfo.class}, Void.TYPE);
            return;
        }
        if (lelinkServiceInfo.isConnect() && mScreenDeviceClickListener != null) {
            mScreenDeviceClickListener.onDeviceClick(lelinkServiceInfo);
        } else {
            connectDevice(lelinkServiceInfo);
        }
        leBoController.stopSearch();

    }

    /**
     * Stops the search before connecting; clickItem stops it once more after this returns.
     */
    void connectDevice(LelinkServiceInfo lelinkServiceInfo) {
        if (PatchProxy.isSupport(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 407, new Class[]{LelinkServiceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 407, new Class[]{LelinkServiceInfo.class}, Void.TYPE);
            return;
        }
        leBoController.stopSearch();
        leBoController.connect(lelinkServiceInfo);
    }

    /**
     * Landscape uses the half-black colour and portrait uses plain white. Only the inflated root
     * changes, not this FrameLayout.
     */
    public void setBackground(Context baseActivity, boolean islandSpace) {
        if (PatchProxy.isSupport(new Object[]{baseActivity, new Byte(islandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 408, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{baseActivity, new Byte(islandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 408, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        screenChooseView.setBackgroundColor(islandSpace ? baseActivity.getResources().getColor(R.color.black_half) : baseActivity.getResources().getColor(R.color.white));
    }

    /**
     * Each call makes a fresh adapter and binder and stores both in fields. The binder's item taps
     * are routed into clickItem. The adapter is given the current items list, so initView must
     * create that list before this runs.
     */
    public MultiTypeAdapter getAdapter(boolean isLandSpace) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 409, new Class[]{Boolean.TYPE}, MultiTypeAdapter.class)) {
            return (MultiTypeAdapter) PatchProxy.accessDispatch(new Object[]{new Byte(isLandSpace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 409, new Class[]{Boolean.TYPE}, MultiTypeAdapter.class);
        }
        adapter = new MultiTypeAdapter();
        screenDeviceCardViewBinder = new ScreenDeviceCardViewBinder(isLandSpace);
        screenDeviceCardViewBinder.setItemClick(new ScreenDeviceClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDeviceClick(LelinkServiceInfo lelinkServiceInfo) {
                if (PatchProxy.isSupport(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 419, new Class[]{LelinkServiceInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{lelinkServiceInfo}, this, changeQuickRedirect, false, 419, new Class[]{LelinkServiceInfo.class}, Void.TYPE);
                    return;
                }
                clickItem(lelinkServiceInfo);
            }
        });
        adapter.register(LelinkServiceInfo.class, screenDeviceCardViewBinder);
        adapter.setItems(items);
        return adapter;
    }

    private void initEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE);
            return;
        }
        helpView.setOnClickListener(this);
        textScreenHelpLand.setOnClickListener(this);
    }

    /**
     * AutoPointHelper tracking runs before the patch check, and
     * SensorsDataAutoTrackHelper.trackViewOnClick runs on both exits, so the click is recorded
     * whether or not a patch takes over.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        AutoPointHelper.getInstance().trackClick(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 411, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 411, new Class[]{View.class}, Void.TYPE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The portrait and landscape help links lead to the same page.
        int id = view.getId();
        if (id == R.id.screen_help) {  //投屏帮助
            jumpTouPingH5();
        } else if (id == R.id.text_screen_help_land) {
            jumpTouPingH5();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCloseProjectionScreenListener(CloseProjectionScreenListener closeProjectionScreenListener) {
        this.closeProjectionScreenListener = closeProjectionScreenListener;
    }

    /**
     * Sets the listener that both clickItem and the onConnect callback read. Passing null stops
     * all forwarding.
     */
    public void setDeviceClcikListener(ScreenDeviceClickListener screenDeviceClickListener) {
        this.mScreenDeviceClickListener = screenDeviceClickListener;
    }

    /**
     * Clears the list and then refills it in place, so an empty result empties the shown list once
     * notifyDataChange runs.
     */
    private void updateData(List<LelinkServiceInfo> mdatas) {
        if (PatchProxy.isSupport(new Object[]{mdatas}, this, changeQuickRedirect, false, 412, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mdatas}, this, changeQuickRedirect, false, 412, new Class[]{List.class}, Void.TYPE);
            return;
        }
        items.clear();
        items.addAll(mdatas);
    }

    /**
     * Refreshes the whole list instead of single rows, because updateData may change every
     * position.
     */
    private void notifyDataChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by jumpTouPingH5 before it opens the help page.
     */
    public interface CloseProjectionScreenListener {
        void onCloseProjectionScreen();
    }

    /**
     * Used both by the card binder, whose taps go to clickItem, and by the outside listener set
     * through setDeviceClcikListener.
     */
    public interface ScreenDeviceClickListener {
        void onDeviceClick(LelinkServiceInfo lelinkServiceInfo);
    }

    /**
     * 开启投屏步骤
     */
    private void jumpTouPingH5() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE);
            return;
        }
        // The close listener runs before the URL is read, so it fires even when no help page is
        // configured.
        if (closeProjectionScreenListener != null)
            closeProjectionScreenListener.onCloseProjectionScreen();
        String url = ManagerRegistry.INSTANCE.getAppConfigStore(mContext).getToupingH5Url();

        // Null and empty both count as missing; a fixed toast is shown and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("\u6682\u65e0\u6295\u5c4f\u52a9\u624b\u9875");
        } else {
            RouterHelper.openUrl(mContext, url);
        }

    }


}
