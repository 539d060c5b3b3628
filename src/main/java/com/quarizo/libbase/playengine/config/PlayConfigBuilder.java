/*
 * Fluent setup for the play engine: the constructor and each setter write straight into the static
 * fields of AppContextHolder, and the setters return the builder for chaining. The values are
 * process-wide, so a later builder or setter call overwrites earlier ones, and nothing is stored
 * on the builder itself.
 */
package com.quarizo.libbase.playengine.config;

import android.app.Application;

public class PlayConfigBuilder {

    public PlayConfigBuilder setPlayerReceiverClass(Class<?> playerReceiverClass) {
        AppContextHolder.playerReceiverClass = playerReceiverClass;
        return this;
    }

    public PlayConfigBuilder setChannelName(String channelName) {
        AppContextHolder.channelName = channelName;
        return this;
    }

    public PlayConfigBuilder setAppName(String appName) {
        AppContextHolder.appName = appName;
        return this;
    }

    public PlayConfigBuilder(Application application) {
        super();
        AppContextHolder.application = application;
    }

    public PlayConfigBuilder setUserAgent(String userAgent) {
        AppContextHolder.userAgent = userAgent;
        return this;
    }

    public PlayConfigBuilder setPlayerServiceClass(Class<?> playerServiceClass) {
        AppContextHolder.playerServiceClass = playerServiceClass;
        return this;
    }


}
