/*
 * Fills the autowired fields of an AuthBindPhoneActivity from its launch intent. inject casts the
 * target, so any other type throws ClassCastException. It then copies the params_auth_channel and
 * access_token string extras into channel and access_token. A missing extra yields null, which
 * replaces the field's default.
 */
package com.quarizo.comppassport.ui.authbind;

import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.dedao.component.router.ISyringe;
import com.luojilab.dedao.component.service.JsonService;

public class AuthBindPhoneActivity$$Router$$Autowired implements ISyringe {

    static DDIncementalChange $ddIncementalChange;


    private JsonService jsonService;

    @Override
    public void inject(Object target) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -301353100, new Object[]{ target,  })) {
            $ddIncementalChange.accessDispatch(this, -301353100, new Object[]{ target,  });
            return;
        }
        jsonService = JsonService.Factory.getInstance().create();
        AuthBindPhoneActivity substitute = (AuthBindPhoneActivity) target;
        substitute.channel = substitute.getIntent().getStringExtra("params_auth_channel");
        substitute.access_token = substitute.getIntent().getStringExtra("access_token");

    }
}
