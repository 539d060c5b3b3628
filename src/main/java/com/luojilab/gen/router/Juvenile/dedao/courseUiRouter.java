package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.course.view.CourseDetailActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the course routes under the "juvenile.dedao.course" host to their screens.
 */
public class courseUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // The host's only route; any other path under "juvenile.dedao.course" opens nothing.
        this.routeMapper.put("juvenile.dedao.course/course/detail", CourseDetailActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.course";
    }
}
