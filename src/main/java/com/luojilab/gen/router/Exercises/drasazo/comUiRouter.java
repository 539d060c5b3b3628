/*
 * Serves the "exercises.drasazo.com" host. UIRouter.registerUI derives this package and class name
 * from that host and creates the router by reflection. BaseCompRouter then fills the map below
 * once and opens a screen only when the route's host equals getHost and host plus path equals a
 * key exactly; query values become extras.
 */
package com.luojilab.gen.router.Exercises.drasazo;

import com.quarizo.exercises.subjective.view.ChineseClassHomeworkListActivity;
import com.quarizo.exercises.subjective.view.SubjectiveMainActivity;
import com.quarizo.exercises.subjective.view.submit.AudioRecordActivity;
import com.quarizo.exercises.subjective.view.submit.SubjectiveSubmitActivity;
import com.quarizo.exercises.subjective.view.videoplay.SubjectiveVideoPreActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the homework and exercise routes under the "exercises.drasazo.com" host to their screens.
 */
public class comUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // The capital E in subjectiveEdit is part of the key, and the lookup is exact, so the
        // route must keep that case.
        this.routeMapper.put("exercises.drasazo.com/chineseclass/homework/exhibition", SubjectiveMainActivity.class);
        this.routeMapper.put("exercises.drasazo.com/chineseclass/homework/homeworklist", ChineseClassHomeworkListActivity.class);
        this.routeMapper.put("exercises.drasazo.com/chineseclass/homework/subjectiveEdit", SubjectiveSubmitActivity.class);
        this.routeMapper.put("exercises.drasazo.com/go/audio_record", AudioRecordActivity.class);
        this.routeMapper.put("exercises.drasazo.com/go/subjective/videoplay", SubjectiveVideoPreActivity.class);

    }

    public String getHost() {
        // Must stay equal to the prefix of every key above, or no route matches.
        return "exercises.drasazo.com";
    }
}
