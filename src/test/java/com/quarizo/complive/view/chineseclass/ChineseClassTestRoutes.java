package com.quarizo.complive.view.chineseclass;

import com.luojilab.dedao.component.router.ui.BaseCompRouter;
import com.luojilab.dedao.component.router.ui.UIRouter;

/**
 * The "juvenile.dedao.live" routes of the Chinese class list screens, with the keys of the
 * generated liveUiRouter (which joins once all the live screens compile). Tests register it in
 * their set-up and unregister it in their tear-down.
 */
final class ChineseClassTestRoutes extends BaseCompRouter {

    @Override
    protected void initMap() {
        super.initMap();
        routeMapper.put("juvenile.dedao.live/chineseclass/longtermclass/list", ChineseClassLongTimeSecondaryActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/topicclass/list", ChineseClassTopicSecondaryActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/topicbanner/list", ChineseClassTopicBannerSecondaryActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/playbacklist", ChineseClassCourseBackListActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/evaluatelist", ChineseClassCourseEvaluationListActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/upgradetraininglist", ChineseClassUpgradeTrainListActivity.class);
        routeMapper.put("juvenile.dedao.live/chineseclass/home", ChineseClassSecondActivity.class);
    }

    @Override
    public String getHost() {
        return "juvenile.dedao.live";
    }

    static ChineseClassTestRoutes register() {
        ChineseClassTestRoutes routes = new ChineseClassTestRoutes();
        UIRouter.getInstance().registerUI(routes);
        return routes;
    }

    void unregister() {
        UIRouter.getInstance().unregisterUI(this);
    }
}
