package com.quarizo.libbase.utils.statistics.event;

import android.util.Log;

import java.util.Map;

/**
 * Reports a named user event with its properties. No analytics SDK is linked, so events go to the
 * log (tag "EventReporter").
 */
public class EventReporter {

    public static void report(String event, Map<String, ?> properties) {
        // Null properties log as "{}", so every event gives one line.
        Log.d("EventReporter", event + " " + (properties == null ? "{}" : properties.toString()));
    }
}
