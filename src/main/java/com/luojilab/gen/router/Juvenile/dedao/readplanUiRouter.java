/*
 * Registers the reading-plan screens of the "juvenile.dedao.readplan" host: home, study, story,
 * answer, rank, sale, achievements and reading reports. initMap adds twelve routes after the base
 * class setup runs. Every path begins with readplan/ after the host, and getHost returns that
 * host.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.readplan.view.ReadPlanAchievementActivity;
import com.quarizo.readplan.view.ReadPlanAchievementDoingActivity;
import com.quarizo.readplan.view.ReadPlanAchievementDoneActivity;
import com.quarizo.readplan.view.ReadPlanHomeActivity;
import com.quarizo.readplan.view.ReadPlanRankActivity;
import com.quarizo.readplan.view.answer.ReadPlanAnswerActivity;
import com.quarizo.readplan.view.report.ReadPlanSubmitReportActivity;
import com.quarizo.readplan.view.report.ReadReportDetailActivity;
import com.quarizo.readplan.view.report.ReadReportSubmitSuccessActivity;
import com.quarizo.readplan.view.sale.ReadPlanSaleActivity;
import com.quarizo.readplan.view.story.ReadPlanStoryActivity;
import com.quarizo.readplan.view.study.ReadPlanStudyActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

public class readplanUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // Reports use three routes: submit/report to write one, readreport to view one, and
        // submit/success after sending.
        this.routeMapper.put("juvenile.dedao.readplan/readplan/submit/report", ReadPlanSubmitReportActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/readreport", ReadReportDetailActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/submit/success", ReadReportSubmitSuccessActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/study", ReadPlanStudyActivity.class);
        // achievement, achievement/doing and achievement/done are three separate keys, each with
        // its own Activity.
        this.routeMapper.put("juvenile.dedao.readplan/readplan/achievement", ReadPlanAchievementActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/achievement/doing", ReadPlanAchievementDoingActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/achievement/done", ReadPlanAchievementDoneActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/home", ReadPlanHomeActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/rank", ReadPlanRankActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/story", ReadPlanStoryActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/answer", ReadPlanAnswerActivity.class);
        this.routeMapper.put("juvenile.dedao.readplan/readplan/sale", ReadPlanSaleActivity.class);

    }

    /**
     * Must match the host at the start of all twelve keys above.
     */
    public String getHost() {
        return "juvenile.dedao.readplan";
    }
}
