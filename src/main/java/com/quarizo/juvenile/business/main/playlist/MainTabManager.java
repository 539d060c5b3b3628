/*
 * Shows one of four tab fragments in a container, creating each fragment on first selection and
 * afterwards only toggling its visibility. The constructor takes the activity's support
 * FragmentManager and, on recreation, recovers fragments already attached under the tags discover,
 * chinese, book and mine. selectTab runs one transaction that hides every known fragment, then
 * adds or shows the chosen one. Tabs 0 and 1 get their fragments from services looked up through
 * Router, and tabs 2 and 3 are built here.
 */
package com.quarizo.juvenile.business.main.playlist;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.quarizo.componentservice.chineseclass.IChineseClassService;
import com.quarizo.componentservice.find.IHomeFindService;
import com.quarizo.juvenile.business.me.purchased.PurchasedFragment;
import com.quarizo.juvenile.business.profile.ProfileFragment;
import com.quarizo.libbase.event.RefreshRecencyEvent;
import com.luojilab.dedao.component.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

public class MainTabManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentManager fragmentManager;
    /**
     * Set in initFragments, and used by selectTab to look up the services for tabs 0 and 1.
     */
    private Router router;

    // Fragment引用
    private Fragment homeFragment;
    /**
     * Each fragment reference stays null until its tab is first selected or it is found by tag
     * after recreation; while it is null, selecting that tab adds a new fragment.
     */
    private Fragment chineseFragment;
    private Fragment bookFragment;
    private Fragment mineFragment;

    public MainTabManager(AppCompatActivity activity, Bundle savedInstanceState) {
        this.fragmentManager = activity.getSupportFragmentManager();
        initFragments(savedInstanceState);
    }


    private void initFragments(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7166, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        router = Router.getInstance();

        // Without saved state the references stay null and are filled on demand. With saved state,
        // the FragmentManager has restored the old fragments, so they are found by the same tags
        // selectTab adds them with, which keeps a second copy from being stacked in the container.
        if (savedInstanceState != null) {
            // 重建时恢复Fragment引用
            homeFragment = fragmentManager.findFragmentByTag("discover");
            chineseFragment = fragmentManager.findFragmentByTag("chinese");
            bookFragment = fragmentManager.findFragmentByTag("book");
            mineFragment = fragmentManager.findFragmentByTag("mine");
        }
    }

    /**
     * Returns false both when the fragment was never created and when it exists but is not
     * attached.
     */
    public boolean isChineseFragmentAdded() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7167, new Class[0], boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (chineseFragment != null) {
            return chineseFragment.isAdded();
        }
        return false;
    }

    /**
     * position runs from 0 to 3, and any other value leaves every fragment hidden and adds
     * nothing; container is the view id that new fragments are added into.
     */
    public void selectTab(int position, @IdRes int container) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(container)}, this, changeQuickRedirect, false, 7168, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideAllFragments(fragmentTransaction);

        // 显示指定位置的 Fragment
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    // 检查服务是否可用
                    if (router.getService(IHomeFindService.class.getSimpleName()) != null) {
                        IHomeFindService service = (IHomeFindService) router.getService(IHomeFindService.class.getSimpleName());
                        if (service != null) {
                            homeFragment = service.getHomeFragment();
                            fragmentTransaction.add(container, homeFragment, "discover");
                        }
                    }
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;

            case 1:
                if (chineseFragment == null) {
                    // 检查服务是否可用
                    if (router.getService(IChineseClassService.class.getSimpleName()) != null) {
                        IChineseClassService service = (IChineseClassService) router.getService(IChineseClassService.class.getSimpleName());
                        if (service != null) {
                            chineseFragment = service.getChineseClassFragment();
                            fragmentTransaction.add(container, chineseFragment, "chinese");
                        }
                    }
                } else {
                    fragmentTransaction.show(chineseFragment);
                }
                break;

            case 2:
                if (bookFragment == null) {
                    bookFragment = PurchasedFragment.newInstance();
                    fragmentTransaction.add(container, bookFragment, "book");
                } else {
                    fragmentTransaction.show(bookFragment);
                }
                // 刷新最近听过
                EventBus.getDefault().post(new RefreshRecencyEvent(MainTabManager.class));
                break;

            case 3:
                if (mineFragment == null) {
                    mineFragment = new ProfileFragment();
                    fragmentTransaction.add(container, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }

        // 提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment that exists, including the one about to be shown; the show call later
     * in the same transaction makes that one visible again.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (PatchProxy.proxy(new Object[]{fragmentTransaction}, this, changeQuickRedirect, false, 7169, new Class[]{FragmentTransaction.class}, void.class).isSupported) {
            return;
        }
        if (homeFragment != null) fragmentTransaction.hide(homeFragment);
        if (chineseFragment != null) fragmentTransaction.hide(chineseFragment);
        if (bookFragment != null) fragmentTransaction.hide(bookFragment);
        if (mineFragment != null) fragmentTransaction.hide(mineFragment);
    }

}
