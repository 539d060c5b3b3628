/*
 * Taps each of the five share buttons of a LandShareView and checks that every tap reaches its own
 * method on the LandShareClickListener and also emits a Pair on the onShareClickObserval stream,
 * carrying a channel code and a view. The second test shows that the stream emits even when no
 * listener has been set, so the two paths work independently.
 */
package com.quarizo.libwidget.landshare;

import static org.junit.Assert.assertEquals;

import android.util.Pair;
import android.view.View;

import com.quarizo.libwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class LandShareViewTest {

    @Test
    public void eachButtonReachesItsListenerMethodAndEmitsItsChannelCode() {
        LandShareView view = new LandShareView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        view.setListener(new LandShareClickListener() {
            @Override
            public void onShareWeChat(View v) {
                calls.add("wx");
            }

            @Override
            public void onShareWeChatPYQ(View v) {
                calls.add("pyq");
            }

            @Override
            public void onShareQQ(View v) {
                calls.add("qq");
            }

            @Override
            public void onShareQQSpace(View v) {
                calls.add("qzone");
            }

            @Override
            public void onShareWeiBo(View v) {
                calls.add("weibo");
            }
        });
        // Subscribing before the clicks lets the TestSubscriber record every emission in order.
        TestSubscriber<Pair<Integer, View>> codes = view.onShareClickObserval.test();

        view.findViewById(R.id.lnWeChat).performClick();
        view.findViewById(R.id.lnWeChatPYQ).performClick();
        view.findViewById(R.id.lnQQShare).performClick();
        view.findViewById(R.id.lnQQSpaceShare).performClick();
        view.findViewById(R.id.lnWeiBo).performClick();

        assertEquals(List.of("wx", "pyq", "qq", "qzone", "weibo"), calls);
        List<Integer> emitted = new ArrayList<>();
        for (Pair<Integer, View> p : codes.values()) {
            emitted.add(p.first);
        }
        // Codes follow click order; the fourth button emits 7, not 4, so each code is fixed per
        // button rather than taken from the button's place in the row.
        assertEquals(List.of(0, 1, 2, 7, 3), emitted);
    }

    @Test
    public void tapsWithoutListenerStillEmit() {
        LandShareView view = new LandShareView(RuntimeEnvironment.getApplication());
        TestSubscriber<Pair<Integer, View>> codes = view.onShareClickObserval.test();
        view.findViewById(R.id.lnWeiBo).performClick();
        // Exactly one value: a single tap without a listener is neither dropped nor doubled.
        codes.assertValueCount(1);
    }
}
