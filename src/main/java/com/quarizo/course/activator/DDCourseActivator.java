/*
 * Plugs the course component into the routing layer. onCreate adds a CourseServiceImpl to the
 * Router under the interface's simple name "ICourseService" and registers the UI host
 * "juvenile.dedao.course". onStop removes both by the same keys, so the strings in the two methods
 * must match. Both methods return early when PatchProxy reports the call as handled.
 */
package com.quarizo.course.activator;

import com.quarizo.componentservice.course.ICourseService;
import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDCourseActivator implements IActivator {

    public static ChangeQuickRedirect changeQuickRedirect;
    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        router.addService(ICourseService.class.getSimpleName(), new CourseServiceImpl());
        uiRouter.registerUI("juvenile.dedao.course");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        router.removeService(ICourseService.class.getSimpleName());
        uiRouter.unregisterUI("juvenile.dedao.course");

    }
}
