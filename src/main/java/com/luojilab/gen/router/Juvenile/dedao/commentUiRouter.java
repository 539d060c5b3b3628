/*
 * Serves the "juvenile.dedao.comment" host, which registerUI resolves to this class; a lookup
 * matches host plus path exactly.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.compcomment.view.commentlist.CommentListActivity;
import com.quarizo.compcomment.view.postcomment.PostCommentActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the comment routes under the "juvenile.dedao.comment" host to their screens.
 */
public class commentUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // This is a different class from the app host's CommentListActivity.
        this.routeMapper.put("juvenile.dedao.comment/comment/commentlist", CommentListActivity.class);
        this.routeMapper.put("juvenile.dedao.comment/comment/postcomment", PostCommentActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.comment";
    }
}
