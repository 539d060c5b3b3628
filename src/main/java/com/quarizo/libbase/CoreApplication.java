package com.quarizo.libbase;

import com.drasazo.creator.AppDelegate;

import io.realm.Realm;

/**
 * The app-wide handle that base-level code asks for facts of the running app (its distribution
 * channel). The application itself is AppDelegate's; this answers from it.
 */
public final class CoreApplication {

    /** The channel name of the Huawei store build, as the channel reader returns it. */
    public static final String CHANNEL_HUAWEI = "huawei";

    private static final CoreApplication INSTANCE = new CoreApplication();

    /** The default Realm of each thread that asked for it, kept open for the app's life. */
    private static final ThreadLocal<Realm> REALMS = new ThreadLocal<>();

    private CoreApplication() {
    }

    public static CoreApplication getCoreApp() {
        return INSTANCE;
    }

    /**
     * Whether this build was distributed through the Huawei store (channel "huawei", any case).
     */
    public boolean isHuaWeiChannel() {
        String channel = AppDelegate.getEnvironment().getChannel();
        // A null channel gives false. Trimming and ignoring case make " Huawei " match.
        return channel != null && CHANNEL_HUAWEI.equalsIgnoreCase(channel.trim());
    }

    /**
     * The app's default Realm for the calling thread (opened on first use and kept open, so the
     * objects read from it stay usable); a closed one is opened again.
     */
    public Realm getmRealm() {
        // Kept per thread because a Realm instance can only be used on the thread that opened it.
        Realm realm = REALMS.get();
        if (realm == null || realm.isClosed()) {
            // Realm must have been initialised with a default configuration before this runs.
            realm = Realm.getDefaultInstance();
            REALMS.set(realm);
        }
        return realm;
    }
}
