package com.luojilab.netsupport.autopoint;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.demo.liushuo.ddlibrary.R;
import com.luojilab.netsupport.autopoint.library.PointSwitch;
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatic click tracking: click handlers call trackClick(view), which reports one "view_click"
 * event naming the view (its id name and the layout it was inflated from), the page, and the
 * point data of the click: the data bound to the view or its id (AutoPointHelper2), else the item
 * of the list row or page the view belongs to. Does nothing while the switch is off.
 */
public class AutoPointHelper {

    public static final String EVENT_VIEW_CLICK = "view_click";

    private static final AutoPointHelper instance = new AutoPointHelper();

    private AutoPointHelper() {
    }

    public static AutoPointHelper getInstance() {
        return instance;
    }

    public void trackClick(@Nullable View view) {
        // A null view or a switched-off tracker builds and reports nothing.
        if (view == null || !PointSwitch.getInstance().isEnabled()) {
            return;
        }
        AutoPointHelper2.trackEvent(EVENT_VIEW_CLICK, buildClickParams(view));
    }

    /**
     * The parameters trackClick reports for view.
     */
    @NonNull
    public Map<String, Object> buildClickParams(@NonNull View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("view", idName(view));
        Object namespace = findNamespace(view);
        if (namespace != null) {
            params.put("namespace", namespace);
        }
        String page = AutoPointConfig.getInstance().getPageName();
        if (page != null && !page.isEmpty()) {
            params.put("page", page);
        }
        // One-element array so findPointData can hand back the row position beside the data; -1
        // means no list row was found, and "position" is then left out.
        int[] position = new int[]{-1};
        Object data = findPointData(view, position);
        // A row can give a position without data (an adapter that is not IDD), so position and
        // data are added independently.
        if (position[0] >= 0) {
            params.put("position", position[0]);
        }
        if (data != null) {
            params.put("data", toJson(data));
        }
        return params;
    }

    private static String idName(View view) {
        int id = view.getId();
        // A view without an id is named by its class, e.g. "TextView".
        if (id == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            // An id not found in the view's resources is reported as hex, e.g. id 255 gives
            // "0xff".
            return "0x" + Integer.toHexString(id);
        }
    }

    /** The layout tag AutoPointInflater left on the view or its nearest tagged ancestor. */
    @Nullable
    private static Object findNamespace(View view) {
        View current = view;
        // Stops at the view root, whose parent is not a View.
        while (current != null) {
            Object tag = current.getTag(R.id.id_namespace_tag);
            if (tag != null) {
                return tag;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * Point data of the click: bound to the view or an ancestor, else the item of the adapter row
     * or page holding the view (position[0] gets its position).
     */
    @Nullable
    private static Object findPointData(View view, int[] position) {
        // The nearest binding wins: data bound to the view or an inner ancestor is found before
        // the item of any list further up.
        View child = view;
        while (child != null) {
            Object bound = AutoPointHelper2.getPointData(child);
            if (bound != null) {
                return bound;
            }
            ViewParent parent = child.getParent();
            if (parent instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) parent;
                // Asked with child, the list's direct child, not the clicked view.
                int pos = list.getChildAdapterPosition(child);
                // With no adapter position the row is skipped and the climb goes on.
                if (pos != RecyclerView.NO_POSITION) {
                    position[0] = pos;
                    // With any other adapter only the position is kept and the climb goes on to
                    // outer lists.
                    if (list.getAdapter() instanceof IDDRecyclerAdapter) {
                        try {
                            return ((IDDRecyclerAdapter) list.getAdapter()).getDataItem(pos);
                        } catch (IllegalArgumentException unsupported) {
                            // A load-more wrapper around an adapter that keeps no items by position.
                            return null;
                        }
                    }
                }
            } else if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(child);
                if (pos != AdapterView.INVALID_POSITION) {
                    position[0] = pos;
                    return list.getItemAtPosition(pos);
                }
            } else if (parent instanceof ViewPager) {
                ViewPager pager = (ViewPager) parent;
                if (pager.getAdapter() instanceof IDDPagerAdapter) {
                    // Position and item are those of the pager's current item.
                    position[0] = pager.getCurrentItem();
                    return ((IDDPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                }
            }
            child = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private static String toJson(Object data) {
        // Strings, numbers and booleans are reported as plain text, e.g. 42 gives "42".
        if (data instanceof CharSequence || data instanceof Number || data instanceof Boolean) {
            return String.valueOf(data);
        }
        try {
            return new Gson().toJson(data);
        } catch (RuntimeException e) {
            return String.valueOf(data);
        }
    }
}
