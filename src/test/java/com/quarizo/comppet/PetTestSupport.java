package com.quarizo.comppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.example.ddbase.config.PetConfig;
import com.quarizo.backend.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Route opening, layout and lookups for the pet tests. */
public final class PetTestSupport {

    private PetTestSupport() {
    }

    /** A plain screen to open routes from, as a screen of the program does. */
    public static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that from started, built from the intent the router gave, checked to be screen. */
    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        return startedController(from, screen).get();
    }

    /** As started, with the screen's controller (to take it through its life). */
    public static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Measures and lays out the activity's window, as a device frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under root that shows exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The requests the backend saw for path (method and query kept). */
    public static List<StubBackend.Request> requests(StubBackend backend, String path) {
        List<StubBackend.Request> found = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            if (path.equals(request.path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Puts count small frames where the pet's animation group/name is looked for. */
    public static void writeFrames(String group, String name, int count) throws IOException {
        File dir = new File(PetConfig.getPath(group, name));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        for (int i = 0; i < count; i++) {
            Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF000000 | (i * 40));
            try (OutputStream out = new FileOutputStream(new File(dir, String.format("frame_%03d.png", i)))) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Removes every frame the tests put down. */
    public static void deleteFrames() {
        FileUtils.delete(new File(PetConfig.getPath("x", "x")).getParentFile().getParentFile());
    }
}
