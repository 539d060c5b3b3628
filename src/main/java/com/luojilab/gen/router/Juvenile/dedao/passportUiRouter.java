/*
 * Registers the account and payment screens of the "juvenile.dedao.passport" host: SMS, password
 * and quick login, password reset, phone binding, orders, coupons, checkout and pay success.
 * initMap adds sixteen route strings to the inherited routeMapper after the base setup runs. Each
 * key is the host, a slash and a path, and getHost returns that same host.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.comppassport.ui.authbind.AuthBindActivity;
import com.quarizo.comppassport.ui.authbind.QuickBindActivity;
import com.quarizo.comppassport.ui.checkout.CombinedCheckOutActivity;
import com.quarizo.comppassport.ui.checkout.PaySuccessActivity;
import com.quarizo.comppassport.ui.coupon.CouponActivity;
import com.quarizo.comppassport.ui.coupon.CouponSelectActivity;
import com.quarizo.comppassport.ui.forget.LoginPasswordForgetActivity;
import com.quarizo.comppassport.ui.forget.LoginPasswordForgetSmsActivity;
import com.quarizo.comppassport.ui.forget.SetPasswordActivity;
import com.quarizo.comppassport.ui.login.LoginActivity;
import com.quarizo.comppassport.ui.order.OrderActivity;
import com.quarizo.comppassport.ui.order.OrderListActivity;
import com.quarizo.comppassport.ui.password.LoginPasswordActivity;
import com.quarizo.comppassport.ui.quicklogin.QuickLoginActivity;
import com.quarizo.comppassport.ui.quicklogin.QuickSmsActivity;
import com.quarizo.comppassport.ui.sms.LoginSmsActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

public class passportUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // The main login and SMS login sit under passport/v2, while password login and quick login
        // use passport/password and passport/quick.
        this.routeMapper.put("juvenile.dedao.passport/passport/v2/login", LoginActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/order", OrderActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/orderlist", OrderListActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/password/login", LoginPasswordActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/checkout", CombinedCheckOutActivity.class);
        // This pay success screen is a different class from the one under live/paid_success on the
        // live host, so each host keeps its own success route.
        this.routeMapper.put("juvenile.dedao.passport/passport/pay/success", PaySuccessActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/v2/sms", LoginSmsActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/coupon", CouponActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/couponselect", CouponSelectActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/quick/login", QuickLoginActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/quick/sms", QuickSmsActivity.class);
        // This is the only key here whose path starts with go/ instead of passport/. The two bind
        // screens are reached by different path branches.
        this.routeMapper.put("juvenile.dedao.passport/go/authbind", AuthBindActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/authbindphone", QuickBindActivity.class);
        // Password recovery spans three routes: the forget screen, the SMS message step, and
        // setting a new password at passport/set/passport.
        this.routeMapper.put("juvenile.dedao.passport/passport/password/forget", LoginPasswordForgetActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/forget/message", LoginPasswordForgetSmsActivity.class);
        this.routeMapper.put("juvenile.dedao.passport/passport/set/passport", SetPasswordActivity.class);

    }

    /**
     * Returns the prefix shared by every key above. If the host changes, this string and all
     * sixteen keys must change together.
     */
    public String getHost() {
        return "juvenile.dedao.passport";
    }
}
