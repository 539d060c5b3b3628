/*
 * Declares the Retrofit endpoints the app calls on its backend: splash ads, version checks,
 * registration, weekly report subscriptions, profile and notification settings, balances,
 * recharge, deposit and purchase records, study progress, free blocks, series and book lists,
 * exchange codes, order status, player comments and PPTBean lists. Retrofit builds the
 * implementation from the annotations. Each call returns a Flowable of Response, so callers can
 * check the HTTP status before unwrapping the body. Paged lists take a pageIndex query and come
 * back as a PagedResult inside the ApiResponse envelope. Paths have no leading slash, so they
 * resolve relative to the base URL, including any path it carries.
 */
package com.quarizo.juvenile.libs;

import com.quarizo.biz.course.bean.FreeBlockBean;
import com.quarizo.biz.course.bean.SeriesBookIntroBean;
import com.quarizo.biz.course.bean.SeriesBookListWapperBean;
import com.quarizo.bizmodel.bean.help.HelpBean;
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeWrapperBean;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeIntroBean;
import com.quarizo.juvenile.business.listen.series.bean.SeriesHomeListWapperBean;
import com.quarizo.juvenile.business.main.bean.FirstListenBean;
import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean;
import com.quarizo.juvenile.business.me.account.bean.AccountHeaderPurchaseItem;
import com.quarizo.juvenile.business.me.account.bean.AccountRecordItem;
import com.quarizo.juvenile.business.me.account.bean.OrderStatusBean;
import com.quarizo.juvenile.business.me.exchange.bean.ExchangeRecordBean;
import com.quarizo.juvenile.business.me.exchange.bean.ExchangeVerifyBean;
import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean;
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseQuickEnterItem;
import com.quarizo.juvenile.business.me.wxreport.WXBindStateBean;
import com.quarizo.juvenile.business.player.bean.CommentWrapBean;
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean;
import com.quarizo.juvenile.business.shareapp.model.ShareAppInfoBean;
import com.quarizo.juvenile.business.splash.ad.SplashAdListBean;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.biz.bean.CommonShareBean;
import com.quarizo.libbase.biz.bean.CourseIfBuyBean;
import com.quarizo.libbase.biz.bean.PurchaseStateBean;
import com.quarizo.libbase.huawei.PayBean;
import com.quarizo.libbase.multitype.home.PurchaseItem;
import com.quarizo.libbase.multitype.home.RecencyItem;
import com.quarizo.libbase.net.PagedResult;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.libbase.widget.dialog.exchange.ExchangeDoBean;

import io.reactivex.Flowable;

import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DDService {

    /**
     * This is the only endpoint here whose body is parsed straight into its bean,
     * SplashAdListBean, without the ApiResponse envelope, so callers read the ads directly from
     * response.body(). The rate argument goes out as the rate query parameter, and a null rate
     * drops that parameter from the URL. As with every method here, an HTTP error status does not
     * raise an error signal. It still emits a Response whose isSuccessful() is false and whose
     * body() is null, with the server's reply left in errorBody().
     */
    @GET("app-api-common-server/white/open/ads.json")
    Flowable<Response<SplashAdListBean>> getSplashAds(@Query("rate") String rate);

    /**
     * 阅读计划开启首页主题
     *
     * @return
     */
    @GET("app-api-common-server/white/back/resources.json")
    Flowable<Response<ApiResponse<ReadPlanThemeWrapperBean>>> getReadPlanTheme();

    /**
     * 版本更新
     *
     * @param version
     * @return
     */
    @GET("app-api-common-server/white/version.json")
    Flowable<Response<ApiResponse<UpdateConfigBean>>> appUpdateInfo(@Query("version") String version);

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/white/authentication/identity.json")
    Flowable<Response<ApiResponse<String>>> register(@Field("phone") String phone, @Field("password") String pwd, @Field("smscode") String code);

    /**
     * 注册设备注册协议
     *
     * @return
     */
    @GET("app-api-common-server/white/protocol/register.json")
    Flowable<Response<ApiResponse<HelpBean>>> helpProtocol();

    /**
     * 学习周报订阅状态
     *
     * @return
     */
    @GET("app-api-user-server/oath/learningWeekly/getStatus.json")
    Flowable<Response<ApiResponse<WXBindStateBean>>> subscribeState();

    /**
     * 关闭学习周报订阅
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/learningWeekly/off.json")
    Flowable<Response<ApiResponse<Object>>> closeSubscribeReport(@Field("placeholder") String ph);

    /**
     * 开启学习周报订阅
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/learningWeekly/on.json")
    Flowable<Response<ApiResponse<Object>>> openSubscribeReport(@Field("placeholder") String ph);

    /**
     * 一次微信消息订阅
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/learningWeekly/sendOnceSubscribe.json")
    Flowable<Response<ApiResponse<Integer>>> subscribeReport(@Field("scene") String scene, @Field("openid") String openid, @Field("templateId") String templateId);

    /**
     * 退出登录
     *
     * @return
     */
    @POST("app-api-user-server/oath/authentication/logout.json")
    Flowable<Response<ApiResponse<BaseBean>>> logout();

    /**
     * 反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-common-server/white/suggestion.json")
    Flowable<Response<ApiResponse<Object>>> feedback(@Field("suggestion") String suggestion);

    /**
     * 修改用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/user/info.json")
    Flowable<Response<ApiResponse<Object>>> updateUserInfo(@Field("nickName") String nickName, @Nullable @Field("userHeadUrl") String userImg,
                                                              @Nullable @Field("age") String age,
                                                              @Nullable @Field("sex") String sex,
                                                              @Nullable @Field("grade") String grade
    );
    /**
     * 开启推送通知
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/user/info/extend.json")
    Flowable<Response<ApiResponse<Object>>> phoneNotifySet(@Field("classFlag") int classFlag);

    /**
     * 查询财产信息
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/account.json")
    Flowable<Response<ApiResponse<AccountBalanceBean>>> accountBalance();

    /**
     * 充值列表
     *
     * @return
     */
    @GET("app-api-pay-server/white/trade/recharge/products.json")
    Flowable<Response<ApiResponse<List<AccountHeaderPurchaseItem>>>> rechargeList();

    /**
     * 充值
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("app-api-pay-server/oath/trade/order/income.json")
    Flowable<Response<ApiResponse<PayBean>>> recharge(@Field("channel") int type, @Field("price") long price, @Field("productId") String id);

    /**
     * 当前会员状态
     *
     * @return
     */
    @GET("app-api-user-server/option/user/purchased.json")
    Flowable<Response<ApiResponse<PurchaseStateBean>>> purchased(@Query("type") int type, @Query("pid") String i);

    /**
     * 充值记录
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/deposit.json")
    Flowable<Response<ApiResponse<PagedResult<AccountRecordItem>>>> depositRecord(@Query("pageIndex") int pageIndex);

    /**
     * 购买记录
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/purchase/history.json")
    Flowable<Response<ApiResponse<PagedResult<AccountRecordItem>>>> purchasedRecord(@Query("pageIndex") int pageIndex);

    /**
     * 获取当前用户冷启活动购买课程
     *
     * @return
     */
    @GET("app-api-product-server/oath/course/live/tips.json")
    Flowable<Response<ApiResponse<CourseQuickEnterItem>>> showQuickEnter();

    /**
     * 获取用户阅读数据
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/study/info.json")
    Flowable<Response<ApiResponse<UserStudyInfoBean>>> getStudyInfo();

    /**
     * 音频学习完成
     */
    @GET("app-api-user-server/oath/user/study/audio.json")
    Flowable<Response<ApiResponse<FirstListenBean>>> audioOnComplete(@Query("pid") String audioPid, @Query("audioPid") String lastId, @Query("type") int audioType);

    /**
     * 获取学习的最新进展
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/study/recency.json")
    Flowable<Response<ApiResponse<List<RecencyItem>>>> getRecency();

    /**
     * 分享App信息
     *
     * @return
     */
    @GET("app-api-other-server/white/ug/invite.json")
    Flowable<Response<ApiResponse<ShareAppInfoBean>>> fetchShareAppInfo();

    /**
     * 购买成功后返回的是否推出直播课程tips
     *
     * @return
     */
    @GET("app-api-user-server/oath/live/course/tip.json")
    Flowable<Response<ApiResponse<CourseIfBuyBean>>> isPurchaseLiveCourse();
    /**
     * 已购买
     *
     * @return
     */
    @GET("app-api-user-server/oath/user/purchase.json")
    Flowable<Response<ApiResponse<PagedResult<PurchaseItem>>>> havePurchased(@Query("pageIndex") int pageIndex);

    /**
     * 最新限免日程安排v2
     *
     * @return
     */
    @GET("app-api-free-server/white/frees.json")
    Flowable<Response<ApiResponse<FreeBlockBean>>> getHomeFreeBlocksListV2(@Query("pageIndex") int pageIndex, @Query("sortType") int sort
            , @Query("requestFlag") int request, @Query("home") int home, @Query("pageSize") int size);

    /**
     * 范畴获取
     * @param topCoverPid
     * @return
     */
    @GET("app-api-book-server/white/series.json")
    Flowable<Response<ApiResponse<SeriesHomeIntroBean>>> seriesIntro(@Query("seriesPid") String topCoverPid);

    /**
     * 范畴课程列表获取
     * @param topCoverPid
     * @return
     */
    @GET("app-api-book-server/option/books.json")
    Flowable<Response<ApiResponse<SeriesHomeListWapperBean>>> seriesList(@Query("seriesPid") String topCoverPid, @Query("pageIndex") int page);

    /**
     *
     * @param course
     * @return
     */
    @GET("app-api-book-server/option/book.json")
    Flowable<Response<ApiResponse<SeriesBookIntroBean>>> bookIntro(@Query("bookPid") String course);


    /**
     *
     * @param course
     * @return
     */
    @GET("app-api-book-server/option/book/audios.json")
    Flowable<Response<ApiResponse<SeriesBookListWapperBean>>> bookList(@Query("bookPid") String course, @Query("pageIndex") int pagerIndex, @Query("pageSize") int requestsize);

    /**
     * 推荐
     * @return
     */
    @GET("app-api-common-server/white/share/app.json")
    Flowable<Response<ApiResponse<CommonShareBean>>> shareApp(@Query("type")int shareId);


    /**
     * 兑换券兑换
     */
    @FormUrlEncoded
    @POST("app-api-activity-server/oath/exchange/do.json")
    Flowable<Response<ApiResponse<ExchangeDoBean>>> exchangeDo(@Field("cdk") @NotNull String secret);

    /**
     * 兑换券校验
     */
    @FormUrlEncoded
    @POST("app-api-activity-server/oath/exchange/verify.json")
    Flowable<Response<ApiResponse<ExchangeVerifyBean>>> verifyCDK(@Field("message") @NotNull String secret);

    /**
     * 兑换记录
     */
    @GET("app-api-activity-server/oath/exchange/history.json")
    Flowable<Response<ApiResponse<PagedResult<ExchangeRecordBean>>>> exchangeRecord(@Query("pageSize") int pageSzie, @Query("pageIndex") int pageIndex);

    /**
     * 传音频支付状态
     */
    @GET("app-api-pay-server/oath/trade/order/status.json")
    Flowable<Response<ApiResponse<OrderStatusBean>>> orderStatus(@Query("type") int type, @Query("source") int source, @Query("channel") int channel, @Query("pid") String pid);

    /**
     * 播放评论的列表
     */
    @GET("app-api-user-server/option/comment.json")
    Flowable<Response<ApiResponse<CommentWrapBean>>> playerCommentList(@Query("moduleType") int moduleType, @Query("modulePid") String modulePid,
                                                                          @Query("chapterPid") String chapterPid, @Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize, @Query("t") int t);

    /**
     * 播放中给评论点赞
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    Flowable<Response<ApiResponse<Object>>> playerCommentPraise(@Field("commentPid") String commentPid);



    /**
     * Fetches a list of PPTBean items for one audio, keyed by the audioPid query parameter inside
     * the usual ApiResponse envelope. Here the argument name matches the key sent, so the value
     * goes out as audioPid exactly as passed, and a null value omits the key from the URL. The
     * request carries no pageIndex or pageSize, unlike the paged endpoints above, so one call
     * yields one list rather than a PagedResult page.
     */
    @GET("app-api-product-server/white/audio/ppt.json")
    Flowable<Response<ApiResponse<List<PPTBean>>>> playerPPT(@Query("audioPid") String audioPid);

}
