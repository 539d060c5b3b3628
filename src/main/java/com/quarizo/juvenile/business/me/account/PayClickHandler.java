/*
 * Handles a tap on a purchase option in the account header by opening a bottom-sheet dialog with
 * two payment choices and a cancel choice. Each payment choice shows the host activity's loading
 * state, passes the option's price and product id to PayCenterManager, registers the returned
 * Disposable with the presenter through addDisposable, and then dismisses the sheet. The host
 * activity is fetched from the presenter once, in the constructor.
 */
package com.quarizo.juvenile.business.me.account;

import android.support.design.widget.BottomSheetDialog;

import com.quarizo.juvenile.business.me.account.bean.AccountHeaderItemBinder;
import com.quarizo.juvenile.business.me.account.bean.AccountHeaderPurchaseItem;
import com.quarizo.libbase.widget.dialog.common.CommonDialogBuilder;
import com.quarizo.libbase.widget.dialog.purchase.DDPayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syviren.paycenter.PayCenterManager;

import io.reactivex.disposables.Disposable;

public class PayClickHandler implements AccountHeaderItemBinder.OnPayClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter that supplies the host activity and receives the Disposable of each request
     * started here.
     */
    private AccountPresenter mainTabs;
    /**
     * Read from mainTabs.getHost() at construction and not refreshed afterwards.
     */
    private AccountActivity activity;

    public PayClickHandler(AccountPresenter mainTabs) {
        this.mainTabs = mainTabs;
        activity = mainTabs.getHost();
    }

    @Override
    public void onPayClick(AccountHeaderPurchaseItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7238, new Class[]{AccountHeaderPurchaseItem.class}, void.class).isSupported) {
            return;
        }
        showPayDialog(item);
    }

    private void showPayDialog(AccountHeaderPurchaseItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7239, new Class[]{AccountHeaderPurchaseItem.class}, void.class).isSupported) {
            return;
        }
        // The built dialog is cast to DDPayDialog, so build() must return that type here or a
        // ClassCastException is thrown.
        DDPayDialog ddPayDialog = (DDPayDialog) new CommonDialogBuilder(activity).build();
        BottomSheetDialog bottomSheet = ddPayDialog.showBottomSheetDialog();

        // The listener captures item and bottomSheet, so each click acts on the option and the
        // sheet that this dialog was opened for.
        ddPayDialog.setOnPayClickListener(new DDPayDialog.OnPayClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickWX() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7242, new Class[0], void.class).isSupported) {
                    return;
                }
                payWithWeChat(item);
                bottomSheet.dismiss();
            }

            @Override
            public void onClickAli() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7243, new Class[0], void.class).isSupported) {
                    return;
                }
                payWithAlipay(item);
                bottomSheet.dismiss();
            }

            @Override
            public void onClickCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7244, new Class[0], void.class).isSupported) {
                    return;
                }
                // The isShowing check makes a cancel do nothing once the sheet is already gone.
                if (bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            }

        });
    }

    private void payWithWeChat(AccountHeaderPurchaseItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7240, new Class[]{AccountHeaderPurchaseItem.class}, void.class).isSupported) {
            return;
        }
        activity.showLoading();
        // intValue() unboxes productPrice, so a null price throws NullPointerException here, after
        // showLoading has already run and before any request starts.
        Disposable disposable = PayCenterManager.INSTANCE.cancelOrder(activity, item.productPrice.intValue(), item.productId);
        mainTabs.addDisposable(disposable);
    }

    private void payWithAlipay(AccountHeaderPurchaseItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7241, new Class[]{AccountHeaderPurchaseItem.class}, void.class).isSupported) {
            return;
        }
        activity.showLoading();
        Disposable disposable = PayCenterManager.INSTANCE.queryOrder(activity, item.productPrice.intValue(), item.productId);
        mainTabs.addDisposable(disposable);
    }
}
