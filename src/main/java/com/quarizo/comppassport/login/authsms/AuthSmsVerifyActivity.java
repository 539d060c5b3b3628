/*
 * Declares an empty SwipeBackActivity subclass whose only member is a static DDIncementalChange
 * field.
 */
package com.quarizo.comppassport.login.authsms;

import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class AuthSmsVerifyActivity extends SwipeBackActivity {

    static DDIncementalChange $ddIncementalChange;

}
