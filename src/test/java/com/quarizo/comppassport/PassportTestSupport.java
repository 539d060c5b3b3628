/*
 * Static helpers shared by the login, order and coupon tests. open goes through route, which
 * empties the started-activity queue, opens the route through RouterHelper, polls until the wanted
 * screen's intent shows up and then builds the activity from it. The toast and start readers first
 * run the main looper, so posted work has happened before they read Robolectric's shadows. login
 * waits for the guest step before signing in by SMS and polls until the user arrives. The backend
 * helpers read the recorded requests and prepare a copy of the stubs/backend data folder with one
 * file replaced.
 */
package com.quarizo.comppassport;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.model.IGCUserBean;
import com.quarizo.libbase.widget.minibar.MiniBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Helpers of the login, order and coupon tests: opening a screen by its route (the route starts
 * an intent, the test builds the activity from it), waiting for requests to the stand-in backend
 * (Rx background threads, then the main looper), and signing in through the real login.
 */
public final class PassportTestSupport {

    /**
     * Route hosts the tests pass to route and open.
     */
    public static final String PASSPORT = "juvenile.dedao.passport";
    public static final String GUIDE = "juvenile.dedao.guide";

    private PassportTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the last toast (the app's toasts carry their own view with label tv_toast), or null.
     */
    public static String latestToast() {
        // Idling first lets toasts that were posted to the looper be shown before the latest one
        // is read.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // When the shadow has no text, the app's toast carries its own view, and the text is read
        // from its tv_toast label.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        TextView label = view == null ? null : view.findViewById(com.quarizo.libbase.R.id.tv_toast);
        return label == null ? null : label.getText().toString();
    }

    /**
     * Drops the activities started so far, so the next one read is one the test caused.
     */
    public static void clearStarted() {
        idle();
        // Each call removes the intent it returns, so the loop empties the queue; the empty body
        // is intended.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /**
     * The next activity some code started (from any context), or null.
     */
    public static Intent nextStarted() {
        idle();
        // getNextStartedActivity also consumes the intent, so a second call returns the start
        // after it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent != null) {
            return intent;
        }
        return null;
    }

    /**
     * Waits until an activity of [screen] is started and gives its intent.
     */
    public static Intent waitForStart(final Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda hand the intent out, since it cannot assign a local
        // variable.
        final Intent[] found = new Intent[1];
        waitFor("a start of " + screen.getSimpleName(), () -> {
            Intent intent;
            // Each poll consumes every queued start, and starts of other screens are dropped, so
            // they cannot be read afterwards.
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                // Intents without a component are skipped, since no class name can be compared.
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Opens host+path the way the app does (RouterHelper) and gives the intent of the screen it
     * started.
     */
    public static Intent route(String host, String path, Bundle bundle, Class<? extends Activity> screen) throws Exception {
        // Emptying the queue first keeps an older start of the same screen from being taken as
        // this route's result.
        clearStarted();
        // The checkout route answers false although it opens the screen (after a product status
        // check), so the start itself is what tells the route worked.
        RouterHelper.openRouteWithBundle(app(), host, path, bundle);
        return waitForStart(screen);
    }

    /**
     * Opens the route and builds the screen from the intent it started.
     */
    public static <T extends Activity> T open(String host, String path, Bundle bundle, Class<T> screen) throws Exception {
        Intent intent = route(host, path, bundle, screen);
        // setup runs the built activity through its lifecycle up to resumed before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the answer (or failure) to the guest account that the start asks for: it changes
     * the login type, so a sign-in before it would be undone.
     */
    public static void settleGuest() throws Exception {
        // Polls until the login status is no longer 2 or a current pid is set.
        waitFor("the guest account answer", () -> UserManager.INSTANCE.getUserStore().getLoginStatus() != 2
                || !android.text.TextUtils.isEmpty(UserManager.getCurrentPid()));
    }

    /**
     * Signs in with the stand-in's SMS login (13812345678 / any code) and waits for the user.
     */
    public static IGCUserBean login() throws Exception {
        settleGuest();
        final IGCUserBean[] user = new IGCUserBean[1];
        // The success and failure callbacks are Kotlin functions, so the success one returns Unit.
        UserManager.INSTANCE.loginBySmsCode("13812345678", "123456", "86", u -> {
            user[0] = u;
            return kotlin.Unit.INSTANCE;
        }, message -> {
            // A failure answer is turned into an AssertionError on the thread that calls this
            // callback.
            throw new AssertionError("login failed: " + message);
        });
        // Polls until the success callback has stored the user.
        waitFor("the login", () -> user[0] != null);
        return user[0];
    }

    /** The app's next start of the play engine's service (the starts of other services before it are passed over). */
    public static Intent nextPlayerStart() {
        Intent start;
        // Each call consumes one started service, so starts of other services ahead of the
        // player's are discarded; a start of DDPlayerService has to be queued for the loop to end.
        do {
            start = shadowOf(app()).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(DDPlayerService.class.getName()));
        return start;
    }

    /** The play engine's service, run from the app's own start, plays {@code source}; then it is stopped. */
    public static void playsInTheService(Intent start, String source) throws Exception {
        // Registers the source with the shadow MediaPlayer: a 600000 ms length and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Creates the service from the app's own start intent and delivers it with flags 0 and
        // start id 1.
        ServiceController<DDPlayerService> service = Robolectric.buildService(DDPlayerService.class, start).create().startCommand(0, 1);
        try {
            waitFor("playback", () -> PlayerManager.getInstance().isPlaying());
        } finally {
            // The finally block releases the player, destroys the service and resets the shadow's
            // static media state even when the wait fails, so the next test does not see this
            // source.
            AudioPlayerManager.getInstance().release();
            service.destroy();
            ShadowMediaPlayer.resetStaticState();
        }
    }

    /** Whether the app's mini bar is laid in the tree of {@code view}. */
    public static boolean hasMiniBar(View view) {
        // A depth-first search of the view tree; it stops at the first MiniBar found.
        if (view instanceof MiniBar) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasMiniBar(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    public static List<String> paths(StubBackend backend) {
        // Paths are returned in the order the backend recorded the requests.
        List<String> paths = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            paths.add(request.path);
        }
        return paths;
    }

    public static StubBackend.Request lastRequest(StubBackend backend, String path) {
        // Keeps overwriting with each request whose path ends in path, so the latest match wins;
        // null if none matched.
        StubBackend.Request last = null;
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.endsWith(path)) {
                last = request;
            }
        }
        return last;
    }

    /**
     * The text of a data file of the backend stand-in (path below stubs/backend).
     */
    public static String backendFile(String file) throws IOException {
        // stubs/backend is resolved against the working directory of the test run.
        return new String(Files.readAllBytes(new File("stubs/backend", file).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A copy of the backend's data folder with one file replaced; start the backend after setting
     * system property juvenile.backend.dir to it (and clear the property afterwards).
     */
    public static Path backendWith(String file, String content) throws IOException {
        Path copy = Files.createTempDirectory("passport-backend");
        Path source = new File("stubs/backend").toPath();
        // Files.walk visits each directory before its contents, so directories are created before
        // any file is copied into them.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string, so it is joined onto the temporary
                // directory.
                Path target = copy.resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Writes the replacement after the copy, creating the file or overwriting the copied one;
        // the folder it sits in must already exist.
        Files.write(copy.resolve(file), content.getBytes(StandardCharsets.UTF_8));
        return copy;
    }
}
