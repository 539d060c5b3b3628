/*
 * Status inflated from layout_money, with no reload listener.
 */
package com.quarizo.libwidget.statuslayout.callback;

import com.quarizo.libwidget.R;

public class MoneyCallback extends Callback {
    @Override
    public int getLayoutId() {
        return R.layout.layout_money;
    }
}
