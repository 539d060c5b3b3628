/*
 * An empty activity that gets all of its behavior from SwipeBackActivity.
 */
package com.quarizo.complive.view.unpaid

import com.quarizo.libbase.baseui.SwipeBackActivity

class LiveUnpaidDetailActivity : SwipeBackActivity() {
}
