/*
 * Fills the target AuthBindPhoneActivity's channel and access_token fields from the string extras
 * of the same names on its launching intent. When $ddIncementalChange is set and its isNeedPatch
 * returns true, accessDispatch handles the call instead and no field is touched.
 */
package com.quarizo.comppassport.login.authbind;

import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.dedao.component.router.ISyringe;
import com.luojilab.dedao.component.service.JsonService;

public class AuthBindPhoneActivity$$Router$$Autowired implements ISyringe  {

    private JsonService jsonService;
    static DDIncementalChange $ddIncementalChange;

    @Override
    public void inject(Object target) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -301353100, new Object[]{target})) {
            $ddIncementalChange.accessDispatch(this, -301353100, new Object[]{target});
            return;
        }

        jsonService = JsonService.Factory.getInstance().create();
        AuthBindPhoneActivity substitute = (AuthBindPhoneActivity)target;
        // getStringExtra returns null for a missing extra, so the field's default value is
        // replaced by null.
        substitute.channel = substitute.getIntent().getStringExtra("channel");
        substitute.access_token = substitute.getIntent().getStringExtra("access_token");

    }
}
