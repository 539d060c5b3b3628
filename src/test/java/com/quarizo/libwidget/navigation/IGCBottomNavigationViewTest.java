/*
 * Fills an IGCBottomNavigationView with four Tab items plus a null one and checks how selection
 * flows through it. A tap or setCurrentIndex updates the current index, calls the item select
 * listener with the index and its item, and tells each item to draw itself selected or unselected.
 * setUp asserts inside the listener that the item passed matches the tab at that index.
 * Out-of-range indexes are expected to change nothing, and refreshUI redraws every tab from the
 * current index.
 */
package com.quarizo.libwidget.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IGCBottomNavigationViewTest {

    /** A tab that remembers the look it was last given. */
    static class Tab extends LinearLayout implements IGCBottomNavigationView.NavigationItem {
        /**
         * Boxed so null can mark a tab that has not been given a look since it was last cleared.
         */
        Boolean selected;

        Tab(Context context) {
            super(context);
        }

        @Override
        public void showSelectUI(int index) {
            selected = true;
        }

        @Override
        public void showUnSelectUI(int index) {
            selected = false;
        }
    }

    private IGCBottomNavigationView bar;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<Integer> selections = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        bar = new IGCBottomNavigationView(context);
        for (int i = 0; i < 4; i++) {
            Tab tab = new Tab(context);
            tabs.add(tab);
            bar.addNavigationItem(tab);
        }
        // A null item is expected to be skipped: the bar still holds only four children.
        bar.addNavigationItem(null);
        bar.setItemSelectListener((index, item) -> {
            assertEquals(tabs.get(index), item);
            selections.add(index);
        });
    }

    @Test
    public void tappingATabSelectsItAndReachesTheListener() {
        assertEquals(4, bar.getChildCount());
        tabs.get(2).performClick();
        assertEquals(2, bar.getCurrentIndex());
        assertEquals(List.of(2), selections);
        assertEquals(List.of(false, false, true, false), looks());
    }

    @Test
    public void setCurrentIndexNotifiesEvenForTheCurrentTabAndIgnoresOutOfRange() {
        bar.setCurrentIndex(0);
        // Selecting the tab that is already current still calls the listener, which gives two
        // entries for index 0.
        bar.setCurrentIndex(0);
        // 7 and -1 lie outside 0-3 and must neither notify the listener nor move the index.
        bar.setCurrentIndex(7);
        bar.setCurrentIndex(-1);
        assertEquals(List.of(0, 0), selections);
        assertEquals(0, bar.getCurrentIndex());
    }

    @Test
    public void refreshRedrawsEveryTabInItsLook() {
        bar.setCurrentIndex(3);
        for (Tab tab : tabs) {
            // Cleared so any non-null value read below can only come from refreshUI.
            tab.selected = null;
        }
        bar.refreshUI();
        assertEquals(List.of(false, false, false, true), looks());
    }

    private List<Boolean> looks() {
        List<Boolean> looks = new ArrayList<>();
        for (Tab tab : tabs) {
            looks.add(tab.selected);
        }
        return looks;
    }
}
