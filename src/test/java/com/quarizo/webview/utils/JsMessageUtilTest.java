package com.quarizo.webview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarizo.juvenile.business.h5.model.bean.SetPageTitleBean;
import com.quarizo.webview.bean.WebBean;

import org.junit.Test;

/**
 * The JS bridge's messages: a page call is read into its name, params and callback; anything that
 * is not such a call is dropped; the events for the page are escaped for a JavaScript string.
 */
public class JsMessageUtilTest {

    @Test
    public void readsACallOfThePage() {
        // params stays raw here. It is read into a bean type only by parseParams.
        WebBean bean = JsMessageUtil.INSTANCE.parse("{\"name\":\"setPageTitle\",\"params\":{\"title\":\"活动页\"},\"callName\":\"cb1\"}");
        assertEquals("setPageTitle", bean.getName());
        assertEquals("cb1", bean.getCallName());
        SetPageTitleBean params = JsMessageUtil.INSTANCE.parseParams(bean.getParams(), SetPageTitleBean.class);
        assertEquals("活动页", params.getTitle());
    }

    @Test
    public void dropsWhatIsNotACall() {
        assertNull(JsMessageUtil.INSTANCE.parse("not json"));
        // Valid JSON without a name is still not a call.
        assertNull(JsMessageUtil.INSTANCE.parse("{\"params\":{}}"));
        // A null message gives null instead of throwing.
        assertNull(JsMessageUtil.INSTANCE.parse(null));
    }

    @Test
    public void buildsAnEventForThePage() {
        // Only the quote inside the data is escaped. The name and the data are wrapped into one
        // object.
        String event = JsMessageUtil.INSTANCE.build("onPageResume", "{\"a\":\"it's\"}", "");
        // the quote is escaped for the single-quoted string IGC_Native2Js('...') is called with
        assertEquals("{\"name\":\"onPageResume\",\"data\":{\"a\":\"it\\'s\"}}", event);
    }
}
