/*
 * Contract that takes method, event name and params strings and returns a boolean accept result.
 */
package com.quarizo.juvenile.business.h5.presenters;

public interface IJSBridgeHandler {
  boolean accept(String method, String eventName, String params);
}
