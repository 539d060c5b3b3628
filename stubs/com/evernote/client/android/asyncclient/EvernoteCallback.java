// Stand-in for the Evernote SDK, which is not served: the result of an Evernote call.
package com.evernote.client.android.asyncclient;

public interface EvernoteCallback<T> {

    void onSuccess(T result);

    void onException(Exception exception);
}
