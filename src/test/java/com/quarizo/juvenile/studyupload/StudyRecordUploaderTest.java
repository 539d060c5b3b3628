package com.quarizo.juvenile.studyupload;

import static com.quarizo.juvenile.business.AccountTestSupport.paths;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.quarizo.libdata.manager.StudyTimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The study record upload: a guest's cached records are dropped without a request; a phone
 * user's records go to the backend and are cleared once it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordUploaderTest {

    private static final String PATH = "/app-api-user-server/oath/user/study/audio/new.json";

    private StubBackend backend;
    private Context context;
    private StudyTimeManager manager;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        context = RuntimeEnvironment.getApplication();
        manager = ManagerRegistry.INSTANCE.getStudyTimeManager(context);
        manager.resetStudyProgress();
    }

    @After
    public void tearDown() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        backend.stop();
    }

    @Test
    public void aGuestsRecordsAreDroppedWithoutARequest() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        manager.addStudyInfo(11L, "a-1", 1, 0.5);
        assertFalse(TextUtils.isEmpty(manager.getStudyInfoJson()));

        new StudyRecordUploader(context).uploadState("onPause", null);

        assertEquals(0, manager.getStageStudyTime());
        assertTrue(TextUtils.isEmpty(manager.getStudyInfoJson()));
        Thread.sleep(200);
        assertFalse(paths(backend).contains(PATH));
    }

    @Test
    public void aPhoneUsersRecordsAreSentAndCleared() throws Exception {
        UserManager.INSTANCE.setLoginType(1);
        manager.addStudyInfo(11L, "a-1", 1, 0.5);
        manager.addStudyInfo(11L, "a-1", 1, 0.75);
        final List<String> done = new ArrayList<>();

        StudyRecordUploader uploader = new StudyRecordUploader(context);
        uploader.uploadState("onPause", done::add);

        waitFor("the upload", () -> !done.isEmpty());
        assertEquals("onPause", done.get(0));
        assertFalse(uploader.getUploading());
        assertEquals(0, manager.getStageStudyTime());
        StubBackend.Request sent = null;
        for (StubBackend.Request request : backend.requests()) {
            if (PATH.equals(request.path)) {
                sent = request;
            }
        }
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("studyDuration=2.0"));
        assertTrue(sent.body, sent.body.contains("a-1"));
    }
}
