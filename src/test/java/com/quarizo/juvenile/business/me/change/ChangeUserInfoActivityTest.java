package com.quarizo.juvenile.business.me.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the nickname: a name of blanks only is not sent (the page says the name did not
 * change), and a name longer than 20 characters is cut to 20.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private ChangeUserInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class);
        return Robolectric.buildActivity(ChangeUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aBlankNameIsNotSent() {
        ChangeUserInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.etChange)).setText("   ");
        activity.onBackPressed();

        assertEquals("姓名未发生更改", ShadowToast.getTextOfLatestToast());
        for (StubBackend.Request request : backend.requests()) {
            assertFalse(request.path, request.path.endsWith("/oath/user/info.json"));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLongNameIsCutToTwentyCharacters() {
        ChangeUserInfoActivity activity = open();
        EditText field = activity.findViewById(R.id.etChange);
        field.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(20, field.getText().length());
    }
}
