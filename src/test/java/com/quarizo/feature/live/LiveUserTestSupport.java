package com.quarizo.feature.live;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.libbase.MainLooperWait;
import com.quarizo.libbase.usercenter.UserManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's store and user for the live tests: a Realm of the test's own (the playback keeps
 * its progress there, a sign-out clears the user's records there), and the signed-in phone user
 * (the real SMS login). close() signs out again, takes the sign-out's guest-account answer before
 * the test ends (so it can't land in the next test) and gives the Realm setting back.
 */
public final class LiveUserTestSupport {

    private final StubBackend backend;
    /**
     * The default Realm setting from before openRealm, given back by close. It is null when none
     * was set, and close then removes the default.
     */
    private RealmConfiguration previous;
    private RealmConfiguration realm;

    public LiveUserTestSupport(StubBackend backend) {
        this.backend = backend;
    }

    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        previous = Realm.getDefaultConfiguration();
        // A file name made from nanoTime keeps each test's records out of every other test's
        // Realm.
        realm = new RealmConfiguration.Builder().name("live-" + System.nanoTime() + ".realm").build();
        Realm.setDefaultConfiguration(realm);
    }

    public void signIn() throws Exception {
        openRealm();
        // the sign-in first takes the answer to the start's guest-account request, so it can't undo it
        PassportTestSupport.login();
    }

    public void close() throws Exception {
        if (UserManager.INSTANCE.isPhoneLogin()) {
            UserManager.INSTANCE.logout();
            // First the sign-out's guest-account request must reach the backend. Then 100 ms and a
            // main-looper pass let its answer be handled before the test ends.
            MainLooperWait.waitFor("the guest account request", () -> backend.requests().stream()
                    .anyMatch(r -> r.path.endsWith("white/tourist.json")));
            Thread.sleep(100);
            MainLooperWait.waitFor("the guest account answer", () -> true);
        }
        // realm is null when openRealm never ran or close already ran, so a second close does
        // nothing.
        if (realm != null) {
            Realm.deleteRealm(realm);
            if (previous != null) {
                Realm.setDefaultConfiguration(previous);
            } else {
                Realm.removeDefaultConfiguration();
            }
            realm = null;
        }
    }
}
