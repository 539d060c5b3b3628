/*
 * Opens PhotoPagerActivity through its two companion launchers, start and startFromPpt. Each
 * launch is captured as the intent it sends from a plain host activity, and the viewer is then
 * built from that intent. The tests check the pager's page count and position, the one-based
 * counter, and which buttons each launcher shows. Most images are file URLs used only as distinct
 * entries. One test starts a StubBackend under native graphics so a served slide is really
 * decoded, and the last builds the viewer from a bare intent that carries no images.
 */
package com.quarizo.libbase.bigimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.quarizo.backend.StubBackend;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quarizo.libbase.MainLooperWait;
import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.bigimage.bean.BigImageBean;
import com.quarizo.libbase.bigimage.bean.BigImageItemData;
import com.quarizo.libbase.bigimage.bean.BigImageModel;
import com.quarizo.libwidget.viewpager.IGCViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The big image viewer opens the way its callers open it (PhotoPagerActivity.start/startFromPpt),
 * pages through the images and shows the buttons of its source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class PhotoPagerActivityTest {

    private static List<BigImageItemData> images(int count) {
        // Builds count models with URLs ppt_0 to ppt_(count-1); the URLs only need to be distinct.
        List<BigImageItemData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new BigImageModel("file:///sdcard/ppt_" + i + ".png"));
        }
        return list;
    }

    /**
     * Starts the viewer from a screen through the given launcher and builds the activity from the
     * intent it sent.
     */
    private static PhotoPagerActivity open(BigImageBean bean, boolean ppt) {
        // The host is a plain Activity. Robolectric records the launch instead of running it, and
        // the intent is then taken from the shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        if (ppt) {
            PhotoPagerActivity.Companion.startFromPpt(screen, bean);
        } else {
            PhotoPagerActivity.Companion.start(screen, bean);
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        // The launcher must target PhotoPagerActivity before that intent is used to build it.
        assertEquals(PhotoPagerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PhotoPagerActivity> controller =
                Robolectric.buildActivity(PhotoPagerActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void opensOnTheSelectedImageAndCountsPages() {
        // The selected index 1 out of 3 images should open on the second page.
        BigImageBean bean = new BigImageBean.Builder()
                .selectedIndex(1)
                .data(images(3))
                .id("course-1")
                .audioType("200")
                .isNeedQRCode(false)
                .build();
        PhotoPagerActivity activity = open(bean, false);

        IGCViewPager pager = activity.findViewById(R.id.vpImage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView count = activity.findViewById(R.id.tvCount);
        // The counter is one-based: page index 1 of 3 reads "2/3".
        assertEquals("2/3", count.getText().toString());
        // A normal viewer saves and shares, and has no back button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDownload).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivShare).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.backButton).getVisibility());

        // Moving the pager updates the counter with no looper run in between: index 2 reads "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
    }

    @Test
    public void tapOnAnImageClosesTheNormalViewer() {
        BigImageBean bean = new BigImageBean.Builder().data(images(2)).build();
        PhotoPagerActivity activity = open(bean, false);

        // findViewById returns the first laid-out page's image view.
        View image = activity.findViewById(R.id.largeImageView);
        assertNotNull("the pager shows its first page", image);
        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outOfRangeStartFallsBackToFirstImage() {
        // A selected index of 7 is outside the 3 images, so the pager opens on index 0 and the
        // counter reads "1/3".
        BigImageBean bean = new BigImageBean.Builder().selectedIndex(7).data(images(3)).build();
        PhotoPagerActivity activity = open(bean, false);

        IGCViewPager pager = activity.findViewById(R.id.vpImage);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void hiddenButtonsStayHidden() {
        // setHideDown hides ivDownload and setHideShare hides ivShare, overriding the normal
        // viewer's visible buttons.
        BigImageBean bean = new BigImageBean.Builder()
                .data(images(2)).setHideDown(true).setHideShare(true).build();
        PhotoPagerActivity activity = open(bean, false);

        assertEquals(View.GONE, activity.findViewById(R.id.ivDownload).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivShare).getVisibility());
    }

    @Test
    public void pptViewerShowsCounterAndClosesWithBackButton() {
        // Launched with startFromPpt, the viewer shows the counter and back button and hides
        // saving and sharing.
        BigImageBean bean = new BigImageBean.Builder().selectedIndex(0).data(images(4)).build();
        PhotoPagerActivity activity = open(bean, true);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivDownload).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivShare).getVisibility());
        View back = activity.findViewById(R.id.backButton);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertFalse(activity.isFinishing());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A slide of the player, as the backend serves it, opens fitted to the screen's width and
     * zooms two steps beyond: reading the picture's size reads its file descriptor, as in the
     * app's own start (native graphics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSlideIsFittedToTheScreenWidthAndZooms() throws Exception {
        // The backend is stopped in finally, so a failed wait does not leave it running for later
        // tests.
        StubBackend backend = StubBackend.start();
        try {
            List<BigImageItemData> data = new ArrayList<>();
            data.add(new BigImageModel(backend.baseUrl() + "media/ppt/slide-1.png"));
            PhotoPagerActivity activity = open(new BigImageBean.Builder().data(data).build(), false);

            SubsamplingScaleImageView image = activity.findViewById(R.id.largeImageView);
            // the slide is 64 pixels wide
            float fit = ScreenUtils.getScreenWidth() / 64f;
            // The slide is fetched and decoded asynchronously, so the scale is polled on the main
            // looper rather than read once.
            MainLooperWait.waitFor("the slide's fitted scale", () -> image.getMaxScale() == fit + 2.0f);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theFirstSaveAsksForTheStoragePermission() {
        PhotoPagerActivity activity = open(new BigImageBean.Builder().data(images(1)).build(), false);

        activity.findViewById(R.id.ivDownload).performClick();
        // Robolectric keeps the last permission request, and the first permission in it must be
        // WRITE_EXTERNAL_STORAGE.
        assertNotNull("the system prompt is asked for", shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void emptyViewerOpensWithoutPages() {
        // The intent has no extras, so the viewer starts with no bean at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class);
        PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();

        IGCViewPager pager = activity.findViewById(R.id.vpImage);
        // The adapter has no pages; the click below must not close the activity.
        assertEquals(0, pager.getAdapter().getCount());
        // Taps on the buttons have no image to act on and change nothing.
        activity.findViewById(R.id.ivDownload).performClick();
        assertFalse(activity.isFinishing());
    }
}
