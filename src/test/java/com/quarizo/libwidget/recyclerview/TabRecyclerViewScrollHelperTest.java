/*
 * Links a CommonTabLayout of three tabs to a 30-row RecyclerView through
 * TabRecyclerViewScrollHelper and a ScrollDelegate that maps tabs to row ranges. Tapping a tab is
 * expected to scroll the list so that the tab's first row is on top, a tab for which the delegate
 * answers -1 leaves the list where it is, and scrolling the list from code does not change the
 * selected tab. Each check follows a drained main looper so that posted scrolls and layout have
 * run.
 */
package com.quarizo.libwidget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TabRecyclerViewScrollHelperTest {

    private RecyclerView list;
    private CommonTabLayout tabs;
    private LinearLayoutManager manager;

    /** Three tabs: rows 0-9 belong to tab 0, 10-19 to tab 1, 20-29 to tab 2. */
    private final TabRecyclerViewScrollHelper.ScrollDelegate delegate = new TabRecyclerViewScrollHelper.ScrollDelegate() {
        @Override
        public int findFirstVisibleItemPositionForTab(int tabPos) {
            // Tab 2 returns -1 as the tab without rows, so the helper's handling of that case can
            // be tested; tabs 0 and 1 start at rows 0 and 10.
            return tabPos == 2 ? -1 : tabPos * 10;
        }

        @Override
        public int getParentTabPos(int currentItemPos) {
            // Integer division: row 15 gives tab 1 and row 29 gives tab 2.
            return currentItemPos / 10;
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new CommonTabLayout(activity);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String title : new String[]{"目录", "介绍", "评论"}) {
            entities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabs.setTabData(entities);
        list = new RecyclerView(activity);
        manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Every row is 100 px, so the 500 px list shows five rows and scrollBy(0, 1500)
                // lands exactly on row 15.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        activity.setContentView(root);
        // The helper is not stored; the test relies on whatever wiring its constructor sets up
        // between the list and the tabs, with the third argument passed as null.
        new TabRecyclerViewScrollHelper(list, tabs, null, delegate);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabTapScrollsTheListToTheTabsFirstRow() {
        // Child 1 of the tab strip is clicked as the second tab.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabs.getCurrentTab());
        // The delegate gives row 10 as tab 1's first row, and the list is expected to bring it to
        // the top.
        assertEquals(10, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void tabWithoutRowsLeavesTheListWhereItIs() {
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // The delegate returns -1 for tab 2, so the list is expected to stay at row 0.
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void scrollingByCodeDoesNotMoveTheTab() {
        // 1500 px over 100 px rows puts row 15 on top, which the delegate maps to tab 1, yet the
        // selected tab is expected to stay 0 for a scroll made from code.
        list.scrollBy(0, 1500);
        ShadowLooper.idleMainLooper();
        assertEquals(15, manager.findFirstVisibleItemPosition());
        assertEquals(0, tabs.getCurrentTab());
    }
}
