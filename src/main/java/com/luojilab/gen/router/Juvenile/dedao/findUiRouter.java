/*
 * Serves the "juvenile.dedao.find" host for UIRouter, which builds this class name from the host
 * and creates it by reflection. BaseCompRouter fills the map once and then needs host plus path to
 * equal a key exactly, passing query values as extras.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.feature.freezone.FreeZoneActivity;
import com.quarizo.feature.home.view.coursepro.CourseProActivity;
import com.quarizo.feature.home.view.expandread.ExpandReadActivity;
import com.quarizo.feature.home.view.method.CourseMethodActivity;
import com.quarizo.feature.rank.RankActivity;
import com.quarizo.feature.search.SearchActivity;
import com.quarizo.feature.search.SearchSecondaryActivity;
import com.quarizo.feature.secondary.category.view.CategoryActivity;
import com.quarizo.feature.secondary.subject.view.SubjectListActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the discover, search, category, subject, rank and free-zone routes under the "juvenile.dedao.find" host to their screens.
 */
public class findUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // Paths here use two prefixes, /find and /go, and a route must use the one its key has.
        this.routeMapper.put("juvenile.dedao.find/find/coursepro", CourseProActivity.class);
        this.routeMapper.put("juvenile.dedao.find/find/expandread", ExpandReadActivity.class);
        this.routeMapper.put("juvenile.dedao.find/find/learnmethod", CourseMethodActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/search", SearchActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/search_secondary", SearchSecondaryActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/category", CategoryActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/subject", SubjectListActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/ranklist", RankActivity.class);
        this.routeMapper.put("juvenile.dedao.find/go/freezone", FreeZoneActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.find";
    }
}
