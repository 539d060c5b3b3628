/*
 * Wraps a Message with a given source in a MessageEntity and turns the entity's reply-text
 * resource into text through the Robolectric application. Each known MessageSource constant must
 * read as its own zanim string, while an unknown or null source falls back to zanim_source_other.
 */
package com.youzan.mobile.zanim.frontend.conversation.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.youzan.mobile.zanim.R;
import com.youzan.mobile.zanim.model.Message;
import com.youzan.mobile.zanim.model.MessageSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message's source picks the reply label shown under it; unknown sources read "other". */
@RunWith(RobolectricTestRunner.class)
public class MessageEntityTest {

    private String replyText(String source) {
        Message message = new Message();
        message.setSource(source);
        MessageEntity entity = new MessageEntity(message, 1, 0, new java.util.HashMap<>(),
                new com.google.gson.Gson());
        Context context = RuntimeEnvironment.getApplication();
        // getReplyText gives a string resource id; the tests compare the resolved text, so two
        // sources that share one string would still pass.
        return context.getString(entity.getReplyText());
    }

    @Test
    public void eachKnownSourceHasItsLabel() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.zanim_auto_reply), replyText(MessageSource.AUTO_REPLY));
        assertEquals(context.getString(R.string.zanim_off_work_reply), replyText(MessageSource.OFF_WORK_REPLY));
        assertEquals(context.getString(R.string.zanim_welcome_reply), replyText(MessageSource.WELCOME_REPLY));
        assertEquals(context.getString(R.string.zanim_waiting_reply), replyText(MessageSource.WAITING_REPLY));
        assertEquals(context.getString(R.string.zanim_hosting_reply), replyText(MessageSource.HOSTING));
        assertEquals(context.getString(R.string.zanim_consultation_timeout), replyText(MessageSource.CONSULATION_TIMEOUT));
    }

    @Test
    public void unknownOrMissingSourceReadsOther() {
        Context context = RuntimeEnvironment.getApplication();
        // "robot" is not among the sources checked above, so it shows the fallback; null takes the
        // same path, so a message without a source does not throw here.
        assertEquals(context.getString(R.string.zanim_source_other), replyText("robot"));
        assertEquals(context.getString(R.string.zanim_source_other), replyText(null));
    }
}
