package com.quarizo.livepanel.ui.watchlive.activity

import android.view.View

/**
 * 百家云直播页: the BaiJia live room, opened through the route
 * "juvenile.dedao.livepanel/livepanel/livepanel/baijiayun" (livepanelUiRouter). Its panels reach
 * it as the host activity: the share helper shares from it, the room log is posted from it and the
 * PPT panel asks which view fills the room's background.
 */
class LivePanelActivity : LiveRoomBaseActivity() {

    /**
     * The view shown full size behind the room's panels (the PPT's view or the teacher's video,
     * whichever is large); null until the room has put one there.
     */
    var backGroundView: View? = null
}
