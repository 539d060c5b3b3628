/*
 * Builds the default Glide request options for image loads: a block-background colour as the
 * fallback image and normal priority.
 */
package com.quarizo.libbase.utils.glide.options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * glide默认配置
 */
public class RequestOptionsFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static RequestOptions defaultOptions() {
        // PatchProxy is consulted first, and when it reports the call as supported its result is
        // returned instead of the options built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11061, new Class[0], RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        }
        return new RequestOptions().fallback(R.color.dd_base_bg_block).priority(Priority.NORMAL);
    }
}
