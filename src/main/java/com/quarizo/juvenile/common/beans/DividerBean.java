/*
 * List item that describes a spacer by its background color, height and a context. The constructor
 * is private, so a bean can only be made through the nested Builder. The Builder collects id,
 * color, height and context, and build copies them into a new DividerBean unless PatchProxy
 * supplies the result.
 */
package com.quarizo.juvenile.common.beans;

import android.content.Context;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.BaseItem;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义间隔 BEAN
 */
public class DividerBean extends BaseItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initializers run before the constructor body, so this lookup needs AppDelegate's
     * application context even though the constructor then replaces the value with the Builder's
     * resBgColor, which is 0 unless resBgColor(...) was called.
     */
    private int resBgColor = AppDelegate.getAppContext().getResources().getColor(R.color.dd_base_bg_block);
    /**
     * The default of 10 is likewise replaced by the Builder's mheight, which is 0 unless
     * mheight(...) was called.
     */
    private int mheight = 10;
    private Context mContext;
    //  CONSTRUCT
    private DividerBean(Builder param) {
        // id is not declared in this class; it is the field inherited from BaseItem.
        this.id = param.id;
        this.resBgColor = param.resBgColor;
        this.mheight = param.mheight;
        this.mContext = param.mContext;
    }

    public int getResBgColor() {
        return resBgColor;
    }

    public void setResBgColor(int resBgColor) {
        this.resBgColor = resBgColor;
    }

    public int getMheight() {
        return mheight;
    }

    public void setMheight(int mheight) {
        this.mheight = mheight;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int id;
        private int mheight;
        private int resBgColor;
        private Context mContext;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }
        public Builder resBgColor(int val) {
            resBgColor = val;
            return this;
        }
        public Builder mheight(int val) {
            mheight = val;
            return this;
        }
        public Builder mContext(Context val) {
            mContext = val;
            return this;
        }

        public DividerBean build() {
            // When PatchProxy reports the call as supported, its result is returned and no bean is
            // created here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8690, new Class[0], DividerBean.class);
            if (proxyResult.isSupported) {
                return (DividerBean) proxyResult.result;
            }
            // Each call makes a new bean from the Builder's current values, so one Builder can
            // produce several beans.
            return new DividerBean(this);
        }
    }
}
