/*
 * Shows the gift-choosing step after the registration guide. onCreate reads the user's sex, age
 * and grade from the launch extras, builds a GiftPresenter that starts loading gifts, and wires
 * the banner and confirm button to presenter.chooseGift. updateGifts fills the banner, submit logs
 * a statistics event and passes the chosen id and stored user fields to the presenter, and
 * openMain posts a finish event and routes to the main screen. Each method and listener first
 * defers to the static patch hook when the hook claims the call.
 */
package com.quarizo.guide.ui.register.end;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quarizo.guide.databinding.ActivityRegisterGuideEndBinding;
import com.quarizo.guide.ui.register.end.holder.GiftViewHolder;
import com.quarizo.guide.ui.register.end.bean.GiftBookBean;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.listener.OnSingleClickListener;
import com.quarizo.libbase.event.InfoGuideFinishEvent;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libwidget.banner.MZBannerView;
import com.quarizo.libwidget.banner.holder.MZHolderCreator;
import com.quarizo.libwidget.banner.holder.MZViewHolder;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers this screen with the router under this path, so it is opened by route; desc is a
 * Chinese label for the gift given after registration.
 */
@RouteNode(path = "/register/gift", desc = "注册引导后的礼物赠送")
public class RegisterGuideGiftActivity extends BaseActivity {
    static DDIncementalChange $ddIncementalChange;

    /**
     * These three stay null when no extras were passed and go unchanged to submitGift.
     */
    private String userSex;
    private String userAge;
    private String userGrade;
    private GiftPresenter presenter;
    private ActivityRegisterGuideEndBinding binding;
    /**
     * Banner page last reported selected; it stays 0 until onPageSelected fires, and the confirm
     * button submits it.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the hook claims onCreate it returns before super.onCreate, so the patch must do the
        // whole setup itself.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        hideToolbar();
        initStatusAndNavigationBar(0,null);
        // The binding is fetched right after setContentView so it exists before any listener is
        // set, and the presenter is built before the listeners below, whose clicks call into it.
        setContentView(com.quarizo.guide.R.layout.activity_register_guide_end);
        binding = (ActivityRegisterGuideEndBinding) getDataBinding();
        readParams();
        initPresenter();
        bindListeners();
        binding.banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {
                if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1302172306, new Object[]{view, position})) {
                    $ddIncementalChange.accessDispatch(this, 1302172306, view, position);
                    return;
                }
                // A page tap chooses the tapped position directly, whatever currentPage holds.
                presenter.chooseGift(position);
            }
        });
        binding.banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 407727923, new Object[]{position})) {
                    $ddIncementalChange.accessDispatch(this, 407727923, position);
                    return;
                }
                // Tracked so the confirm button acts on the page currently shown.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void readParams() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -786023853, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -786023853);
            return;
        }
        // Without extras the user fields stay null instead of failing here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userSex = bundle.getString("params_user_sex");
            userAge = bundle.getString("params_user_age");
            userGrade = bundle.getString("params_user_grade");
        }
    }

    @Override
    protected void onDestroy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1504501726, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1504501726);
        } else {
            // presenter can be null when the hook took over onCreate, so it is checked before
            // detach, which runs ahead of super.onDestroy.
            if (presenter != null) {
                presenter.detach();
            }
            super.onDestroy();
        }
    }

    private void bindListeners() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2005503893, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -2005503893);
            return;
        }
        binding.btnConfirm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 607367133, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, 607367133, v);
                    return;
                }
                // Confirm chooses the page last reported by onPageSelected, or page 0 if none was.
                presenter.chooseGift(currentPage);
            }
        });
    }

    private void initPresenter() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1944500223, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 1944500223);
            return;
        }
        presenter = new GiftPresenter(this);
        presenter.loadGifts();
    }

    public void updateGifts(List<GiftBookBean> gifts) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603720818, new Object[]{gifts})) {
            $ddIncementalChange.accessDispatch(this, 603720818, gifts);
            return;
        }
        // Replaces the banner pages with the given list; each holder the banner asks for is a new
        // GiftViewHolder.
        binding.banner.setPages(gifts, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, 1310965729, new Object[0])) {
                    return (MZViewHolder) $ddIncementalChange.accessDispatch(this, 1310965729);
                }
                // Routing through newViewHolder lets the hook take over either method on its own.
                return this.newViewHolder();
            }

            public GiftViewHolder newViewHolder() {
                if ($ddIncementalChange != null
                    && $ddIncementalChange.isNeedPatch(this, -1619710036, new Object[0])) {
                    return (GiftViewHolder) $ddIncementalChange.accessDispatch(this, -1619710036);
                }
                return new GiftViewHolder();
            }
        });
    }

    public void openMain() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1816287702, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1816287702);
            return;
        }
        // The finish event names this class and is posted before the main route is opened.
        EventBus.getDefault().post(new InfoGuideFinishEvent(RegisterGuideGiftActivity.class));
        RouterHelper.openRoute(this, "juvenile.dedao.app", "/go/main");
    }

    public void submit(String pid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 799922345, new Object[]{pid})) {
            $ddIncementalChange.accessDispatch(this, 799922345, pid);
            return;
        }
        // Logs step, status and pid, then forwards pid with age, sex and grade; pid "p1" logs
        // {step=next_info_gift, status=next_info_gift_success, pid=p1}.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("step", "next_info_gift");
        hashMap.put("status", "next_info_gift_success");
        hashMap.put("pid", pid);
        StatisticsLogger.reportEvent(this, hashMap);
        presenter.submitGift(pid, userAge, userSex, userGrade);
    }

}
