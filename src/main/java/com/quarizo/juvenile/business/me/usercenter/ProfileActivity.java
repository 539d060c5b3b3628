/*
 * Runs the user-center screen, whose content depends on whether the user is logged in by phone.
 * onCreate binds the layout, wires the toolbar and item clicks, and then builds the avatar helper.
 * It builds the helper last because refreshLoginState, which it calls, uses the helper in its
 * logged-in branch. Login, recharge, account and user-info events arrive on the main thread and
 * re-run all or part of that refresh. The header and scroll listeners share headerOffset and
 * scrollOffset, so the user header's translation always combines the pull-down drag and the page
 * scroll.
 */
package com.quarizo.juvenile.business.me.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivityProfileBinding;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.event.AccountEvent;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.event.RechargeEvent;
import com.quarizo.libbase.event.UpdateUserInfoEvent;
import com.quarizo.libwidget.banner.listener.RepeatClickListener;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.model.IGCUserBean;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libdata.manager.DataManager;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 个人中心页面
 * </P>
 */
@RouteNode(path = "/go/user_center", desc = "个人中心 ProfileActivity")
public class ProfileActivity extends SwipeBackActivity {

    /**
     * Assigned before any init method runs; every helper below reads views through it.
     */
    private ActivityProfileBinding binding;
    private ProfileAvatarHelper profileHelper;
    /**
     * Half of the refresh header's drag distance, written only by the header-moving callback.
     */
    private int headerOffset = 0;
    /**
     * Scroll distance clamped to the toolbar-fade threshold. The user header's translation
     * subtracts it, so either listener can reposition the header without losing the other's share.
     */
    private int scrollOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        hideToolbar();
        removeToolbar();

        // Paired with the unregister in onDestroy; only events posted while registered reach the
        // @Subscribe methods below.
        EventBus.getDefault().register(this);
        binding = (ActivityProfileBinding) getDataBinding();
        initStatusAndNavigationBar(0, binding.toolbar);
        initToolbar();
        initClickListeners();
        // Must run after binding is set and the listeners are wired; it creates profileHelper,
        // which the click handlers and event handlers call later.
        initPresenter();

        setImvPlayerContainerVisible(true);

        // Only a phone-logged-in user gets the nickname and avatar filled in and the page view
        // reported; others keep the logged-out layout that refreshLoginState already set.
        if (UserManager.INSTANCE.isPhoneLogin()) {
            showUserInfo(currentUser().getUserHeadUrl(), currentUser().getNickName());
            StatisticsLogger.INSTANCE.report(this, java.util.Collections.singletonMap("event", "sndd_personalcenter_pages"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before release stops event handlers from calling into the helper after it
        // has been released.
        EventBus.getDefault().unregister(this);
        profileHelper.release();
        super.onDestroy();
    }

    /**
     * The logged-in user; an empty one when the store holds none, so the getters give null.
     */
    private static IGCUserBean currentUser() {
        IGCUserBean user = UserManager.INSTANCE.getCurrentUser();
        // A new empty bean is built on each call with no user, so repeated calls such as those on
        // the next lines read separate objects.
        return user != null ? user : new IGCUserBean();
    }

    /**
     * P引用
     */
    private void initPresenter() {
        profileHelper = new ProfileAvatarHelper(this);
        refreshLoginState();
    }

    /**
     * 页面结果返回，交给 helper 处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper after the base class has seen it; this activity does not
        // filter request codes itself.
        profileHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshLoginState() {
        // The two branches toggle the same group of views in opposite directions, so a login or
        // logout event can switch the whole page either way.
        if (UserManager.INSTANCE.isPhoneLogin()) {//是否登录
            binding.layoutLogoutHeader.setVisibility(View.GONE);
            binding.layoutLoginInfo.setVisibility(View.VISIBLE);
            binding.itemEntry.setVisibility(View.VISIBLE);
            binding.layoutUserHeader.setVisibility(View.VISIBLE);
            binding.itemAccount.setVisibility(View.VISIBLE);
            binding.toolbar.setRight1IconVisable(true);
            binding.layoutLoginItems.setVisibility(View.VISIBLE);
            binding.itemComment.setVisibility(View.VISIBLE);
            // The CDK entry needs both a login and the user-config flag; logged out, it is hidden
            // whatever the flag says.
            binding.itemCdk.setVisibility(DataManager.INSTANCE.getUserConfig(ProfileActivity.this).isCdkEnabled() ? View.VISIBLE : View.GONE);
            binding.layoutLogoutItems.setVisibility(View.GONE);
            binding.itemScore.setVisibility(View.VISIBLE);
            // Reloading runs on every refresh, so each creation, each login event of type 1 or 2
            // and each recharge event of type 1000 triggers a new fetch through the helper.
            profileHelper.loadAccountInfo();
            profileHelper.loadUserData();
        } else {
            binding.layoutLogoutHeader.setVisibility(View.VISIBLE);
            binding.layoutLoginInfo.setVisibility(View.GONE);
            binding.itemAccount.setVisibility(View.GONE);
            binding.itemEntry.setVisibility(View.GONE);
            binding.layoutUserHeader.setVisibility(View.GONE);
            binding.toolbar.setRight1IconVisable(false);
            binding.layoutLoginItems.setVisibility(View.GONE);
            binding.itemComment.setVisibility(View.GONE);
            binding.itemScore.setVisibility(View.GONE);
            binding.itemCdk.setVisibility(View.GONE);
            binding.layoutLogoutItems.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        //白色导航
        binding.toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
        binding.toolbar.setRight1Icon(R.string.iconfont_edit, R.color.color_FFFFFF);
        AutoPointHelper2.bindPointData(R.id.root_view, null);
    }

    private void initClickListeners() {

        binding.toolbar.setLeftIconOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                finish();
            }
        });
        binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                // Tapping the avatar and the toolbar edit icon opens the same route.
                RouterHelper.openRoute(ProfileActivity.this, "juvenile.dedao.app", "/go/user_info");
            }
        });
        binding.toolbar.setRightIcon1ClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(ProfileActivity.this, "juvenile.dedao.app", "/go/user_info");
            }
        });
        // The edit icon starts hidden; refreshLoginState, called later from initPresenter, shows
        // it again for a logged-in user.
        binding.toolbar.setRight1IconVisable(false);


        binding.itemAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/account");
            }
        });
        binding.itemCdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/cdk");
            }
        });
        // Unlike the plain listeners, this one does not record a click point.
        binding.itemComment.setOnClickListener(new RepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.comment", "/comment/commentlist");
                // Opening the comment list clears the new-comment dot at once, without waiting for
                // the helper to report.
                hasNewComment(false);
            }
        });
        binding.itemScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/myscore");
            }
        });
        binding.itemRepeatEntry.setOnClickListener(new RepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                profileHelper.handleRepeatEntryClick();
            }
        });
        binding.itemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/feedback");
            }
        });
        binding.itemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(v.getContext(), "juvenile.dedao.app", "/go/setting");
            }
        });
        binding.itemEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                profileHelper.handleEntryClick();
            }
        });
        binding.itemService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointHelper.getInstance().trackClick(v);
                RouterHelper.openRoute(ProfileActivity.this, "juvenile.dedao.app", "/go/customer_service");
            }
        });

        // Allows the page to be dragged past its top, which drives the header callback below.
        binding.refreshLayout.setEnableOverScrollDrag(true);
        binding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The user header follows the drag at half speed; a 200 px pull moves it down 100
                // px, less any current scrollOffset.
                headerOffset = offset / 2;
                binding.layoutUserHeader.setTranslationY(headerOffset - scrollOffset);
                // Percent is capped at 1, so the toolbar fades from opaque to fully clear as the
                // pull reaches the header height and stays clear beyond it.
                binding.toolbar.setAlpha(1f - Math.min(percent, 1.0f));
            }

        });
        // 滚动时标题栏由透明渐变为白底，并切换图标和标题
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Twenty dp converted to pixels: the scroll distance over which the toolbar fades from
            // clear to white.
            private int threshold = DensityUtil.dp2px(20.0F);
            // Masking clears the alpha byte of white so that a computed alpha can be ORed into the
            // top eight bits.
            private int backgroundColor = ContextCompat.getColor(ProfileActivity.this, R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Work is done only while the last recorded scroll was under the threshold. With a
                // threshold of 40 px, scrollY 10 gives scrollOffset 10, title alpha 0.25 and
                // background alpha 255*10/40 = 63 (integer division), with white icons because
                // 0.25 < 0.5. A scrollY of 30 gives 0.75, which switches to grey icons and shows
                // the title.
                if (lastScrollY < threshold) {
                    // Clamping the parameter itself also limits what is stored in lastScrollY. A
                    // scroll past the threshold is therefore saved as exactly the threshold, which
                    // is not below it, so later scrolls skip this branch.
                    scrollY = Math.min(threshold, scrollY);
                    scrollOffset = (scrollY > threshold ? threshold : scrollY);
                    binding.toolbar.getTitleText().setAlpha(1f * scrollOffset / threshold);
                    binding.toolbar.setBackgroundColor(((255 * scrollOffset / threshold) << 24) | backgroundColor);
                    binding.layoutUserHeader.setTranslationY(headerOffset - scrollOffset);
                    if ((float) scrollOffset / threshold < 0.5f) {
                        binding.toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                        binding.toolbar.setRight1Icon(R.string.iconfont_edit, R.color.color_FFFFFF);
                        binding.toolbar.setMainTitle("");
                    } else {
                        binding.toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_626275);
                        binding.toolbar.setRight1Icon(R.string.iconfont_edit, R.color.color_626275);
                        binding.toolbar.setMainTitle("个人中心");
                        binding.toolbar.setMainTitleColor(Color.parseColor("#969891"));
                    }
                } else if (scrollY == 0) {
                    scrollOffset = 0;
                    binding.toolbar.setBackgroundColor(0x00000000);
                    binding.layoutUserHeader.setTranslationY(headerOffset - scrollOffset);
                    binding.toolbar.getTitleText().setAlpha(0);
                    binding.toolbar.setLeftIcon(R.string.iconfont_back, R.color.color_FFFFFF);
                    binding.toolbar.setRight1Icon(R.string.iconfont_edit, R.color.color_FFFFFF);
                    binding.toolbar.setMainTitle("");
                }
                lastScrollY = scrollY;
            }
        });
        // The starting state matches a scroll of 0: a clear toolbar and a hidden title.
        binding.toolbar.getTitleText().setAlpha(0);
        binding.toolbar.setBackgroundColor(0x00000000);
    }

    public void showUserInfo(String url, String nickName) {
        binding.tvNickName.setText(nickName);
        // An empty URL puts the local image behind the header; otherwise the header shows a
        // blurred copy of the remote avatar. Both paths then refresh the avatar itself.
        if (TextUtils.isEmpty(url)) {
            binding.imgHeadBg.setBackgroundResource(R.mipmap.mine_head_image_bg);
            updateAvatar();
        } else {
            binding.imgHeadBg.setBlurImageUrlWithHolder(url, R.color.dd_base_bg_tag_grey);
            updateAvatar();
        }
    }

    void updateAvatar() {
        if (UserManager.INSTANCE.isPhoneLogin()) {
            String imgUrl = currentUser().getUserHeadUrl();
            String sex = currentUser().getSex();
            // With no avatar URL, a default picture is chosen by the sex field: "0" picks the girl
            // image and "1" the boy image. Any other value, including null, makes no call, so the
            // avatar keeps what it showed before.
            if (TextUtils.isEmpty(imgUrl)) {
                if ("0".equals(sex)) {
                    binding.imgAvatar.setImgUrlWithHolder(R.mipmap.ic_def_girl_avatar, imgUrl);//女
                } else if ("1".equals(sex)) {
                    binding.imgAvatar.setImgUrlWithHolder(R.mipmap.ic_def_boy_avatar, imgUrl);//男
                }
            } else {
                binding.imgAvatar.setImgUrlWithHolder(R.color.dd_base_bg_tag_grey, imgUrl);
            }
        } else {
            // A logged-out user gets an empty blur URL, leaving only the grey placeholder.
            binding.imgAvatar.setBlurImageUrlWithHolder("", R.color.dd_base_bg_tag_grey);
        }
    }

    public void showStudyInfo(Integer days, Integer items, Integer min) {
        // MessageFormat formats Integer arguments as numbers, using the locale's digit grouping,
        // and prints a null argument as "null".
        binding.tvStudyDays.setText(MessageFormat.format("{0}天", days));
        binding.tvStudyMinutes.setText(MessageFormat.format("{0}分钟", min));
        binding.tvStudyItems.setText(MessageFormat.format("{0}条", items));
    }

    public void showBalance(String balance) {
        // The balance string is inserted as given, with no number formatting.
        binding.tvBalance.setText(MessageFormat.format("{0}元", balance));
    }

    public void hasNewComment(boolean newComment) {
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // it toggles.
        binding.viewCommentDot.setVisibility(newComment ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // Only event codes 1 and 2 rebuild the page; every other code is ignored.
        switch (loginEvent.currentEvent) {
            case 1:
            case 2:
                refreshLoginState();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UpdateUserInfoEvent event) {
        // Ignored when not logged in. Unlike showUserInfo, it always uses the blurred remote image
        // for the header, even when the URL is empty.
        if (UserManager.INSTANCE.isPhoneLogin()) {
            IGCUserBean userInfoBean = currentUser();
            binding.tvNickName.setText(userInfoBean.getNickName());
            binding.imgHeadBg.setBlurImageUrlWithHolder(userInfoBean.getUserHeadUrl(), R.color.dd_base_bg_tag_grey);
            updateAvatar();
        }
    }

    public void setUserIntegrate(String integrate) {
        binding.tvIntegrate.setText(MessageFormat.format("{0} 分", integrate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent rechargeEvent) {
        // Only code 1000 triggers a full refresh, which also reloads the account data.
        if (rechargeEvent.currentEvent == 1000) {
            refreshLoginState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountEvent payEvent) {
        // Only event 1 reloads the account info; user data and view visibility are left as they
        // are.
        if (payEvent.getEvent() == 1) {
            profileHelper.loadAccountInfo();
        }
    }

}
