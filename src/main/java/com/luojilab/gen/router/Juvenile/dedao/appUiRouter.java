/*
 * Maps the app's own screens, such as main, splash, account, messages, player, settings and web
 * pages, to route keys; registerUI("juvenile.dedao.app") derives this class from the host.
 * BaseCompRouter fills the map through initMap once, when the router is registered or first looked
 * up. After that, a route opens a screen only when its host equals getHost and host plus path
 * equals one key exactly. Every key but one sits under /go.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.juvenile.business.customer.CustomerServiceActivity;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.juvenile.business.listen.free.FreeBlockListV2Activity;
import com.quarizo.juvenile.business.listen.series.ListenSeriesListActivity;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.juvenile.business.me.account.AccountActivity;
import com.quarizo.juvenile.business.me.change.ChangeUserInfoActivity;
import com.quarizo.juvenile.business.me.exchange.DdExchangeCenterActivity;
import com.quarizo.juvenile.business.me.feedback.FeedBackActivity;
import com.quarizo.juvenile.business.me.help.HelpActivity;
import com.quarizo.juvenile.business.me.info.UserInfoActivity;
import com.quarizo.juvenile.business.me.message.CourseNoticeActivity;
import com.quarizo.juvenile.business.me.message.MessageCenterActivity;
import com.quarizo.juvenile.business.me.message.ReplyAndAwesomeActivity;
import com.quarizo.juvenile.business.me.message.SystemNotificationActivity;
import com.quarizo.juvenile.business.me.myfavorites.MyFavoritesActivity;
import com.quarizo.juvenile.business.me.myscores.UserScoreActivity;
import com.quarizo.juvenile.business.me.record.RechargeRecordActivity;
import com.quarizo.juvenile.business.me.usercenter.ProfileActivity;
import com.quarizo.juvenile.business.me.wxreport.WXStudyReportActivity;
import com.quarizo.juvenile.business.player.CommentListActivity;
import com.quarizo.juvenile.business.player.list.PlayerListActivity;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.juvenile.business.profile.AboutUsActivity;
import com.quarizo.juvenile.business.profile.SettingActivity;
import com.quarizo.juvenile.business.shareapp.ShareAppActivity;
import com.quarizo.juvenile.business.splash.SplashActivity;
import com.quarizo.juvenile.business.youzan.YouZanActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the app's own routes under the "juvenile.dedao.app" host to their screens.
 */
public class appUiRouter extends BaseCompRouter {
    /**
     * Runs once per instance through ensureMap, which registerUI calls at registration; the super
     * call comes first, as BaseCompRouter asks.
     */
    public void initMap() {
        super.initMap();
        this.routeMapper.put("juvenile.dedao.app/go/customer_service", CustomerServiceActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/h5", H5Activity.class);
        this.routeMapper.put("juvenile.dedao.app/go/free_block_activity_v2", FreeBlockListV2Activity.class);
        this.routeMapper.put("juvenile.dedao.app/go/listen_series", ListenSeriesListActivity.class);
        // Started from a context with no activity behind it, this screen, like every route here,
        // gets FLAG_ACTIVITY_NEW_TASK.
        this.routeMapper.put("juvenile.dedao.app/go/main", MainActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/account", AccountActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/user_info_change", ChangeUserInfoActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/cdk", DdExchangeCenterActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/feedback", FeedBackActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/help", HelpActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/user_info", UserInfoActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/course_notice", CourseNoticeActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/message_center", MessageCenterActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/reply_awesome", ReplyAndAwesomeActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/system_notification", SystemNotificationActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/myfavorites", MyFavoritesActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/myscore", UserScoreActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/recharge_record", RechargeRecordActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/user_center", ProfileActivity.class);
        // Key case matters: the HashMap lookup is exact, so /go/wxstudyreport would not find this
        // screen.
        this.routeMapper.put("juvenile.dedao.app/go/WXStudyReport", WXStudyReportActivity.class);
        // This CommentListActivity is the one imported from the business.player package; the
        // comment host maps a different class with the same simple name.
        this.routeMapper.put("juvenile.dedao.app/go/recommend_comment", CommentListActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/player_list", PlayerListActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/player", V2PlayerActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/about_us", AboutUsActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/setting", SettingActivity.class);
        // The only key outside /go, so the route must be written /share/app.
        this.routeMapper.put("juvenile.dedao.app/share/app", ShareAppActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/splash", SplashActivity.class);
        this.routeMapper.put("juvenile.dedao.app/go/youzan_h5", YouZanActivity.class);

    }

    public String getHost() {
        // Must match both the key prefix above and the host that registerUI derived this class
        // name from; otherwise findTarget rejects every route before the map is read.
        return "juvenile.dedao.app";
    }
}
