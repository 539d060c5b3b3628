/*
 * Registers the live-course screens of the "juvenile.dedao.live" host. initMap fills the inherited
 * routeMapper with route strings, pairing each one with the Activity class it opens. getHost
 * returns the host that every one of those strings begins with. Each key is that host, a slash,
 * then a path, so if the host changes, getHost and every key prefix must change together.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.complive.view.chineseclass.ChineseClassCourseBackListActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassCourseEvaluationListActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassLongTimeSecondaryActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassRatingActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassSecondActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassTopicBannerSecondaryActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassTopicSecondaryActivity;
import com.quarizo.complive.view.chineseclass.ChineseClassUpgradeTrainListActivity;
import com.quarizo.complive.view.comment.LiveCommentListActivity;
import com.quarizo.complive.view.demandpaid.ui.DianBoPaidPlayActivity;
import com.quarizo.complive.view.demandunpaid.DianBoUnpaidDetailActivity;
import com.quarizo.complive.view.detail.LiveDetailActivity;
import com.quarizo.complive.view.landplayer.RecorderPlayerActivity;
import com.quarizo.complive.view.paid.LivePaidDetailActivity;
import com.quarizo.complive.view.previewdata.PreviewDataActivity;
import com.quarizo.complive.view.success.LivePaySuccessActivity;
import com.quarizo.complive.view.videoall.DemandVideoAllActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

public class liveUiRouter extends BaseCompRouter {
    public void initMap() {
        // The base class setup runs before any route here is added, so these entries go in on top
        // of whatever it leaves in routeMapper.
        super.initMap();
        // Seventeen routes follow and no key repeats. Eleven sit under chineseclass, three under
        // live, two under course and one under demand, yet all share this single host.
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/playbacklist", ChineseClassCourseBackListActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/evaluatelist", ChineseClassCourseEvaluationListActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/longtermclass/list", ChineseClassLongTimeSecondaryActivity.class);
        // This path ends in evaluate, not evaluatelist as two lines up. The two keys differ only
        // by that suffix and open different screens.
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/evaluate", ChineseClassRatingActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/home", ChineseClassSecondActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/topicbanner/list", ChineseClassTopicBannerSecondaryActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/topicclass/list", ChineseClassTopicSecondaryActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/upgradetraininglist", ChineseClassUpgradeTrainListActivity.class);
        // live/paid and live/paid_success further down are separate keys. One opens the paid
        // detail screen and the other the payment success screen.
        this.routeMapper.put("juvenile.dedao.live/live/paid", LivePaidDetailActivity.class);
        // The unpaid on-demand detail screen sits under course/, but the paid player two lines
        // down sits under demand/paid/play.
        this.routeMapper.put("juvenile.dedao.live/course/demandunpaid", DianBoUnpaidDetailActivity.class);
        this.routeMapper.put("juvenile.dedao.live/demand/paid/play", DianBoPaidPlayActivity.class);
        // The recorded-class player uses the chineseclass/recorderclass branch, which no other
        // entry here shares.
        this.routeMapper.put("juvenile.dedao.live/chineseclass/recorderclass/player", RecorderPlayerActivity.class);
        this.routeMapper.put("juvenile.dedao.live/course/demandvideos", DemandVideoAllActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/detail", LiveDetailActivity.class);
        this.routeMapper.put("juvenile.dedao.live/live/commentlist", LiveCommentListActivity.class);
        this.routeMapper.put("juvenile.dedao.live/chineseclass/liveclass/previewdatalist", PreviewDataActivity.class);
        this.routeMapper.put("juvenile.dedao.live/live/paid_success", LivePaySuccessActivity.class);

    }

    /**
     * Returns the same host string that begins every key put in initMap.
     */
    public String getHost() {
        return "juvenile.dedao.live";
    }
}
