/*
 * Callbacks the player's share panel invokes, one for each share target, each given the tapped
 * button view.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers;

import android.view.View;

public interface IBJCenterViewShareHandler {
	void onShareWeChat(View v);

	void onShareWeChatPYQ(View v);

	void onShareQQ(View v);

	void onShareQQSpace(View v);


}
