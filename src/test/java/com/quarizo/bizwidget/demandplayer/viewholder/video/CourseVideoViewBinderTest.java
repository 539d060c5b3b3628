/*
 * Binds CourseVideoBean rows, parsed from JSON with Gson, through CourseVideoViewBinder, and reads
 * the resulting row views. The watched share comes from a DDVideoEntity stored in Realm under the
 * same video id. Each test gets its own Realm file, set as the default and deleted afterwards. In
 * both tests the binder's first lambda returns false, and its second treats only the pid "v2" as
 * true, which the free-video test sees as the last-played mark.
 */
package com.quarizo.bizwidget.demandplayer.viewholder.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarizo.bizmodel.bean.course.CourseVideoBean;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbizwidget.R;
import com.drasazo.creator.AppDelegate;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * A video row of a demand course: title, length and study count from the server, the watched share
 * from the stored progress, the lock for a paid video not bought, the free-trial mark, and the
 * "last played" mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseVideoViewBinderTest {

    private RealmConfiguration configuration;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppDelegate.init(app, null);
        Realm.init(app);
        // A random file name per test, so progress stored in one test never shows up in another.
        configuration = new RealmConfiguration.Builder().name("videos-" + UUID.randomUUID() + ".realm").build();
        Realm.setDefaultConfiguration(configuration);
    }

    @After
    public void tearDown() {
        // Realm.deleteRealm fails while an instance is still open, which is why the test closes
        // its own instance after writing.
        Realm.deleteRealm(configuration);
    }

    private View bind(CourseVideoViewBinder binder, CourseVideoBean bean) {
        // The FrameLayout only serves as the parent for inflation; it is never attached to a
        // window.
        CourseVideoViewBinder.ViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(app), new FrameLayout(app));
        binder.onBindViewHolder(holder, bean);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paidVideoNotBoughtShowsLockAndStoredProgress() {
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must happen inside a transaction.
        realm.beginTransaction();
        DDVideoEntity stored = new DDVideoEntity();
        stored.setVideoId("v1");
        // A position of 30 out of a duration of 120 is 30 × 100 / 120 = 25, which the row shows as
        // a 25% watched share.
        stored.setCurrentPosition(30);
        stored.setDuration(120);
        realm.copyToRealm(stored);
        realm.commitTransaction();
        realm.close();

        CourseVideoBean bean = new Gson().fromJson(
                "{\"videoPid\":\"v1\",\"videoTitle\":\"认识拼音\",\"videoTimeLen\":\"02:00\",\"videoStudyCountCopy\":\"3人学过\",\"free\":0}",
                CourseVideoBean.class);
        // The second lambda returns true only for "v2", so this v1 row shows no last-played mark.
        CourseVideoViewBinder binder = new CourseVideoViewBinder(() -> false, pid -> "v2".equals(pid));
        View row = bind(binder, bean);

        assertEquals("认识拼音", text(row, R.id.tvTitle));
        assertEquals("02:00", text(row, R.id.tvVideoTime));
        assertEquals("3人学过", text(row, R.id.tvStudyCount));
        assertEquals("已看25%", text(row, R.id.tvProgress));
        assertEquals(View.VISIBLE, row.findViewById(R.id.icLock).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.itemTrySeeIcon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.isLastLabel).getVisibility());
    }

    @Test
    public void freeVideoShowsTrialMarkAndLastPlayedMark() {
        // free is 1 and the pid is v2, and nothing was stored for v2, so this row shows the trial
        // mark and the last-played mark but no progress.
        CourseVideoBean bean = new Gson().fromJson(
                "{\"videoPid\":\"v2\",\"videoTitle\":\"声母\",\"free\":1}", CourseVideoBean.class);
        CourseVideoViewBinder binder = new CourseVideoViewBinder(() -> false, pid -> "v2".equals(pid));
        View row = bind(binder, bean);

        assertEquals(View.GONE, row.findViewById(R.id.icLock).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemTrySeeIcon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.isLastLabel).getVisibility());
        // With no stored entity for v2, the progress view is GONE instead of showing a share.
        assertEquals(View.GONE, row.findViewById(R.id.tvProgress).getVisibility());
    }
}
