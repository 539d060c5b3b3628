/*
 * Registers a StudyServiceImpl with the shared Router when the component is created and removes it
 * when it stops. Both calls use the simple name of IStudyService as the key, so the two strings
 * must stay identical or onStop leaves the service registered.
 */
package com.quarizo.comstudy.activator;

import com.quarizo.componentservice.study.IStudyService;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;

public class DdStudyActivator implements IActivator {
    static DDIncementalChange $ddIncementalChange;

    private Router router = Router.getInstance();

    @Override
    public void onCreate() {
        // If the static change hook is set and its isNeedPatch accepts this method's key,
        // accessDispatch runs in place of the registration. Otherwise the normal body runs.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 413640386, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 413640386);
        } else {
            this.router.addService(IStudyService.class.getSimpleName(), new StudyServiceImpl());
        }
    }

    @Override
    public void onStop() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 188604040, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 188604040);
        } else {
            this.router.removeService(IStudyService.class.getSimpleName());
        }
    }
}
