/*
 * Hands local patch files to the shared PatchManager and checks the install listener's callbacks
 * and the installed file. setUp gives the singleton a listener that records signature failures,
 * missing files and success as strings. A file of plain text is refused with one signature event
 * and leaves no patch.apk under files/ddpatch. A path with no file sends no event at all, not even
 * the missing-file callback.
 */
package com.luojilab.ddfix.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.luojilab.ddfix.patch.listener.DefaultInstallListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // PatchManager is a singleton, so each test's setUp replaces the listener that the test
        // before it set.
        PatchManager.getInstance().setInstallListener(new DefaultInstallListener() {
            @Override
            public void signatureSecurityCheckFail(int result) {
                events.add("signature:" + result);
            }

            @Override
            public void findPatchFileFail(String path) {
                events.add("nofile");
            }

            @Override
            public void patchSuccess() {
                events.add("success");
            }
        });
    }

    @Test
    public void unsignedLocalPatchIsRefusedAndRemoved() throws Exception {
        File input = new File(context.getCacheDir(), "local.apk");
        try (FileOutputStream os = new FileOutputStream(input)) {
            // Bytes that are not a signed APK, so the signature check must refuse them.
            os.write("not an apk".getBytes("UTF-8"));
        }

        PatchManager.getInstance().loadPatchFileFromSdk(context, input.getAbsolutePath(), "p1");

        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("signature:"));
        assertFalse(new File(new File(context.getFilesDir(), "ddpatch"), "patch.apk").exists());
    }

    @Test
    public void missingLocalPatchChangesNothing() {
        PatchManager.getInstance().loadPatchFileFromSdk(context, new File(context.getCacheDir(), "none.apk").getAbsolutePath(), "p1");

        assertTrue(events.isEmpty());
    }
}
