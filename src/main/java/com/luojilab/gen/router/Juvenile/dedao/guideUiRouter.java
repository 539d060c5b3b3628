/*
 * Registers three guide route strings, each starting with the host that getHost returns, against
 * the screen classes they open.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.guide.ui.benefit.DdNewbieBenefitActivity;
import com.quarizo.guide.ui.register.end.RegisterGuideGiftActivity;
import com.quarizo.guide.ui.register.step1.RegisterGuide1Activity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the newbie and register guide routes under the "juvenile.dedao.guide" host to their screens.
 */
public class guideUiRouter extends BaseCompRouter {
    public void initMap() {
        // The base class mapping runs first, and these three guide routes are added after it.
        super.initMap();
        this.routeMapper.put("juvenile.dedao.guide/newbie/benefit", DdNewbieBenefitActivity.class);
        this.routeMapper.put("juvenile.dedao.guide/register/gift", RegisterGuideGiftActivity.class);
        this.routeMapper.put("juvenile.dedao.guide/register/step_1", RegisterGuide1Activity.class);

    }

    /**
     * Every key put in initMap begins with this exact string, so changing the host means changing
     * those keys too.
     */
    public String getHost() {
        return "juvenile.dedao.guide";
    }
}
