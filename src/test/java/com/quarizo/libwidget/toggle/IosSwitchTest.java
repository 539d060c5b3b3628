/*
 * Checks that setOn changes an IosSwitch's state without calling its state-change listener, while
 * each tap flips the state and reports the new value.
 */
package com.quarizo.libwidget.toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IosSwitchTest {

    @Test
    public void tapFlipsAndReportsButSetOnIsQuiet() {
        IosSwitch toggle = new IosSwitch(RuntimeEnvironment.getApplication());
        List<Boolean> states = new ArrayList<>();
        toggle.setOnSwitchStateChangeListener(states::add);

        toggle.setOn(true);
        assertTrue(toggle.isOn());
        assertTrue(states.isEmpty());

        toggle.performClick();
        assertFalse(toggle.isOn());
        toggle.performClick();
        assertTrue(toggle.isOn());
        // Only the two taps are reported, each with the state after its flip.
        assertEquals(List.of(false, true), states);
    }
}
