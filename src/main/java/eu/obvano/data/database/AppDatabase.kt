package eu.obvano.data.database

import androidx.room.RoomDatabase
import dao.ChannelCategoryDao
import dao.ChannelDao
import dao.EpgUpdateDao
import dao.EventDao
import dao.NotificationDao
import dao.RatingDao
import dao.RecordingDao
import dao.VodDao

/**
 * The app's Room database (file "database", schema version [VERSION]); one table per entity in
 * app.model2. Its implementation is AppDatabase_Impl, which Room.databaseBuilder finds by name.
 * Everything in it but the notifications is a cache of what the server returns.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun primaryDao(): ChannelCategoryDao

    abstract fun secondaryDao(): ChannelDao

    abstract fun tertiaryDao(): EpgUpdateDao

    abstract fun getDao(): EventDao

    abstract fun getSessionDao(): NotificationDao

    abstract fun ratingDao(): RatingDao

    abstract fun recordingDao(): RecordingDao

    abstract fun vodDao(): VodDao

    companion object {
        const val VERSION = 9

        /** Every table of the schema. */
        @JvmField
        val TABLES = arrayOf("Channel", "ChannelCategory", "EpgUpdate", "Event", "Notification", "Rating", "Recording", "Vod")

        /**
         * The CREATE statements of schema version [VERSION], one per table of [TABLES], with the
         * columns the DAO implementations read and write. Dates are INTEGER epoch milliseconds,
         * booleans INTEGER 0/1. A change here needs a new [VERSION], a migration, and the matching
         * change in AppDatabase_Impl's schema check and identity hash.
         */
        @JvmField
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `Channel` (`categoryIds` TEXT NOT NULL, `customerRecordingLength` INTEGER NOT NULL, `hasBroadcast` INTEGER NOT NULL, `hasMulticast` INTEGER NOT NULL, `hasUnicast` INTEGER NOT NULL, `id` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isPinProtected` INTEGER NOT NULL, `isRecordingAllowed` INTEGER NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `order` INTEGER NOT NULL, `rating` INTEGER, `recordingLength` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ChannelCategory` (`description` TEXT, `id` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `EpgUpdate` (`channelId` INTEGER NOT NULL, `from` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `to` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `Event` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `channelId` INTEGER NOT NULL, `description` TEXT, `directors` TEXT, `end` INTEGER NOT NULL, `episode` TEXT, `follow` INTEGER, `genres` TEXT, `image` TEXT, `imageHeight` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `id` INTEGER NOT NULL, `origin` TEXT, `rating` INTEGER, `released` TEXT, `start` INTEGER NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` INTEGER, `date` INTEGER, `duration` INTEGER, `key` TEXT, `image` TEXT, `imageIcon` BLOB, `isDismissable` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `link` TEXT, `message` TEXT, `subtitle` TEXT, `title` TEXT, `type` TEXT)",
            "CREATE TABLE IF NOT EXISTS `Rating` (`age` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`age`))",
            "CREATE TABLE IF NOT EXISTS `Recording` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `channelId` INTEGER NOT NULL, `description` TEXT, `directors` TEXT, `end` INTEGER, `episode` TEXT, `eventId` INTEGER NOT NULL, `follow` INTEGER, `genres` TEXT, `id` INTEGER NOT NULL, `image` TEXT, `imageHeight` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `isDeviceTypeAllowed` INTEGER NOT NULL, `isPlayable` INTEGER NOT NULL, `origin` TEXT, `rating` INTEGER, `released` TEXT, `start` INTEGER, `subtitle` TEXT, `timestamp` INTEGER, `title` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Vod` (`actors` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `description` TEXT, `directors` TEXT, `duration` INTEGER NOT NULL, `episode` INTEGER, `follow` INTEGER, `genres` TEXT, `id` INTEGER NOT NULL, `image` TEXT, `imageHeight` INTEGER, `imageWidth` INTEGER, `imdbId` TEXT, `imdbRating` REAL, `isLocked` INTEGER NOT NULL, `name` TEXT, `rating` INTEGER, `released` INTEGER, `season` INTEGER, `timestamp` INTEGER, PRIMARY KEY(`id`))"
        )
    }
}
