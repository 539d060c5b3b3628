// Stand-in for the Youdao Note open SDK, which is not served: makes the client. There is no
// Youdao Note app here, so the client supports no API and sends nothing.
package com.youdao.note.sdk.openapi;

import android.content.Context;

public class YNoteApiProvider {

    public static IYNoteAPI create(Context context, final String appKey) {
        return new IYNoteAPI() {
            private boolean registered;

            @Override
            public boolean isYNoteAppSupportAPI() {
                return false;
            }

            @Override
            public boolean isRegistered() {
                return registered;
            }

            @Override
            public boolean registerApp() {
                registered = true;
                return true;
            }

            @Override
            public boolean sendRequest(d request) {
                return false;
            }
        };
    }
}
