package com.quarizo.comppet.activator;

import android.content.Context;
import android.content.Intent;

import com.quarizo.componentservice.answer.IAnswerService;
import com.quarizo.libbase.baseui.DDCoreActivity;

/**
 * The pet component's answer service: the pet's skills are used in the answer screens, so it
 * opens the answer component's screens (by class name, the components knowing nothing of each
 * other's classes). The answer component, started after the pet, publishes its own service under
 * the same name, which opens the same screens.
 */
public class PetAnswerService implements IAnswerService {

    /**
     * Class names as strings keep the answer component out of this component's compile path. A
     * rename there only fails when the screen is started.
     */
    static final String ANSWER_DETAIL = "com.quarizo.componentanswer.ui.answer.DDAnswerDetailActivity";
    static final String AUDIO_RESULT = "com.quarizo.componentanswer.ui.result.listen.DDAudioResultActivity";

    /** No screen instance is kept. */
    @Override
    public DDCoreActivity getAnswerDetailActivity() {
        // Callers get null, never a screen.
        return null;
    }

    @Override
    public Intent intent2AnswerDetail(Context context) {
        // setClassName with a context targets this app's package. The intent has no extras, so
        // callers add their own.
        return new Intent().setClassName(context, ANSWER_DETAIL);
    }

    @Override
    public Intent intent2AudioResult(Context context) {
        return new Intent().setClassName(context, AUDIO_RESULT);
    }
}
