/*
 * Walks the course detail screen against the StubBackend. It opens the screen by route with a
 * uuid, reads the catalog from the catalog fragment's adapter, and starts the free trial, checking
 * that the player service plays from the backend's media address. It also buys the course through
 * the read-plan dialog and on to the checkout, and routes a module's audios into the player.
 * clearStarted is called right before each click, so that waitForStart returns the start caused by
 * that click. The buying test signs in and signs out in a finally block.
 */
package com.quarizo.course.view;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.nextPlayerStart;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.playsInTheService;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.ui.checkout.CombinedCheckOutActivity;
import com.quarizo.course.R;
import com.quarizo.models.course.AudioItemWrapperBean;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A course that the home page leads to (pid 501), on the backend's data: its catalog shows the
 * lessons' minutes, the free trial plays (and so does a book's, 502), and buying it (after the read-plan offer) goes to the
 * checkout. A module's audios open in the player, with
 * their slides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseBuyAndTryTest {

    /**
     * One stub server for the class; its baseUrl forms the media addresses the player is expected
     * to use.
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

    /**
     * Opens pid 501 by the course route and waits until the header shows the title the backend
     * serves, which marks the detail as loaded.
     */
    private static CourseDetailActivity openCourse() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "501");
        CourseDetailActivity activity = open("juvenile.dedao.course", "/course/detail", bundle, CourseDetailActivity.class);
        waitFor("the course", () -> "少年中国史".equals(((android.widget.TextView) activity.findViewById(R.id.headTitle)).getText().toString()));
        return activity;
    }

    /** The first lesson of the detail's catalog, or null while it loads. */
    private static AudioItemWrapperBean firstLesson(CourseDetailActivity activity) {
        // Only a catalog fragment whose view exists is read. The first AudioItemWrapperBean among
        // its adapter items is returned, and items of other types are skipped.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCatalogFragment && f.getView() != null) {
                for (Object item : ((CourseCatalogFragment) f).getAdapter().getItems()) {
                    if (item instanceof AudioItemWrapperBean) {
                        return (AudioItemWrapperBean) item;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void theTrialPlaysTheCatalogOfTheCourseAsked() throws Exception {
        CourseDetailActivity activity = openCourse();
        waitFor("the catalog", () -> firstLesson(activity) != null);
        // the lesson's 600 seconds
        assertEquals("10分0秒", firstLesson(activity).getAudioDuration());

        clearStarted();
        activity.findViewById(R.id.freeTryBtn).performClick();
        waitForStart(V2PlayerActivity.class);
        // The trial is expected to play the first lesson's media from the backend.
        playsFrom("media/course_audio_a1.json");

        // the book that home, search and rank lead to, by their route for a book
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "502");
        // The book route opens the same CourseDetailActivity, here for pid 502.
        CourseDetailActivity book = open("juvenile.dedao.app", "/go/listen_series_book", bundle, CourseDetailActivity.class);
        waitFor("the book's catalog", () -> firstLesson(book) != null);
        clearStarted();
        book.findViewById(R.id.freeTryBtn).performClick();
        waitForStart(V2PlayerActivity.class);
        // The book's trial is expected to play the same media address.
        playsFrom("media/course_audio_a1.json");
    }

    /** The play engine's service, as the trial starts it, plays the first lesson from the backend's address. */
    private static void playsFrom(String media) throws Exception {
        playsInTheService(nextPlayerStart(), backend.baseUrl() + media);
    }

    @Test
    public void buyingGoesOnToTheCheckout() throws Exception {
        login();
        // The sign-out sits in finally so that the signed-in user does not carry over into later
        // tests, even when an assertion fails.
        try {
            buy();
        } finally {
            UserManager.INSTANCE.logout();
        }
    }

    private static void buy() throws Exception {
        CourseDetailActivity activity = openCourse();
        activity.findViewById(R.id.buyBtn).performClick();
        // A one-element array lets the lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] dialog = new Dialog[1];
        // Waits until the latest dialog is showing and contains the continue text, which marks the
        // read-plan offer.
        waitFor("the read plan offer", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && findText(dialog[0].getWindow().getDecorView(), "继续购买本课程") != null);

        clearStarted();
        // Chooses to go on buying this course, which should start the checkout.
        findText(dialog[0].getWindow().getDecorView(), "继续购买本课程").performClick();
        Intent checkout = waitForStart(CombinedCheckOutActivity.class);
        // The checkout receives the course pid and a params_type of 200, both as strings.
        assertEquals("501", checkout.getStringExtra("params_uuid"));
        assertEquals("200", checkout.getStringExtra("params_type"));
    }

    @Test
    public void aModulesAudiosOpenInThePlayer() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("modulePid", "501");
        bundle.putString("audioType", "200");
        Intent player;
        try {
            // If routing fails, the assertion is rethrown with the paths the backend received
            // added to the message, to show which requests were made.
            player = com.quarizo.comppassport.PassportTestSupport.route("juvenile.dedao.app", "/go/player", bundle, V2PlayerActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " " + com.quarizo.comppassport.PassportTestSupport.paths(backend));
        }
        // The player's audio list is requested with the module pid in its query.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("option/audios.json") && r.query.contains("modulePid=501")));

        // the playing lesson's slides, which the backend serves
        org.robolectric.Robolectric.buildActivity(V2PlayerActivity.class, player).setup();
        waitFor("the slides", () -> backend.requests().stream()
                .filter(r -> r.path.startsWith("/media/ppt/slide-")).count() >= 2);
    }
}
