/*
 * Each test runs against a fresh, randomly named Realm file set as the default configuration, so
 * what one test stores through the managers is not seen by the next; tearDown deletes the file.
 * The tests save through RouterProductEntityManager, LiveVideoRealm and RealmQueries and read back
 * through the same managers. They check updates in place, sorting, deletes, rollback and detached
 * copies. The migration test instead builds its own file at schema version 1 and migrates it to 4
 * with RealmSetup's migration.
 */
package com.quarizo.libbase.utils.realmmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.quarizo.core.models.DDLiveVideoEntity;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.core.models.ExerciseAudioImageBean;
import com.quarizo.core.models.ExerciseDraftRealmBean;
import com.quarizo.core.models.HotActivityDBBean;
import com.quarizo.core.models.RouterProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.Sort;

/**
 * Models stored and read back through the project's realm managers (RealmQueries,
 * RouterProductEntityManager, LiveVideoRealm) and the migration of RealmSetup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmManagersTest {

    private RealmConfiguration configuration;

    @Before
    public void setUp() {
        // Realm.init must come before building a RealmConfiguration.
        Realm.init(RuntimeEnvironment.getApplication());
        configuration = new RealmConfiguration.Builder().name("test-" + UUID.randomUUID() + ".realm").schemaVersion(4).build();
        Realm.setDefaultConfiguration(configuration);
    }

    @After
    public void tearDown() {
        // Realm.deleteRealm needs every instance of this file closed.
        Realm.deleteRealm(configuration);
    }

    @Test
    public void savedProductIsReadBackAndUpdatedInPlace() {
        RouterProductEntityManager manager = RouterProductEntityManager.getInstance();
        manager.saveProduct(product("42", 1));

        assertTrue(manager.hasBought("42"));
        assertFalse(manager.hasBought("43"));

        // Saving the same id again replaces the stored product: one row remains, now marked not
        // bought.
        manager.saveProduct(product("42", 0));

        assertFalse(manager.hasBought("42"));
        List<RouterProductEntity> stored = RealmQueries.Companion.queryList(realm -> realm.where(RouterProductEntity.class).findAll());
        assertEquals(1, stored.size());
    }

    @Test
    public void liveVideoRecordKeepsKnownDurationWhenZeroIsReported() {
        LiveVideoRealm.INSTANCE.updateLiveVideoRecord("course-1", "section-1", 600L);
        // The zero passed here is the reported duration; the record keeps the 600 stored before
        // it, while the position 30 and the listened flag are taken.
        LiveVideoRealm.INSTANCE.updateSectionProgress("section-1", 30, 0, true);

        DDLiveVideoEntity entity = LiveVideoRealm.INSTANCE.findLiveVideo("course-1", "section-1");

        assertNotNull(entity);
        assertEquals(600L, entity.getDuration());
        assertEquals(30, entity.getCurrentPosition());
        assertEquals(1, entity.getIsListened());
        assertEquals(201, entity.getVideoType());
        // The record is found by course and section together: the same section under another
        // course gives null.
        assertNull(LiveVideoRealm.INSTANCE.findLiveVideo("course-2", "section-1"));
    }

    @Test
    public void queryListSortsAndDeleteRemovesOnlyTheMatches() {
        RealmQueries.Companion.executeTransaction(realm -> {
            video(realm, "v1", "u1", 10L);
            video(realm, "v2", "u1", 30L);
            video(realm, "v3", "u2", 20L);
        });

        // Only u1's videos, newest lastAccessTime first: v2 at 30, then v1 at 10; v3 belongs to
        // u2.
        List<DDVideoEntity> newestFirst = RealmQueries.Companion.queryList(realm -> realm.where(DDVideoEntity.class)
                .equalTo("userId", "u1").sort("lastAccessTime", Sort.DESCENDING).findAll());
        assertEquals(2, newestFirst.size());
        assertEquals("v2", newestFirst.get(0).getVideoId());
        assertEquals("v1", newestFirst.get(1).getVideoId());

        // Deletes only u1's rows inside a transaction, leaving v3.
        RealmQueries.Companion.executeTransaction(realm -> realm.where(DDVideoEntity.class).equalTo("userId", "u1").findAll().deleteAllFromRealm());

        List<DDVideoEntity> left = RealmQueries.Companion.queryList(realm -> realm.where(DDVideoEntity.class).findAll());
        assertEquals(1, left.size());
        assertEquals("v3", left.get(0).getVideoId());
    }

    @Test
    public void failedTransactionLeavesTheStoredDataAsItWas() {
        RealmQueries.Companion.executeTransaction(realm -> video(realm, "v1", "u1", 10L));
        try {
            RealmQueries.Companion.executeTransaction(realm -> {
                // The title change, the new v2 and the exception all happen in one transaction, so
                // the throw discards both writes.
                realm.where(DDVideoEntity.class).findFirst().setTitle("changed");
                video(realm, "v2", "u1", 20L);
                throw new IllegalStateException("boom");
            });
            // Reached only if executeTransaction swallowed the exception.
            fail("the transaction's exception is passed on");
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }

        List<DDVideoEntity> stored = RealmQueries.Companion.queryList(realm -> realm.where(DDVideoEntity.class).findAll());
        assertEquals(1, stored.size());
        // The first video keeps the title the helper gave it, and v2 was never added.
        assertEquals("title", stored.get(0).getTitle());
    }

    @Test
    public void draftWithItsImagesIsStoredAndReadBackDetached() {
        // The draft and its image are built as unmanaged objects outside any Realm.
        ExerciseDraftRealmBean draft = new ExerciseDraftRealmBean();
        draft.setUserId("u1");
        draft.setCourseId("c1");
        draft.setExerciseText("my answer");
        ExerciseAudioImageBean image = new ExerciseAudioImageBean();
        image.userId = "u1";
        draft.setAudioImageBeans(new RealmList<>(image));
        RealmQueries.Companion.executeTransaction(realm -> realm.a((RealmModel) draft));

        ExerciseDraftRealmBean read = RealmQueries.Companion.queryObject(realm -> realm.b(ExerciseDraftRealmBean.class)
                .a("userId", "u1").a("courseId", "c1").b());

        assertNotNull(read);
        assertEquals("my answer", read.getExerciseText());
        assertEquals(1, read.getAudioImageBeans().size());
        // The returned copy is detached from Realm, so it can be read after the query's instance
        // is closed.
        assertFalse(read.isManaged());
        // The image in the draft's list was stored as its own row.
        assertEquals(1, RealmQueries.Companion.queryList(realm -> realm.where(ExerciseAudioImageBean.class).findAll()).size());
    }

    @Test
    public void migrationAddsTheHotActivityTableWithItsEndTime() {
        RealmConfiguration version1 = new RealmConfiguration.Builder().name("migrate-" + UUID.randomUUID() + ".realm").schemaVersion(1).build();
        // Opening and closing at schema version 1 leaves a file stamped with that version for the
        // migration.
        Realm.getInstance(version1).close();
        RealmConfiguration version4 = new RealmConfiguration.Builder().name(version1.getRealmFileName()).schemaVersion(4).build();

        // migrateRealm runs JuvenileMigration on the file from version 1 up to version 4 before it
        // is opened again.
        Realm.migrateRealm(version4, new RealmSetup.JuvenileMigration());

        Realm realm = Realm.getInstance(version4);
        try {
            assertEquals(4, realm.getVersion());
            // Tables are looked up by the model class's simple name.
            RealmObjectSchema hotActivity = realm.getSchema().get(HotActivityDBBean.class.getSimpleName());
            assertNotNull(hotActivity);
            assertTrue(hotActivity.hasField("endTime"));
            assertEquals("id", hotActivity.getPrimaryKey());
            assertTrue(realm.getSchema().contains("SearchHistoryEntity"));
        } finally {
            // Closed and deleted in finally so the file is released even when an assertion fails;
            // tearDown only deletes the default configuration's file.
            realm.close();
            Realm.deleteRealm(version4);
        }
    }

    private static RouterProductEntity product(String id, int hasBuy) {
        RouterProductEntity entity = new RouterProductEntity();
        entity.setProductId(id);
        entity.setHasBuy(hasBuy);
        return entity;
    }

    /**
     * createObject needs an open write transaction, so this is only called inside
     * executeTransaction; every video gets the title "title", which the rollback test relies on.
     */
    private static void video(Realm realm, String videoId, String userId, long lastAccessTime) {
        DDVideoEntity entity = realm.createObject(DDVideoEntity.class);
        entity.setVideoId(videoId);
        entity.setUserId(userId);
        entity.setTitle("title");
        entity.setLastAccessTime(lastAccessTime);
    }
}
