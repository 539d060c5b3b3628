/*
 * One purchasable option in the account header, filled from JSON by Gson and Parcelable so that
 * lists of it can be parceled inside AccountHeaderItem. productId is a string, while productPrice,
 * productSort and productDefault are boxed Integers, so a JSON key that is absent leaves its field
 * null. PayClickHandler reads productId and productPrice when a payment choice is tapped.
 */
package com.quarizo.juvenile.business.me.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description: 交易记录页面Header可充值项
 */
public class AccountHeaderPurchaseItem extends BaseItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * productId : 11
     * productPrice : 60
     * productSort : 6
     * productDefault : 0
     */

    @Expose
    @SerializedName("productId")
    public String productId;
    /**
     * PayClickHandler unboxes this with intValue(), so an item with a null price fails there.
     */
    @Expose
    @SerializedName("productPrice")
    public Integer productPrice;
    @Expose
    @SerializedName("productSort")
    public Integer productSort;
    @Expose
    @SerializedName("productDefault")
    public Integer productDefault;


    /**
     * Each builder value goes through its setter rather than a direct field assignment, so any
     * logic added to a setter applies here as well; itemId goes straight to the inherited id.
     */
    private AccountHeaderPurchaseItem(AccountHeaderPurchaseItemParams builder) {
        this.id = builder.itemId;
        setProductId(builder.productId);
        setProductPrice(builder.productPrice);
        setProductSort(builder.productSort);
        setProductDefault(builder.productDefault);

    }

    public static final class AccountHeaderPurchaseItemParams {
        private int itemId;
        private String productId;
        private Integer productPrice;
        private Integer productSort;
        private Integer productDefault;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public Integer getProductSort() {
        return productSort;
    }

    public void setProductSort(Integer productSort) {
        this.productSort = productSort;
    }

    public Integer getProductDefault() {
        return productDefault;
    }

    public void setProductDefault(Integer productDefault) {
        this.productDefault = productDefault;
    }

    public static final Creator<AccountHeaderPurchaseItem> CREATOR = new Creator<AccountHeaderPurchaseItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Called by createTypedArrayList in AccountHeaderItem once for each element of the
        // parceled list.
        public AccountHeaderPurchaseItem createFromParcel(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7256, new Class[]{Parcel.class}, AccountHeaderPurchaseItem.class);
            if (patchProxyResult.isSupported) {
                return (AccountHeaderPurchaseItem) patchProxyResult.result;
            } else {
                return new AccountHeaderPurchaseItem(in);
            }
        }

        // Only allocates the array, whose elements stay null until they are filled.
        public AccountHeaderPurchaseItem[] newArray(int size) {
            return new AccountHeaderPurchaseItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 7255, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field order here must match the Parcel constructor: productId, productPrice,
        // productSort, productDefault.
        dest.writeString(this.productId);
        // writeValue records a type tag before each Integer, so null values survive the round trip
        // as null.
        dest.writeValue(this.productPrice);
        dest.writeValue(this.productSort);
        dest.writeValue(this.productDefault);
    }

    public AccountHeaderPurchaseItem() {
    }

    public AccountHeaderPurchaseItem(Parcel in) {
        this.productId = in.readString();
        // Each readValue result is cast to Integer, and it is null when the written field was
        // null.
        this.productPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productSort = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productDefault = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
