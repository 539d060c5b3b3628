/*
 * Three endpoint strings that ApiConfigProvider reads from its chosen implementation.
 */
package com.quarizo.libbase.statistics.autopoint.config;

public interface IConfig {

    String getPullConfigApi();

    String getLogSdkApi();

    String getCtrApi();
}
