/*
 * Opens the pet zone through its route and checks the screen against the zone data the StubBackend
 * serves: the name, the points, the pet's frames and five skill rows. The upgrade and rename tests
 * click in the UI, then read the method and body of the recorded request and watch for the zone
 * reload that follows. The user is signed out before and after each test, and the signed-in tests
 * log in through PassportTestSupport before opening the screen. Request counts are taken relative
 * to earlier ones, because the backend's log is shared by all tests of the class.
 */
package com.quarizo.comppet.ui.zoom;

import static com.quarizo.comppet.PetTestSupport.findText;
import static com.quarizo.comppet.PetTestSupport.layout;
import static com.quarizo.comppet.PetTestSupport.requests;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.R;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The pet zone opens by its route (juvenile.dedao.pet/pet/zoom): for a signed-in user it shows the
 * pet the backend serves (name, points, the pet's frames) and lists its skills; a skill the points
 * pay for is upgraded, the pet renamed; a visitor is asked to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DdPetZoomActivityTest {

    /**
     * The zone fetch. Each load or reload of the zone adds one request on this path.
     */
    private static final String ZONE = "/app-api-pet-server/oath/pet/zone.json";
    /**
     * The skill upgrade. Only a skill the points pay for should reach this path.
     */
    private static final String UPGRADE = "/app-api-pet-server/oath/pet/skill/upgrade.json";

    /**
     * One stub server for the class, started before the first test and stopped after the last.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    // before too: an earlier class may leave a user signed in (the user store's cached preferences outlive its Application)
    @Before
    @After
    public void signOut() {
        UserManager.INSTANCE.logout();
    }

    private void signIn() throws Exception {
        PassportTestSupport.login();
    }

    /**
     * Opens the screen by route with no bundle and returns the DdPetZoomActivity built from the
     * started intent.
     */
    private DdPetZoomActivity open() throws Exception {
        return PassportTestSupport.open("juvenile.dedao.pet", "/pet/zoom", null, DdPetZoomActivity.class);
    }

    /**
     * Lays the window out on each poll, because a RecyclerView only adds child rows when it is
     * laid out. It waits for exactly five rows, one per skill; the tests rely on this order when
     * they pick rows 0 to 2 by index.
     */
    private RecyclerView skillsOf(final DdPetZoomActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.rv_skill);
        waitFor("the skills", () -> {
            layout(activity);
            return list.getChildCount() == 5;
        });
        return list;
    }

    @Test
    public void zoneShowsThePetAndListsItsSkills() throws Exception {
        signIn();
        final DdPetZoomActivity activity = open();
        final TextView name = activity.findViewById(R.id.tv_nickname);
        // The served name is the sign that the zone data has arrived.
        waitFor("the pet's name", () -> "豆豆".equals(name.getText().toString()));
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        List<StubBackend.Request> asked = requests(backend, ZONE);
        // The last zone request is the one this screen made, so its query carries the pet's id.
        assertEquals("petPid=100001", asked.get(asked.size() - 1).query);

        ImageView pet = activity.findViewById(R.id.iv_pet);
        assertEquals(View.VISIBLE, pet.getVisibility());
        waitFor("a frame of the pet", () -> pet.getDrawable() != null);

        RecyclerView list = skillsOf(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_anim).getVisibility());
        // Searching from the list alone ensures each skill name is found in a row and not
        // somewhere else on the screen.
        View root = list;
        for (String skill : new String[]{"排除错误", "再答一次", "宝箱掉落", "技能增强", "减少冷却"}) {
            assertNotNull(skill, findText(root, skill));
        }
        // 1001: level 2, 60% success, 200 points for the next level
        View first = list.getChildAt(0);
        assertEquals("LV.2", ((TextView) first.findViewById(R.id.tv_skill_level)).getText().toString());
        assertEquals("技能成功率：60%", ((TextView) first.findViewById(R.id.tv_skill_effect)).getText().toString());
        assertEquals("200积分", ((TextView) first.findViewById(R.id.tv_upgrade_integral)).getText().toString());
        // 1003 is at its full level: no price, no upgrade
        View full = list.getChildAt(2);
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_full_level).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.tv_upgrade).getVisibility());
    }

    @Test
    public void upgradingASkillThePointsPayForAsksTheServerAndReloads() throws Exception {
        signIn();
        DdPetZoomActivity activity = open();
        RecyclerView list = skillsOf(activity);

        // Counts are taken before the click, so the new upgrade request sits at index upgrades and
        // the reload shows up as zones + 1.
        int zones = requests(backend, ZONE).size();
        int upgrades = requests(backend, UPGRADE).size();
        // Row 0 is skill 1001, which costs 200 points against the user's 300, so this click should
        // send an upgrade.
        list.getChildAt(0).findViewById(R.id.layout_skill_up).performClick();
        waitFor("the upgrade", () -> requests(backend, UPGRADE).size() > upgrades);
        StubBackend.Request upgrade = requests(backend, UPGRADE).get(upgrades);
        assertEquals("PUT", upgrade.method);
        // The upgrade is sent as a PUT whose form body names the pet and the skill.
        assertEquals("petPid=100001&skillPid=1001", upgrade.body);
        // After the upgrade the zone is fetched exactly once more, to refresh points and levels.
        waitFor("the zone again", () -> requests(backend, ZONE).size() == zones + 1);
    }

    @Test
    public void aSkillThePointsDoNotPayForIsNotAsked() throws Exception {
        signIn();
        DdPetZoomActivity activity = open();
        RecyclerView list = skillsOf(activity);

        int upgrades = requests(backend, UPGRADE).size();
        // 1002 costs 500, the user has 300; 1003 is at its full level
        list.getChildAt(1).findViewById(R.id.layout_skill_up).performClick();
        list.getChildAt(2).findViewById(R.id.layout_skill_up).performClick();
        // Idles, waits 200 ms, then idles again, so any request sent off the main thread would be
        // in the backend's log before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A price of 500 against 300 points, and a skill at its full level, must both stop before
        // any request is made.
        assertEquals(upgrades, requests(backend, UPGRADE).size());
    }

    @Test
    public void renamingThePetSendsTheNewName() throws Exception {
        signIn();
        final DdPetZoomActivity activity = open();
        final TextView name = activity.findViewById(R.id.tv_nickname);
        // Waits for the served name so the editor dialog opens prefilled with it.
        waitFor("the pet's name", () -> "豆豆".equals(name.getText().toString()));

        activity.findViewById(R.id.iv_name_editor).performClick();
        // The editor is the latest dialog. Its input is found by walking the decor view rather
        // than by an id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertEquals("豆豆", input.getText().toString());
        // Spaces around the name are expected to be trimmed, since the screen later shows the name
        // without them.
        input.setText(" 小旺 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the new name", () -> "小旺".equals(name.getText().toString()));
        // The last request on the name path is this rename. Its body is form-encoded, so the new
        // name appears percent-encoded, and contains is used so the order of the fields does not
        // matter.
        List<StubBackend.Request> renames = requests(backend, "/app-api-pet-server/oath/pet/name.json");
        StubBackend.Request rename = renames.get(renames.size() - 1);
        assertEquals("PUT", rename.method);
        assertTrue(rename.body, rename.body.contains("petPid=100001"));
        assertTrue(rename.body, rename.body.contains("petName=%E5%B0%8F%E6%97%BA"));
    }

    @Test
    public void aVisitorIsAskedToLogInAndMayLeave() throws Exception {
        // A visitor must not cause a zone request, so the count is taken before the screen opens.
        int zones = requests(backend, ZONE).size();
        DdPetZoomActivity activity = open();

        // The pet stays hidden while no one is signed in.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_pet).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pet_login_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(zones, requests(backend, ZONE).size());

        // The negative button leaves. After idling, the activity is finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches depth-first, returning the first EditText in child order, or null if there is none.
     */
    private static EditText findEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
