// Stand-in for the Youdao Note open SDK, which is not served: the Youdao Note client.
package com.youdao.note.sdk.openapi;

public interface IYNoteAPI {

    boolean isYNoteAppSupportAPI();

    boolean isRegistered();

    boolean registerApp();

    boolean sendRequest(d request);
}
