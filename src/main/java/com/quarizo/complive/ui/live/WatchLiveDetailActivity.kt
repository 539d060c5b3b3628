/*
 * Declares an activity with no members of its own; all behavior comes from SwipeBackActivity.
 */
package com.quarizo.complive.ui.live

import com.quarizo.libbase.baseui.SwipeBackActivity

class WatchLiveDetailActivity : SwipeBackActivity(){

}
