/*
 * Registers the comment component's UI route name with the shared UIRouter in onCreate and removes
 * the same name in onStop, so both strings must stay identical.
 */
package com.quarizo.compcomment.activator;

import com.luojilab.dedao.component.activator.IActivator;
import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;

/**
 * 评论组件 ui 注册
 */

public class DDCommentActivator implements IActivator {

    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("juvenile.dedao.comment");
    }



    @Override
    public void onStop() {
        uiRouter.unregisterUI("juvenile.dedao.comment");
    }
}
