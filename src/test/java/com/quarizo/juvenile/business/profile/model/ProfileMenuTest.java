package com.quarizo.juvenile.business.profile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quarizo.juvenile.business.profile.CustomerServiceObserver;
import com.quarizo.juvenile.business.profile.InviteFriendObserver;
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean;
import com.quarizo.juvenile.business.profile.model.bean.ProfileItem;
import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean;
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean;
import com.quarizo.libbase.mvvmlivedata.ErrorModel;
import com.quarizo.libbase.mvvmlivedata.SuccessModel;

import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab's menu (ProfileFragment's list): the rows a user sees, and the server switches
 * that show or hide the invite-friend and customer-service rows.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class ProfileMenuTest {

    @Before
    public void setUp() {
        ProfileMenu.INSTANCE.reload();
    }

    private static List<String> visibleKeys() {
        List<String> keys = new ArrayList<>();
        for (ProfileItem item : ProfileMenu.INSTANCE.getVisibleItems()) {
            keys.add(item.getKey());
        }
        return keys;
    }

    private static ItemNormalBean row(String key) {
        ItemNormalBean[] found = new ItemNormalBean[1];
        ProfileMenu.INSTANCE.updateNormalItem(key, item -> {
            found[0] = item;
            return kotlin.Unit.INSTANCE;
        });
        return found[0];
    }

    @Test
    public void theMenuStartsWithTheHeaderAndHidesTheServerRows() {
        List<String> keys = visibleKeys();
        assertEquals("key_item_header", keys.get(0));
        assertTrue(keys.contains("key_item_wallet"));
        assertTrue(keys.contains("key_item_favorites"));
        // shown only once the server switches them on
        assertFalse(keys.contains("key_item_invite_friend"));
        assertFalse(keys.contains("key_item_customer_service"));
        assertFalse(keys.contains("key_item_recommend_friend"));
    }

    @Test
    public void theInviteRowTakesTheServerTextsAndAnErrorHidesItAgain() {
        RecommendActBean act = new RecommendActBean("https://example.com/invite",
                new RecommendActBean.ShowText("邀请好友得好礼", "送你一张优惠券"));
        InviteFriendObserver.INSTANCE.invoke(new SuccessModel<>(act));
        assertTrue(visibleKeys().contains("key_item_invite_friend"));
        assertEquals("邀请好友得好礼", row("key_item_invite_friend").getTitleText());
        assertEquals("送你一张优惠券", row("key_item_invite_friend").getRightText());

        InviteFriendObserver.INSTANCE.invoke(new ErrorModel<>(new Throwable("down")));
        assertFalse(visibleKeys().contains("key_item_invite_friend"));
    }

    @Test
    public void customerServiceShowsOnlyWithSwitchOne() {
        CustomerServiceObserver.INSTANCE.invoke(new SuccessModel<>(new SwitchBean("", "https://chat.example", 0)));
        assertEquals(View.GONE, row("key_item_customer_service").getVisibility());

        CustomerServiceObserver.INSTANCE.invoke(new SuccessModel<>(new SwitchBean("", "https://chat.example", 1)));
        assertEquals(View.VISIBLE, row("key_item_customer_service").getVisibility());
        // the chat page travels as extra data of the row
        assertEquals("https://chat.example", row("key_item_customer_service").getExtraData());
    }
}
