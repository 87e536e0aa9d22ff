package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.obvano.data.database.AppDatabase

/**
 * The steps that bring an older "database" file up to schema version 9.
 *
 * This checkout keeps no history of the earlier schemas, so no step can carry rows over: each one
 * drops every table and creates the current ones empty. That loses nothing that matters, as the
 * tables cache what the server returns (channels, categories, EPG, VODs, recordings, ratings) and
 * are filled again on the next request; only the stored notifications are gone after an upgrade.
 * Later schema changes should get real ALTER/copy steps here.
 */
object Migrations {

    @JvmField
    val MIGRATION_1_2: Migration = RecreateTables(1, 2)

    @JvmField
    val MIGRATION_2_3: Migration = RecreateTables(2, 3)

    @JvmField
    val MIGRATION_3_4: Migration = RecreateTables(3, 4)

    @JvmField
    val MIGRATION_4_5: Migration = RecreateTables(4, 5)

    @JvmField
    val MIGRATION_5_6: Migration = RecreateTables(5, 6)

    @JvmField
    val MIGRATION_6_7: Migration = RecreateTables(6, 7)

    @JvmField
    val MIGRATION_7_8: Migration = RecreateTables(7, 8)

    @JvmField
    val MIGRATION_8_9: Migration = RecreateTables(8, 9)

    private class RecreateTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            for (table in AppDatabase.TABLES) {
                database.execSQL("DROP TABLE IF EXISTS `$table`")
            }
            for (sql in AppDatabase.CREATE_TABLES) {
                database.execSQL(sql)
            }
        }
    }
}
