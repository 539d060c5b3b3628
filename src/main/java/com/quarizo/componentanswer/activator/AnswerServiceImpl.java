/*
 * Builds explicit intents that open the audio result screen and the answer detail screen, and
 * returns no activity instance from getAnswerDetailActivity.
 */
package com.quarizo.componentanswer.activator;

import android.content.Context;
import android.content.Intent;

import com.quarizo.componentanswer.ui.answer.DDAnswerDetailActivity;
import com.quarizo.componentanswer.ui.result.listen.DDAudioResultActivity;
import com.quarizo.componentservice.answer.IAnswerService;
import com.quarizo.libbase.baseui.DDCoreActivity;

public class AnswerServiceImpl implements IAnswerService {

    @Override
    public Intent intent2AudioResult(Context context) {
        return new Intent(context, DDAudioResultActivity.class);
    }

    @Override
    public Intent intent2AnswerDetail(Context context) {
        return new Intent(context, DDAnswerDetailActivity.class);
    }

    @Override
    public DDCoreActivity getAnswerDetailActivity() {
        return null;
    }
}
