/*
 * Room database at schema version 4 with four entity tables, one DAO accessor and three upgrade
 * steps. Each step creates one table, so a version 1 file reaches version 4 by running the steps
 * 1→2, 2→3 and 3→4 in order. Room checks the migrated schema against the entity definitions, so
 * column names, types, nullability and keys in this SQL must match them. Every statement uses IF
 * NOT EXISTS, so running it again on a database that already has the table changes nothing.
 */
package com.lordedex.api.data.database

import androidx.annotation.VisibleForTesting
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.HotCardFeatureDAO

/**
 * The version must equal the highest migration target (4) for a path from version 1 to exist.
 * exportSchema false means no schema JSON is written at build time.
 */
@Database(
    entities = [HotCardEntity::class, DamagePhotosEntity::class, GeneralCacheEntity::class, VehicleConditionReportingEntity::class,],
    version = 4,
    exportSchema = false,
)
abstract class LordedexDatabase : RoomDatabase() {

    abstract fun getDao(): HotCardFeatureDAO

    companion object {
        /**
         * Volatile, so a database stored here by one thread is seen by reads on other threads. It
         * stays null until something assigns it.
         */
        @Volatile
        var instance: LordedexDatabase? = null

        /**
         * The key is the composite (rental_id, vehicle_id), so each rental/vehicle pair has at
         * most one row. is_synced is INTEGER because SQLite has no boolean column type.
         */
        val MIGRATION_1_2 = object : Migration(1,2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_condition_reporting`(" +
                        "\n                            `rental_id` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, " +
                        "\n                            `condition_reporting_data` TEXT NOT NULL, " +
                        "\n                            `is_synced` INTEGER NOT NULL, PRIMARY KEY(`rental_id`, `vehicle_id`))")
            }
        }

        @VisibleForTesting
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT stops ids from being reused after rows are deleted. The timestamps
                // are stored as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `generalized_cache`(" +
                        "\n                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, " +
                        "\n                        `class_name` TEXT NOT NULL, `data` TEXT NOT NULL, " +
                        "\n                        `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)")
            }
        }

        @VisibleForTesting
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The primary key is the pair (image_type, uuid), so one uuid can hold one row per
                // image type.
                db.execSQL("CREATE TABLE IF NOT EXISTS DamagePhotosEntity(" +
                        "\n                        image_path TEXT NOT NULL, " +
                        "\n                        image_type INTEGER NOT NULL, " +
                        "\n                        uuid TEXT NOT NULL,\n                        PRIMARY KEY (" +
                        "\n                            image_type, " +
                        "\n                            uuid\n                        )\n                    )")
            }
        }
    }
}
