/*
 * UIRouter.registerUI("juvenile.dedao.answer") resolves to this class,
 * Juvenile.dedao.answerUiRouter. BaseCompRouter fills the map once on first use and matches host
 * plus path exactly.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.componentanswer.ui.answer.DDAnswerBloodActivity;
import com.quarizo.componentanswer.ui.result.listen.DDAudioResultActivity;
import com.quarizo.componentanswer.view.AnswerDetailActivity;
import com.quarizo.componentanswer.view.AnswerResultActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the answer routes under the "juvenile.dedao.answer" host to their screens.
 */
public class answerUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        this.routeMapper.put("juvenile.dedao.answer/answer/audio/result", DDAudioResultActivity.class);
        this.routeMapper.put("juvenile.dedao.answer/answer/blood", DDAnswerBloodActivity.class);
        this.routeMapper.put("juvenile.dedao.answer/answer/host", AnswerDetailActivity.class);
        this.routeMapper.put("juvenile.dedao.answer/answer/result", AnswerResultActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.answer";
    }
}
