/*
 * Holds two coupon text strings, read by their snake_case field names.
 */
package com.quarizo.libbase.utils.config.bean.config;

/**
 * 优惠券 bean(目前只是用来存储一些配置文字)
 *
 */

public class CouponBean {

    public String use_instructions_url;

    public String use_rule;
}
