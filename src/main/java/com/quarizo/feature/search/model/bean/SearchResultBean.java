/*
 * Gson model for a search response that holds two paged sections: products under "productInfo" and
 * result sections under "sectionInfo". Each getter unwraps its page into a plain list and returns
 * an empty list when that page was absent from the JSON, so callers need no null check on the page
 * itself.
 */
package com.quarizo.feature.search.model.bean;

import com.quarizo.feature.viewbinder.subject.SubjectBean;
import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.PageInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class SearchResultBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("productInfo")
    public PageInfo<SubjectBean> pageInfo;

    @SerializedName("sectionInfo")
    public PageInfo<SearchResultSectionBean> sectionInfo;

    public List<SubjectBean> getProductList() {
        // A loaded patch can supply this getter's result before the null check runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6179, new Class[0], List.class);
        if (proxy.isSupported) {
            return (java.util.List) proxy.result;
        } else if (pageInfo == null) {
            return Collections.emptyList();
        } else {
            return pageInfo.getList();
        }
    }

    public List<SearchResultSectionBean> getSectionList() {
        // Mirrors getProductList for the section page.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6180, new Class[0], List.class);
        if (proxy.isSupported) {
            return (java.util.List) proxy.result;
        } else if (sectionInfo == null) {
            return Collections.emptyList();
        } else {
            return sectionInfo.getList();
        }
    }
}
