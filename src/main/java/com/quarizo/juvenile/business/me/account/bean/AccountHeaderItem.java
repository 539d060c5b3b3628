/*
 * List item for the account page header that carries the balance text, the purchasable options and
 * whether its button is enabled, and is Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and the Parcel constructor handle rechargeGrade, balance and btnEnable in that
 * order, and the inherited id is not written.
 */
package com.quarizo.juvenile.business.me.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Description: 交易记录页面Header
 */
public class AccountHeaderItem extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 余额
    public String balance;
    // 可充值项
    public List<AccountHeaderPurchaseItem> rechargeGrade;
    /**
     * Defaults to true on every constructor path except the Parcel one, which overwrites it with
     * the stored byte.
     */
    public boolean btnEnable = true;

    public AccountHeaderItem() {
    }

    public AccountHeaderItem(Parcel in) {
        // createTypedArrayList rebuilds each element through AccountHeaderPurchaseItem.CREATOR,
        // and a null list written with writeTypedList comes back as null.
        this.rechargeGrade = in.createTypedArrayList(AccountHeaderPurchaseItem.CREATOR);
        this.balance = in.readString();
        this.btnEnable = in.readByte() != 0;
    }

    /**
     * Copies itemId into the inherited id and shares the builder's list; balance stays null and
     * btnEnable stays true.
     */
    private AccountHeaderItem(AccountHeaderItemParams builder) {
        this.id = builder.itemId;
        this.rechargeGrade = builder.rechargeGrade;
    }

    public static final class AccountHeaderItemParams {
        private int itemId;
        private List<AccountHeaderPurchaseItem> rechargeGrade;
    }

    public static final Creator<AccountHeaderItem> CREATOR = new Creator<AccountHeaderItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AccountHeaderItem createFromParcel(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7246, new Class[]{Parcel.class}, AccountHeaderItem.class);
            if (patchProxyResult.isSupported) {
                return (AccountHeaderItem) patchProxyResult.result;
            } else {
                return new AccountHeaderItem(in);
            }
        }

        @Override
        public AccountHeaderItem[] newArray(int size) {
            return new AccountHeaderItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 7245, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeTypedList(this.rechargeGrade);
        dest.writeString(this.balance);
        // The flag is written as byte 1 or 0, and the Parcel constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.btnEnable ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
