// Stand-in for the Youzan shop SDK's X5 browser (com.youzan.androidsdkx5.YouzanBrowser, not
// served): a web view for the shop pages that hands the pages' events (login, file choice, share)
// to the subscribed listeners.
package com.youzan.androidsdkx5;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Registers a listener for the page events of its type. */
    public void subscribe(Event event) {
        if (event != null) {
            events.add(event);
        }
    }

    /** Gives this browser's pages the login. */
    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
    }

    /** Asks the listeners to log in (a page that needs the user). */
    public void needLogin() {
        for (Event event : events) {
            if (event instanceof AbsAuthEvent) {
                ((AbsAuthEvent) event).call(getContext(), true);
            }
        }
    }

    /** Shares the page shown: its title and link. */
    public void sharePage() {
        GoodsShareModel model = new GoodsShareModel(getTitle(), "", "", getUrl());
        for (Event event : events) {
            if (event instanceof AbsShareEvent) {
                ((AbsShareEvent) event).call(getContext(), model);
            }
        }
    }

    /** Asks the listeners to start a file choice for the page. */
    public void chooseFile(android.content.Intent intent, int requestCode) {
        for (Event event : events) {
            if (event instanceof AbsChooserEvent) {
                ((AbsChooserEvent) event).call(getContext(), intent, requestCode);
            }
        }
    }

    /**
     * Goes back in the page history; with no history left the hosting screen is closed.
     *
     * @return true when the browser went back
     */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        return false;
    }
}
