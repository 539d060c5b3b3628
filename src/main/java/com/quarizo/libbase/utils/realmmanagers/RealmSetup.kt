/*
 * Sets up the app's Realm at startup and upgrades older database files. initRealm initialises
 * Realm with the application context. When the current default configuration does not match, it
 * builds a configuration, runs JuvenileMigration on the existing file through Realm.migrateRealm,
 * and then passes a second configuration to Realm.c. JuvenileMigration applies schema steps in
 * order according to the stored version: it creates the search history and hot activity tables and
 * adds an endTime column.
 */
package com.quarizo.libbase.utils.realmmanagers

import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.core.models.SearchHistoryEntity
import com.drasazo.creator.AppDelegate
import com.orhanobut.logger.Logger
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.RealmSchema

class RealmSetup{

    class JuvenileMigration : RealmMigration {
        /**
         * @param realm         数据库对象
         * @param oldVersion    老版本号
         * @param newVersion    新版本号
         */
        override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
            // DynamicRealm exposes an editable schema
            val schema = realm.schema

            // 迁移到 版本 2
            if (oldVersion < 2) {
                // The checks are cumulative rather than else-if: a file at version 1 runs all
                // three steps, while one at version 3 runs only the endTime step.
                createSearchHistoryTable(schema)
            }

            // Migrate to version 3: 新增 热点banner表
            if (oldVersion < 3) {
                createHotActivityTable(schema)
            }

            // Migrate to version 4: 在热点banner表里新增活动结束时间的字段
            if (oldVersion < 4) {
                addEndTimeField(schema)
            }

        }

        private fun addEndTimeField(schema: RealmSchema) {
            // Tables are looked up by the model's simple class name, the same key that
            // createHotActivityTable creates them under.
            val objectSchema = schema.get(HotActivityDBBean::class.java.simpleName)
            if (objectSchema != null) {
                // Together these checks make the step do nothing when the table is missing or the
                // column already exists.
                if (!objectSchema.hasField("endTime")) {
                    objectSchema.addField("endTime", String::class.java)
                }
            }
        }

        private fun createHotActivityTable(schema: RealmSchema) {
            // This is skipped when the table already exists, so running it again does not attempt
            // a duplicate create.
            if (schema.get(HotActivityDBBean::class.java.simpleName) == null) {
                schema.create(HotActivityDBBean::class.java.simpleName)
                        .addField(HotActivityDBBean::id.name, String::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField(HotActivityDBBean::imageUrl.name, String::class.java)
                        .addField(HotActivityDBBean::title.name, String::class.java)
                        .addField(HotActivityDBBean::content.name, String::class.java)
                        .addField(HotActivityDBBean::jumpUrl.name, String::class.java)
                        .addField(HotActivityDBBean::createTime.name, String::class.java)
                        .addField(HotActivityDBBean::buttonContent.name, String::class.java)
                        .addField(HotActivityDBBean::time.name, Long::class.javaObjectType)
            }
        }

        /**
         * Long::class.javaObjectType maps to the boxed java.lang.Long, which Realm stores as a
         * nullable field.
         */
        private fun createSearchHistoryTable(schema: RealmSchema) {
            schema.create(SearchHistoryEntity::class.java.simpleName)
                    .addField("historyId", Long::class.javaObjectType, FieldAttribute.PRIMARY_KEY)
                    .addField("timeStamp", Long::class.javaObjectType)
                    .addField("history", String::class.java)
        }

    }


    companion object {
        fun initRealm(){
            Realm.init(AppDelegate.getContext())
            var currentConfig = Realm.getDefaultConfiguration()
            // If currentConfig.b() already equals the string used below, nothing else happens;
            // otherwise the migration runs before the second builder call.
            if (currentConfig != null && "igc.juvenile.realm" == currentConfig.b()){

            }else {
                // The 4 here matches the last step in JuvenileMigration, which covers every
                // oldVersion below 4.
                var config = RealmConfiguration.Builder().a("igc.juvenile.realm").a(4).b()
                try {
                    Realm.migrateRealm(config, JuvenileMigration())
                }catch (e: Exception){
                    // A failed migration is only logged, and startup goes on to the next call
                    // either way.
                    Logger.e(e, "migrateRealm FAILED")
                }
                // This builder chain adds a no-argument a() call that config lacks, so it builds a
                // configuration object separate from the one migrated above.
                Realm.c(RealmConfiguration.Builder().a("igc.juvenile.realm").a(4).a().b())
            }
        }
    }
}
