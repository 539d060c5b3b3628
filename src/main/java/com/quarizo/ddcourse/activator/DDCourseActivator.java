/*
 * Plugs the course component into the router framework: onCreate publishes a CourseServiceImpl
 * under ICourseService's simple name and registers the course UI host, and onStop removes both
 * using the same keys.
 */
package com.quarizo.ddcourse.activator;

import com.quarizo.componentservice.course.ICourseService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

public class DDCourseActivator implements IActivator {

    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // The key must stay identical to the one in onStop, or removal would leave the service
        // registered.
        router.addService(ICourseService.class.getSimpleName(), new CourseServiceImpl());
        uiRouter.registerUI("juvenile.dedao.course");
    }

    @Override
    public void onStop() {
        router.removeService(ICourseService.class.getSimpleName());
        uiRouter.unregisterUI("juvenile.dedao.course");
    }
}
