/*
 * Registers the pet answer service under IAnswerService's simple name and the pet UI router on
 * create, and removes both on stop with the same key.
 */
package com.quarizo.comppet.activator;

import com.quarizo.comppet.router.PetUIRouter;
import com.quarizo.componentservice.answer.IAnswerService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

public class DdPetActivator  implements IActivator {
    Router router = Router.getInstance();

    UIRouter uiRouter = UIRouter.getInstance();
    /**
     * Held in a field so onStop unregisters the same instance that onCreate registered.
     */
    PetUIRouter petUIRouter = new PetUIRouter() ;

    @Override
    public void onCreate() {
        router.addService(IAnswerService.class.getSimpleName(), new PetAnswerService());
        uiRouter.registerUI(petUIRouter);
    }

    @Override
    public void onStop() {
        router.removeService(IAnswerService.class.getSimpleName());
        uiRouter.unregisterUI(petUIRouter);
    }
}
