package com.quarizo.comppet.router;

import com.luojilab.dedao.component.router.ui.BaseCompRouter;
import com.quarizo.comppet.ui.supernatant.DdPetSupernatantActivity;
import com.quarizo.comppet.ui.zoom.DdPetZoomActivity;

/**
 * Maps the pet routes under the "juvenile.dedao.pet" host to their screens: the floating pet
 * ("/pet/float", opened by the register guide with params_content/params_type) and the pet zone.
 */
public class PetUIRouter extends BaseCompRouter {

    @Override
    protected void initMap() {
        // super runs first so the entries of the base class stay in routeMapper.
        super.initMap();
        // A key is the host followed by the path, the same host that getHost returns.
        this.routeMapper.put("juvenile.dedao.pet/pet/float", DdPetSupernatantActivity.class);
        this.routeMapper.put("juvenile.dedao.pet/pet/zoom", DdPetZoomActivity.class);
    }

    @Override
    public String getHost() {
        return "juvenile.dedao.pet";
    }
}
