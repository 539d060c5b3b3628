package com.quarizo.juvenile.business.profile;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.juvenile.business.me.help.HelpActivity;
import com.quarizo.juvenile.upgrade.UpgradeTestSupport;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Where the "me" tab and its pages lead: the settings gear opens the settings, the coin shop, the
 * help centre and the help list's agreements open their web pages from the backend's links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h2400dp")
public class ProfileLinksTest {

    private static StubBackend backend;
    /**
     * JUnit makes a new instance for each test, so this is null in tests that never build the main
     * screen, and tearDown skips them.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            // Tears down the main screen before logging out, and also forgets the upgrade state
            // this screen leaves.
            main.pause().stop().destroy();
            UpgradeTestSupport.forgetUpgrade();
            UserManager.INSTANCE.logout();
        }
    }

    private static void assertOpensPage(String url) throws Exception {
        // The web page's address arrives as the "params_url" extra of the H5 start.
        assertEquals(url, waitForStart(H5Activity.class).getStringExtra("params_url"));
    }

    @Test
    public void theMeTabsGearOpensTheSettingsAndTheCoinShopItsPage() throws Exception {
        PassportTestSupport.login();
        // The "mine" extra opens the main screen on the tab whose fragment is found below by the
        // same tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_name", "mine");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Fragment mine = main.get().getSupportFragmentManager().findFragmentByTag("mine");
        waitFor("the me tab", () -> mine.getView() != null && findText(mine.getView(), "金币商城") != null);

        // Clears the starts of the main screen, so waitForStart finds the settings page.
        clearStarted();
        mine.getView().findViewById(R.id.ivSetting).performClick();
        waitForStart(SettingActivity.class);

        View row = findText(mine.getView(), "金币商城");
        // The row's click is handled on the RecyclerView's direct child, not on the text inside
        // it, so this climbs up to that child before clicking.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertOpensPage("https://mall.example/duiba");
    }

    @Test
    public void theHelpCentreAndTheHelpListOpenTheirPages() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View helper = setting.findViewById(R.id.tvHelper);
        // The help text comes from the backend. Clicking before it has arrived would not open the
        // page being checked.
        waitFor("the help info", () -> "帮助中心".equals(((android.widget.TextView) helper).getText().toString()));
        clearStarted();
        helper.performClick();
        assertOpensPage("https://example.com/help");

        HelpActivity help = AccountTestSupport.open("/go/help", null, HelpActivity.class);
        waitFor("the agreements", () -> findText(help.getWindow().getDecorView(), "用户协议") != null);
        View agreement = findText(help.getWindow().getDecorView(), "用户协议");
        // Climbs to the list item for the same reason as the coin shop row above.
        while (!(agreement.getParent() instanceof RecyclerView)) {
            agreement = (View) agreement.getParent();
        }
        agreement.performClick();
        assertOpensPage("https://example.com/use");
    }
}
