/*
 * Ties the answer component to the routers: onCreate registers the service implementation and the
 * UI host, and onStop removes both using the same key and host string.
 */
package com.quarizo.componentanswer.activator;

import com.quarizo.componentservice.answer.IAnswerService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

public class DDAnswerActivator implements IActivator {
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();
    @Override
    public void onCreate() {
        // The service is stored under the interface's simple name, so lookups and the removal in
        // onStop must use that same name.
        router.addService(IAnswerService.class.getSimpleName(), new AnswerServiceImpl());
        uiRouter.registerUI("juvenile.dedao.answer");
    }

    @Override
    public void onStop() {
        router.removeService(IAnswerService.class.getSimpleName());
        uiRouter.unregisterUI("juvenile.dedao.answer");
    }
}
