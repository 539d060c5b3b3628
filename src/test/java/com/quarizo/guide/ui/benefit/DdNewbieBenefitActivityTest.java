package com.quarizo.guide.ui.benefit;

import static com.quarizo.comppassport.PassportTestSupport.GUIDE;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.guide.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The newbie benefit page (route juvenile.dedao.guide/newbie/benefit): the balance, one card per
 * benefit module and the bottom tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DdNewbieBenefitActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsBalanceCardsAndTip() throws Exception {
        DdNewbieBenefitActivity activity = open(GUIDE, "/newbie/benefit", null, DdNewbieBenefitActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the benefits", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }
}
