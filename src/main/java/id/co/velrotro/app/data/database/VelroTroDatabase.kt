/*
 * Defines the app's encrypted Room database: its DAO accessors, a factory that opens the file with
 * a SQLCipher passphrase obtained through Koin, and the schema migrations Room may apply when the
 * file is opened. DatabaseFactory.build reads the passphrase, installs SQLCipher's SupportFactory
 * as the open helper, registers the migration objects held in the companion, and builds the
 * database. Room then compares the version stored in the file with the current schema version. It
 * runs the registered migrations whose start and end versions chain between the two. Each
 * migration only issues SQL against the SupportSQLiteDatabase it is handed, so the order they run
 * in comes from their version numbers, not from their position in the addMigrations list.
 */
package id.co.velrotro.app.data.database


import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AnnounceStore
import app.data.dao.AddressDao
import app.data.dao.AnnounceDao
import app.data.dao.AnnounceRemote
import app.data.dao.BlockedUserDao
import app.data.dao.ChannelDao
import app.data.dao.ContactDao
import app.data.dao.ContactRequestDao
import app.data.dao.ContactSyncDao
import app.data.dao.GroupDao
import app.data.dao.InvoiceDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.data.dao.ReadRecordDao
import app.data.sharedmedia.SharedMediaRemoteSource
import app.data.dao.TimestampDao
import app.data.dao.UnreadDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.chat2.FileSecurityRepositories

/**
 * Room database stored encrypted in "velrotroEncrypt.db". Get instances through
 * DatabaseFactory.build rather than constructing one directly.
 */
abstract class VelroTroDatabase : RoomDatabase() {
    /**
     * Room generates the body of each abstract accessor. The declared return type, not the method
     * name, decides which DAO a caller receives, and several of these names do not match the DAO
     * type they return.
     */
    abstract fun getContactDao(): ContactDao
    abstract fun getChannelDao(): ChannelDao
    abstract fun getMessageDao(): MessageDao
    abstract fun getReadRecordDao(): BlockedUserDao
    abstract fun getReadRecordDaoV1(): ReadRecordDao
    abstract fun getInvoiceDao(): UnreadDao
    abstract fun getNotificationDao(): InvoiceDao
    abstract fun getMemberDao(): MemberDao
    abstract fun getDraftDao(): AnnounceStore
    abstract fun getStickerDao(): AnnounceDao
    abstract fun getAddressDao(): GroupDao
    abstract fun getSysMessageDao(): AddressDao
    abstract fun getTimestampDao(): TimestampDao
    abstract fun getReadRecordV2Dao(): SharedMediaRemoteSource
    abstract fun getSharedMediaDao(): AnnounceRemote
    abstract fun getContactRequestDao(): ContactRequestDao
    abstract fun getContactSyncDao(): ContactSyncDao

    class EmptyHolderOne
    class EmptyHolderTwo
    class EmptyHolderThree
    class EmptyHolderFour
    class EmptyHolderFive

    companion object {
        @Volatile
        var INSTANCE: VelroTroDatabase? = null

        /**
         * A single factory, created when the companion object is first initialized and shared by
         * every caller.
         */
        val FACTORY = DatabaseFactory()

        /**
         * Implementing KoinComponent is what lets build call get() to resolve
         * FileSecurityRepositories. Koin must already be started when build runs, or that lookup
         * fails.
         */
        class DatabaseFactory : KoinComponent {
            // Each call creates a new builder and returns a new database object. Callers that want
            // one shared instance have to keep the result themselves.
            fun build(context: Context): VelroTroDatabase {
                val builder = run {
                    // The application context is used so the database does not hold on to whatever
                    // Activity or Service context was passed in.
                    val db = context.applicationContext
                    val db2 = Room.databaseBuilder(db, VelroTroDatabase::class.java, "velrotroEncrypt.db")
                    // The database file is encrypted with SQLCipher using the stored passphrase.
                    val securityRepository = get<FileSecurityRepositories>().securityRepository
                    // The same passphrase must come back on every launch. An existing encrypted
                    // file cannot be read with a different one.
                    val password = securityRepository.getDatabasePassphrase().toCharArray()
                    // Turns the passphrase characters into the byte array that SupportFactory
                    // takes as its key.
                    val passphrase = SQLiteDatabase.getBytes(password)
                    val supportFactory = SupportFactory(passphrase)
                    // openHelperFactory changes db2 in place, so returning db2 from run keeps the
                    // SQLCipher setting on the builder that is used below.
                    db2.openHelperFactory(supportFactory)
                    db2
                }
                // Room links migrations by their start and end versions, so an installed version
                // needs an unbroken chain up to the current version. When going up from version 1,
                // Room prefers the step that reaches furthest, so MIGRATION_1_3 runs instead of
                // MIGRATION_1_2 followed by MIGRATION_2_3.
                builder.addMigrations(
                    MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                    MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                    MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                    MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                    MIGRATION_32_33
                )
                // Room opens the file lazily. A wrong passphrase or a missing migration path shows
                // up on the first database access, not on this call.
                return builder.build()
            }
        }

        /**
         * Each migration is created once, together with the companion, and reused by every build
         * call.
         */
        val MIGRATION_1_2 = Migration1To2()
        val MIGRATION_1_3 = Migration1To3()
        val MIGRATION_2_3 = Migration2To3()
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 = Migration4To5()
        val MIGRATION_5_6 = Migration5To6()
        val MIGRATION_6_7 = Migration6To7()
        val MIGRATION_7_8 = Migration7To8()
        val MIGRATION_8_9 = Migration8To9()
        val MIGRATION_9_10 = Migration9To10()
        val MIGRATION_10_11 = Migration10To11()
        val MIGRATION_11_12 = Migration11To12()
        val MIGRATION_12_13 = Migration12To13()
        val MIGRATION_13_14 = Migration13To14()
        val MIGRATION_14_15 = Migration14To15()
        val MIGRATION_15_16 = Migration15To16()
        val MIGRATION_16_17 = Migration16To17()
        val MIGRATION_17_18 = Migration17To18()
        val MIGRATION_18_19 = Migration18To19()
        val MIGRATION_19_20 = Migration19To20()
        val MIGRATION_20_21 = Migration20To21()
        val MIGRATION_21_22 = Migration21To22()
        val MIGRATION_22_23 = Migration22To23()
        val MIGRATION_23_24 = Migration23To24()
        val MIGRATION_24_25 = Migration24To25()
        val MIGRATION_32_33 = Migration32To33()

        class Migration1To2 : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE cannot change an existing column's definition, so Contacts
                // is rebuilt instead. The new table is created, the rows are copied, the old table
                // is dropped, and the new one is renamed. A duplicate user_id in the old table
                // breaks the primary key and makes the INSERT fail.
                database.execSQL("CREATE TABLE Contacts_new (user_id INTEGER PRIMARY KEY NOT NULL, is_approve INTEGER NOT NULL, is_block INTEGER NOT NULL, is_import INTEGER NOT NULL, block_at INTEGER NOT NULL, approve_at INTEGER NOT NULL, created_at INTEGER NOT NULL, phone TEXT NOT NULL, nickname TEXT NOT NULL, avatar_url TEXT NOT NULL, channel_id INTEGER)")
                database.execSQL("INSERT INTO Contacts_new (user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url, channel_id) SELECT user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url, channel_id FROM Contacts")
                // The drop must come after the copy or the rows are lost. The rename must come
                // after the drop because until then the name Contacts is still taken.
                database.execSQL("DROP TABLE Contacts")
                database.execSQL("ALTER TABLE Contacts_new RENAME TO Contacts")
            }
        }

        /**
         * Produces the same schema as running 1→2 and then 2→3, in a single step.
         */
        class Migration1To3 : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new Contacts leaves out channel_id. Copying only the listed columns is how
                // that column gets removed.
                database.execSQL("CREATE TABLE Contacts_new (user_id INTEGER PRIMARY KEY NOT NULL, is_approve INTEGER NOT NULL, is_block INTEGER NOT NULL, is_import INTEGER NOT NULL, block_at INTEGER NOT NULL, approve_at INTEGER NOT NULL, created_at INTEGER NOT NULL, phone TEXT NOT NULL, nickname TEXT NOT NULL, avatar_url TEXT NOT NULL)")
                database.execSQL("INSERT INTO Contacts_new (user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url) SELECT user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url FROM Contacts")
                database.execSQL("DROP TABLE Contacts")
                database.execSQL("ALTER TABLE Contacts_new RENAME TO Contacts")
                // The added column is nullable, so every existing channel row gets NULL.
                database.execSQL("ALTER TABLE Channels ADD COLUMN distinct_user_id INTEGER")
            }
        }

        class Migration2To3 : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes the channel_id column that 1→2 carried over, by rebuilding Contacts with
                // only the columns listed here.
                database.execSQL("CREATE TABLE Contacts_new (user_id INTEGER PRIMARY KEY NOT NULL, is_approve INTEGER NOT NULL, is_block INTEGER NOT NULL, is_import INTEGER NOT NULL, block_at INTEGER NOT NULL, approve_at INTEGER NOT NULL, created_at INTEGER NOT NULL, phone TEXT NOT NULL, nickname TEXT NOT NULL, avatar_url TEXT NOT NULL)")
                database.execSQL("INSERT INTO Contacts_new (user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url) SELECT user_id, is_approve, is_block, is_import, block_at, approve_at, created_at, phone, nickname, avatar_url FROM Contacts")
                database.execSQL("DROP TABLE Contacts")
                database.execSQL("ALTER TABLE Contacts_new RENAME TO Contacts")
                database.execSQL("ALTER TABLE Channels ADD COLUMN distinct_user_id INTEGER")
            }
        }

        class Migration3To4 : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts an added NOT NULL column when it has a non-null default.
                // Every existing message gets 0 here.
                database.execSQL("ALTER TABLE Messages ADD COLUMN sending_state INTEGER DEFAULT 0 NOT NULL")
            }
        }

        class Migration4To5 : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // reply_message_id is nullable, so old messages get NULL. is_deleted needs its
                // default of 0 to satisfy NOT NULL.
                database.execSQL("ALTER TABLE Messages ADD COLUMN reply_message_id INTEGER")
                database.execSQL("ALTER TABLE Messages ADD COLUMN is_deleted INTEGER DEFAULT 0 NOT NULL")
            }
        }

        class Migration5To6 : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds Messages so that the pair (channel_id, client_message_id) becomes the
                // primary key and id becomes a plain nullable column. Two old rows sharing a
                // channel and client message id make the copy fail. The foreign key removes a
                // channel's messages when that channel row is deleted, whenever SQLite is
                // enforcing foreign keys.
                database.execSQL("CREATE TABLE Messages_new (id INTEGER, channel_id INTEGER NOT NULL, sender_id INTEGER NOT NULL, client_message_id TEXT NOT NULL, message_type TEXT NOT NULL, message TEXT NOT NULL, metadata TEXT NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, is_read INTEGER NOT NULL, sending_state INTEGER NOT NULL, reply_message_id INTEGER, is_deleted INTEGER NOT NULL, PRIMARY KEY (channel_id, client_message_id), FOREIGN KEY (channel_id) REFERENCES Channels (channel_id) ON DELETE CASCADE)")
                database.execSQL("INSERT INTO Messages_new (id, channel_id, sender_id, client_message_id, message_type, message, metadata, created_at, updated_at, is_read, sending_state, reply_message_id, is_deleted) SELECT id, channel_id, sender_id, client_message_id, message_type, message, metadata, created_at, updated_at, is_read, sending_state, reply_message_id, is_deleted FROM Messages")
                database.execSQL("DROP TABLE Messages")
                // This runs after the old Messages table is dropped, which also drops any index of
                // that name on it, so the name is free. SQLite moves the index along with the
                // table when it is renamed.
                database.execSQL("CREATE INDEX index_Messages_channel_id ON Messages_new (channel_id)")
                database.execSQL("ALTER TABLE Messages_new RENAME TO Messages")
            }
        }

        class Migration6To7 : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes these CREATE statements do nothing when the table or index
                // is already there, instead of failing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sticker_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `tab_icon_url` TEXT NOT NULL, `sticker_count` INTEGER NOT NULL, `size` TEXT NOT NULL, `creator_name` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `downloaded_at` INTEGER, download_state INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Deleting a sticker_info row also deletes its stickers through pack_id. The index
                // on pack_id, created next, lets that delete find the child rows without scanning
                // the whole sticker table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `pack_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`pack_id`) REFERENCES `sticker_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_pack_id` ON `sticker` (`pack_id`)")
                // sticker_id is nullable, so existing messages reference no sticker.
                database.execSQL("ALTER TABLE Messages ADD COLUMN sticker_id INTEGER DEFAULT NULL")
            }
        }

        class Migration7To8 : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds one standalone table keyed by id, with no links to other tables.
                database.execSQL("CREATE TABLE IF NOT EXISTS `health_card` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `diagnosis` TEXT NOT NULL, `hospital_name` TEXT NOT NULL, `test_date` INTEGER NOT NULL, `image_sid9` BLOB NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        class Migration8To9 : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing messages get downloading_state -1, not 0, because the default is
                // written into the column definition.
                database.execSQL("ALTER TABLE Messages ADD COLUMN downloading_state INTEGER DEFAULT -1 NOT NULL")
            }
        }

        class Migration9To10 : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each invoice table uses the text invoice_no as its primary key, so an invoice
                // appears at most once per table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `history_invoices` (`transaction_date` INTEGER NOT NULL,`total` TEXT NOT NULL,`prize_id` INTEGER NOT NULL,`monthly_status` INTEGER NOT NULL, `invoice_no` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, PRIMARY KEY(`invoice_no`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `pending_invoices` (`created_at` INTEGER NOT NULL, `invoice_no` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, PRIMARY KEY(`invoice_no`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `invoice_details` (`file_url` TEXT NOT NULL, `invoice_no` TEXT NOT NULL, `lucky_draw_number` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, `monthly_prize_id` INTEGER NOT NULL, `monthly_status` INTEGER NOT NULL, `total` TEXT NOT NULL, `transaction_date` INTEGER NOT NULL, `yearly_prize_id` INTEGER NOT NULL, `yearly_status` INTEGER NOT NULL, PRIMARY KEY(`invoice_no`))")
            }
        }

        class Migration10To11 : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing contacts get is_delete 0.
                database.execSQL("ALTER TABLE Contacts ADD COLUMN is_delete INTEGER DEFAULT 0 NOT NULL")
            }
        }

        class Migration11To12 : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing channels get is_muted 0.
                database.execSQL("ALTER TABLE Channels ADD COLUMN is_muted INTEGER DEFAULT 0 NOT NULL")
            }
        }

        class Migration12To13 : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `announce_notification` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `short_content` TEXT NOT NULL, `content` TEXT NOT NULL, `publish_at` INTEGER NOT NULL, is_read INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The defaults fill these NOT NULL text columns on existing channel and invoice
                // rows. The invoice_details columns depend on that table having been created in
                // step 9→10.
                database.execSQL("ALTER TABLE Channels ADD COLUMN admin_user_ids TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE invoice_details ADD COLUMN tax TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE invoice_details ADD COLUMN subtotal TEXT DEFAULT '' NOT NULL")
                // Notifications in this table are keyed by a text notification_id, not by an
                // integer.
                database.execSQL("CREATE TABLE IF NOT EXISTS `life_style_notifications` (`notification_id` TEXT NOT NULL, `push_type` TEXT NOT NULL, `post_id` INTEGER NOT NULL, `avatar_url` TEXT NOT NULL, `nickname` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `message` TEXT NOT NULL, `post_like_id` INTEGER NOT NULL, `post_comment_id` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`notification_id`))")
            }
        }

        class Migration13To14 : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing contacts start with is_online -1.
                database.execSQL("ALTER TABLE Contacts ADD COLUMN is_online INTEGER DEFAULT -1 NOT NULL")
                // record_id is an INTEGER PRIMARY KEY, so SQLite assigns one when it is inserted
                // as NULL. The composite foreign key relies on Messages having (channel_id,
                // client_message_id) as its primary key since step 5→6, and deleting a message
                // removes its read records.
                database.execSQL("CREATE TABLE IF NOT EXISTS ReadRecords (`record_id` INTEGER PRIMARY KEY, `client_message_id` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `read_at` INTEGER NOT NULL, FOREIGN KEY (`client_message_id`,`channel_id`) REFERENCES Messages (`client_message_id`, `channel_id`) ON DELETE CASCADE)")
            }
        }

        class Migration14To15 : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing announcements get notify_type -1.
                database.execSQL("ALTER TABLE announce_notification ADD COLUMN notify_type INTEGER DEFAULT -1 NOT NULL")
            }
        }

        class Migration15To16 : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS BackupChannels (`channel_id` INTEGER PRIMARY KEY NOT NULL, `latest_message_id` INTEGER NOT NULL, `earliest_message_id` INTEGER NOT NULL, `ignored_message_ids` TEXT NOT NULL)")
                // Every sticker already stored gets sticker_type 1.
                database.execSQL("ALTER TABLE sticker ADD COLUMN sticker_type INTEGER DEFAULT 1 NOT NULL")
            }
        }

        class Migration16To17 : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite treats the type name Text the same as TEXT. Existing contacts get NULL.
                database.execSQL("ALTER TABLE Contacts ADD COLUMN jk_user_id Text DEFAULT null")
            }
        }

        class Migration17To18 : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing messages get the literal text '[]' for upload_keys.
                database.execSQL("ALTER TABLE Messages ADD COLUMN upload_keys TEXT DEFAULT '[]' NOT NULL")
            }
        }

        class Migration18To19 : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing channels start with no sync_message_id.
                database.execSQL("ALTER TABLE Channels ADD COLUMN sync_message_id INTEGER DEFAULT NULL")
            }
        }

        class Migration19To20 : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The composite key allows only one row per user per channel, holding the last
                // message that user read there.
                database.execSQL("CREATE TABLE IF NOT EXISTS ReadRecordsV2 (`channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `last_read_message_id` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `user_id`))")
            }
        }

        class Migration20To21 : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // id is declared as the primary key, so each address row is unique by id.
                database.execSQL("CREATE TABLE IF NOT EXISTS Addresses (`id` INTEGER PRIMARY KEY NOT NULL, `user_id` INTEGER NOT NULL, `province_code` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `city_code` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `sub_district_code` INTEGER NOT NULL, `sub_district_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `address` TEXT NOT NULL, `sort` INTEGER NOT NULL, `is_default` INTEGER NOT NULL)")
            }
        }

        class Migration21To22 : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing contacts get NULL.
                database.execSQL("ALTER TABLE Contacts ADD COLUMN username Text DEFAULT NULL")
            }
        }

        class Migration22To23 : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This rebuild keeps only the listed columns, so jk_user_id, added in 16→17, is
                // dropped from Contacts. Every column in the SELECT must exist in the version 22
                // Contacts table or the copy fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS Contacts_new (user_id INTEGER NOT NULL, is_approve INTEGER NOT NULL, is_block INTEGER NOT NULL, is_import INTEGER NOT NULL, is_delete INTEGER NOT NULL, block_at INTEGER NOT NULL, approve_at INTEGER NOT NULL, created_at INTEGER NOT NULL, phone TEXT NOT NULL, nickname TEXT NOT NULL, avatar_url TEXT NOT NULL, is_online INTEGER NOT NULL, username TEXT, PRIMARY KEY(user_id))")
                database.execSQL("INSERT INTO Contacts_new (user_id, is_approve, is_block, is_import, is_delete, block_at, approve_at, created_at, phone, nickname, avatar_url, is_online, username) SELECT user_id, is_approve, is_block, is_import, is_delete, block_at, approve_at, created_at, phone, nickname, avatar_url, is_online, username FROM Contacts")
                database.execSQL("DROP TABLE Contacts")
                database.execSQL("ALTER TABLE Contacts_new RENAME TO Contacts")
            }
        }

        class Migration23To24 : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Uses the same columns and composite key as Messages, but declares no foreign
                // key. Its rows therefore are not removed when a channel is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SharedMediaMessages` (`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `downloading_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, `upload_keys` TEXT NOT NULL, PRIMARY KEY(`channel_id`, `client_message_id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SharedMediaMessages_channel_id` ON `SharedMediaMessages` (`channel_id`)")
            }
        }

        class Migration24To25 : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No default and nullable, so existing invoice_details rows get NULL time_zone.
                database.execSQL("ALTER TABLE invoice_details ADD COLUMN time_zone TEXT")
            }
        }

        class Migration32To33 : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // There is no IF EXISTS, so this statement fails if ReadRecordsV2 is missing. Any
                // read positions stored in it are discarded along with the table.
                database.execSQL("DROP TABLE `ReadRecordsV2`")
                // The recreated table adds two nullable columns and a foreign key that cascades
                // the deletion of a channel to its read records.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ReadRecordsV2` (`channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `last_read_message_id` INTEGER NOT NULL, `last_delivered_message_id` INTEGER, `joined_at` INTEGER, PRIMARY KEY(`channel_id`, `user_id`), FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexing the child column lets SQLite find the rows to cascade when a channel is
                // deleted, without scanning the whole table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadRecordsV2_channel_id` ON `ReadRecordsV2` (`channel_id`)")
                // Runs SQLite's foreign key check on ReadRecordsV2 and throws if any row points to
                // a channel that does not exist, which aborts the migration.
                androidx.room.util.foreignKeyCheck(database, "ReadRecordsV2")
            }
        }
    }
}
