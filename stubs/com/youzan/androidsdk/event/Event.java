// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.event, not served): base of the events a
// shop page sends to the app; subscribe() on the browser hands them over by their type.
package com.youzan.androidsdk.event;

public interface Event {
}
