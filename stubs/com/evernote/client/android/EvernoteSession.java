// Stand-in for the Evernote SDK, which is not served: the Evernote session. There is no
// Evernote account here: a session is never logged in and authenticate starts nothing.
package com.evernote.client.android;

import android.app.Activity;
import android.content.Context;

import com.evernote.client.android.asyncclient.EvernoteClientFactory;

import java.util.Locale;

public class EvernoteSession {

    public enum EvernoteService {
        SANDBOX, PRODUCTION
    }

    private final String consumerKey;
    private final EvernoteService service;

    private EvernoteSession(String consumerKey, EvernoteService service) {
        this.consumerKey = consumerKey;
        this.service = service;
    }

    /** Logged in. */
    public boolean h() {
        return false;
    }

    /** Starts the sign-in; nothing to start here. */
    public void a(Activity activity) {
    }

    public EvernoteClientFactory c() {
        return new EvernoteClientFactory();
    }

    public static class Builder {

        private final Context context;
        private EvernoteService service = EvernoteService.SANDBOX;
        private String consumerKey;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEvernoteService(EvernoteService service) {
            this.service = service;
            return this;
        }

        /** Whether sign-in may use the Evernote app. */
        public Builder a(boolean useEvernoteApp) {
            return this;
        }

        public Builder setLocale(Locale locale) {
            return this;
        }

        /** Consumer key and secret. */
        public Builder a(String consumerKey, String consumerSecret) {
            // The secret is dropped here; the SDK needs it to sign in.
            this.consumerKey = consumerKey;
            return this;
        }

        /** Builds the session. */
        public EvernoteSession g() {
            return new EvernoteSession(consumerKey, service);
        }
    }
}
