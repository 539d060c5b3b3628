package com.quarizo.componentservice.answer;

import android.content.Context;
import android.content.Intent;

import com.quarizo.libbase.baseui.DDCoreActivity;

/**
 * Supplies the answer detail activity and intents for the answer screens.
 */
public interface IAnswerService {
    DDCoreActivity getAnswerDetailActivity();

    /**
     * obtain an intent for the answer detail screen
     *
     * @param context
     */
    Intent intent2AnswerDetail(Context context);

    Intent intent2AudioResult(Context context);
}
