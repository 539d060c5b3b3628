/*
 * Holds the exchange rule text. Its key contains a hyphen, which a Java identifier cannot, so the
 * field uses camelCase.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class Protocol extends BaseBean {
    /**
     * 兑换规则
     */
    @SerializedName("exchange-rule")
    public String exchangeRule;
}
