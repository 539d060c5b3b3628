package com.quarizo.comppet.ui.zoom;

import static com.quarizo.comppet.PetTestSupport.findText;
import static com.quarizo.comppet.PetTestSupport.from;
import static com.quarizo.comppet.PetTestSupport.layout;
import static com.quarizo.comppet.PetTestSupport.requests;
import static com.quarizo.comppet.PetTestSupport.started;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ddbase.config.PetConfig;
import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.comppet.PetTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.R;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.db.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static final String ZONE = "/app-api-pet-server/oath/pet/zone.json";
    private static final String UPGRADE = "/app-api-pet-server/oath/pet/skill/upgrade.json";

    private StubBackend backend;
    private UserStore store;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        shadowOf(Looper.getMainLooper()).idle();
        store = new UserStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        store.setAccount("");
        store.setToken("");
        PetTestSupport.deleteFrames();
        backend.stop();
        // leave the API base known to ServiceFactory, so the next test's requests reach its backend
        ApiConfig.refresh();
    }

    private void signIn() {
        store.setToken("t1");
        store.setAccount("{\"pid\":\"p1\",\"nickName\":\"小明\"}");
        UserManager.INSTANCE.setLoginType(1);
    }

    private DdPetZoomActivity open() {
        Activity from = from();
        assertTrue(RouterHelper.openRoute(from, "juvenile.dedao.pet", "/pet/zoom"));
        return started(from, DdPetZoomActivity.class);
    }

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
        PetTestSupport.writeFrames(PetConfig.Keys.IDLE_DIR, PetConfig.Keys.IdleKeys.IDLE, 2);
        final DdPetZoomActivity activity = open();
        final TextView name = activity.findViewById(R.id.tv_nickname);
        waitFor("the pet's name", () -> "豆豆".equals(name.getText().toString()));
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        List<StubBackend.Request> asked = requests(backend, ZONE);
        assertEquals("petPid=100001", asked.get(0).query);

        ImageView pet = activity.findViewById(R.id.iv_pet);
        assertEquals(View.VISIBLE, pet.getVisibility());
        waitFor("a frame of the pet", () -> pet.getDrawable() != null);

        RecyclerView list = skillsOf(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_anim).getVisibility());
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
    public void theZoneAsksTheCurrentServerWhenTheApiBaseStillHoldsAnEarlierOne() throws Exception {
        signIn();
        // as the app's start leaves it when its creators ran before this backend was set
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        final DdPetZoomActivity activity = open();
        final TextView name = activity.findViewById(R.id.tv_nickname);
        waitFor("the pet's name", () -> "豆豆".equals(name.getText().toString()));
        assertEquals(1, requests(backend, ZONE).size());
    }

    @Test
    public void upgradingASkillThePointsPayForAsksTheServerAndReloads() throws Exception {
        signIn();
        DdPetZoomActivity activity = open();
        RecyclerView list = skillsOf(activity);

        list.getChildAt(0).findViewById(R.id.layout_skill_up).performClick();
        waitFor("the upgrade", () -> !requests(backend, UPGRADE).isEmpty());
        StubBackend.Request upgrade = requests(backend, UPGRADE).get(0);
        assertEquals("PUT", upgrade.method);
        assertEquals("petPid=100001&skillPid=1001", upgrade.body);
        waitFor("the zone again", () -> requests(backend, ZONE).size() == 2);
    }

    @Test
    public void aSkillThePointsDoNotPayForIsNotAsked() throws Exception {
        signIn();
        DdPetZoomActivity activity = open();
        RecyclerView list = skillsOf(activity);

        // 1002 costs 500, the user has 300; 1003 is at its full level
        list.getChildAt(1).findViewById(R.id.layout_skill_up).performClick();
        list.getChildAt(2).findViewById(R.id.layout_skill_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests(backend, UPGRADE).isEmpty());
    }

    @Test
    public void renamingThePetSendsTheNewName() throws Exception {
        signIn();
        final DdPetZoomActivity activity = open();
        final TextView name = activity.findViewById(R.id.tv_nickname);
        waitFor("the pet's name", () -> "豆豆".equals(name.getText().toString()));

        activity.findViewById(R.id.iv_name_editor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertEquals("豆豆", input.getText().toString());
        input.setText(" 小旺 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the new name", () -> "小旺".equals(name.getText().toString()));
        StubBackend.Request rename = requests(backend, "/app-api-pet-server/oath/pet/name.json").get(0);
        assertEquals("PUT", rename.method);
        assertTrue(rename.body, rename.body.contains("petPid=100001"));
        assertTrue(rename.body, rename.body.contains("petName=%E5%B0%8F%E6%97%BA"));
    }

    @Test
    public void aVisitorIsAskedToLogInAndMayLeave() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        DdPetZoomActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.iv_pet).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pet_login_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(requests(backend, ZONE).isEmpty());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachablePetServerLeavesTheZoneOpenAndEmpty() throws Exception {
        signIn();
        backend.stop();
        DdPetZoomActivity activity = open();

        // the refused request comes back as an error on the main looper
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView list = activity.findViewById(R.id.rv_skill);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(!activity.isFinishing());
    }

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
