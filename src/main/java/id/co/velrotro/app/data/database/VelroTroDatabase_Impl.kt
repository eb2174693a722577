/*
 * Implements the abstract VelroTroDatabase as a Room database over eighteen SQLite tables for
 * contacts, channels, messages, stickers, invoices, notifications, addresses and chat state. Each
 * DAO getter builds its implementation on first call, passes it this database and caches it in a
 * volatile field, so later calls get the same object. createOpenHelper gives Room a delegate that
 * creates, drops and checks the schema at version 36 and turns on foreign keys when the database
 * opens. The same eighteen table names appear in createAllTables, dropAllTables, clearAllTables,
 * createInvalidationTracker and onValidateSchema, so all five must change together.
 */
package id.co.velrotro.app.data.database


import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import common.VariantMigration
import app.data.dao.AddressDao
import app.data.dao.AddressDao_Impl
import app.data.dao.AnnounceDao
import app.data.dao.AnnounceRemote
import app.data.dao.AnnounceStore
import app.data.dao.BlockedUserDao
import app.data.dao.BlockedUserDaoImpl
import app.data.dao.ChannelDao
import app.data.dao.ChannelDaoImpl
import app.data.dao.ContactDao
import app.data.dao.ContactDaoImpl
import app.data.dao.ContactRequestDao
import app.data.dao.ContactSyncDao
import app.data.dao.GroupDao
import app.data.dao.HealthCardDao
import app.data.dao.InvoiceDao
import app.data.dao.InvoiceDaoImpl
import app.data.dao.InvoiceDetailDaoImpl
import app.data.dao.LifeStyleNotificationDaoImpl
import app.data.dao.MediaUploadProgressDao_Impl
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.data.dao.MessageDaoImpl
import app.data.dao.MessageDaoImpl2
import app.data.dao.MessageTypingDaoImpl
import app.data.dao.PendingInvoiceDao
import app.data.dao.ReadRecordDao
import app.data.dao.ReadRecordDaoImpl
import app.data.dao.ReplyMessagesCacheDaoImpl
import app.data.dao.StickerDaoImpl
import app.data.dao.TimestampDao
import app.data.dao.UnreadDao
import migrations.FifthMigration
import migrations.FirstMigration
import migrations.SixthMigration
import migrations.TenthMigration
import app.data.sharedmedia.SharedMediaMessageDaoImpl
import app.data.sharedmedia.SharedMediaRemoteSource

/**
 * All seventeen DAO caches below use this instance's monitor as their lock. Creating any one DAO
 * therefore briefly blocks the first-time creation of every other DAO, but not calls that find
 * their cache already filled.
 */
class VelroTroDatabase_Impl : VelroTroDatabase() {
  @Volatile @JvmField var _messageDao: MessageDaoImpl2? = null

  /**
   * Cache behind getStickerDao, which fills it with a ContactDaoImpl and returns it as
   * AnnounceDao.
   */
  @Volatile @JvmField var _announceDao: ContactDaoImpl? = null

  /**
   * Cache behind getChannelDao, filled with a ChannelDaoImpl on first call.
   */
  @Volatile @JvmField var _channelDao: ChannelDaoImpl? = null

  /**
   * Cache behind getDraftDao, which fills it with a StickerDaoImpl and returns it as
   * AnnounceStore.
   */
  @Volatile @JvmField var _stickerDao: StickerDaoImpl? = null

  /**
   * Cache behind getInvoiceDao, which fills it with a HealthCardDao and returns it as UnreadDao.
   */
  @Volatile @JvmField var _unreadDao: HealthCardDao? = null

  /**
   * Cache behind getNotificationDao, which fills it with an InvoiceDaoImpl and returns it as
   * InvoiceDao.
   */
  @Volatile @JvmField var _invoiceDao: InvoiceDaoImpl? = null

  /**
   * Cache behind getContactSyncDao, which fills it with a PendingInvoiceDao and returns it as
   * ContactSyncDao.
   */
  @Volatile @JvmField var _lifeStyleDao: PendingInvoiceDao? = null

  /**
   * Cache behind getReadRecordDao, which fills it with an InvoiceDetailDaoImpl and returns it as
   * BlockedUserDao.
   */
  @Volatile @JvmField var _readRecordDao: InvoiceDetailDaoImpl? = null

  /**
   * Cache behind getAddressDao, which fills it with a LifeStyleNotificationDaoImpl and returns it
   * as GroupDao.
   */
  @Volatile @JvmField var _addressDao: LifeStyleNotificationDaoImpl? = null

  /**
   * Cache behind getReadRecordDaoV1, which fills it with a ReadRecordDaoImpl and returns it as
   * ReadRecordDao.
   */
  @Volatile @JvmField var _notificationDao: ReadRecordDaoImpl? = null

  /**
   * Cache behind getTimestampDao, which fills it with a MessageDaoImpl and returns it as
   * TimestampDao.
   */
  @Volatile @JvmField var _backupChannelDao: MessageDaoImpl? = null

  /**
   * Cache behind getSysMessageDao, which fills it with an AddressDao_Impl and returns it as
   * AddressDao.
   */
  @Volatile @JvmField var _sysMessageDao: AddressDao_Impl? = null

  /**
   * Cache behind getReadRecordV2Dao, which fills it with a SharedMediaMessageDaoImpl and returns
   * it as SharedMediaRemoteSource.
   */
  @Volatile @JvmField var _readRecordV2Dao: SharedMediaMessageDaoImpl? = null

  /**
   * Cache behind getSharedMediaDao, which fills it with a MediaUploadProgressDao_Impl and returns
   * it as AnnounceRemote.
   */
  @Volatile @JvmField var _sharedMediaDao: MediaUploadProgressDao_Impl? = null

  /**
   * Cache behind getMemberDao, which fills it with a ReplyMessagesCacheDaoImpl and returns it as
   * MemberDao.
   */
  @Volatile @JvmField var _stickerInfoDao: ReplyMessagesCacheDaoImpl? = null

  /**
   * Cache behind getContactDao, which fills it with a BlockedUserDaoImpl and returns it as
   * ContactDao.
   */
  @Volatile @JvmField var _contactDao: BlockedUserDaoImpl? = null

  /**
   * Cache behind getContactRequestDao, which fills it with a MessageTypingDaoImpl and returns it
   * as ContactRequestDao.
   */
  @Volatile @JvmField var _healthCardDao: MessageTypingDaoImpl? = null

  /**
   * Uses double-checked lazy creation, the pattern every getter below repeats. The first null test
   * takes no lock, so every call after the first costs one volatile read. Only when the cache is
   * empty does the call lock this database and test again.
   */
  override fun getMessageDao(): MessageDao {
    if (_messageDao != null) {
      // Fast path taken once the field is set; no lock is taken here.
      return _messageDao!!
    } else {
      // Locking on this database serialises first-time creation across threads.
      synchronized(this) {
        // Tests again under the lock. If two threads both saw null above, the second to get the
        // lock finds the first one's instance and reuses it instead of building another.
        if(_messageDao == null) {
          // The DAO is handed this database instance when it is built.
          _messageDao = MessageDaoImpl2(this)
        }
        // Returns inside the lock, after the field was set just above or by an earlier holder of
        // the lock.
        return _messageDao!!
      }
    }
  }

  /**
   * Follows the same double-checked pattern as getMessageDao. Callers see only the AnnounceDao
   * interface; the object built is a ContactDaoImpl kept in _announceDao, so repeated calls return
   * that one instance.
   */
  override fun getStickerDao(): AnnounceDao {
    if (_announceDao != null) {
      return _announceDao!!
    } else {
      synchronized(this) {
        if(_announceDao == null) {
          _announceDao = ContactDaoImpl(this)
        }
        return _announceDao!!
      }
    }
  }

  /**
   * Builds one ChannelDaoImpl on the first call under the database lock and returns the cached
   * instance on every later call.
   */
  override fun getChannelDao(): ChannelDao {
    if (_channelDao != null) {
      return _channelDao!!
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = ChannelDaoImpl(this)
        }
        return _channelDao!!
      }
    }
  }

  /**
   * Builds one StickerDaoImpl on the first call, stores it in _stickerDao and returns it as
   * AnnounceStore from then on.
   */
  override fun getDraftDao(): AnnounceStore {
    if (_stickerDao != null) {
      return _stickerDao!!
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = StickerDaoImpl(this)
        }
        return _stickerDao!!
      }
    }
  }

  /**
   * Builds one MessageTypingDaoImpl on the first call, kept in _healthCardDao, and returns it as
   * ContactRequestDao on this and every later call.
   */
  override fun getContactRequestDao(): ContactRequestDao {
    if (_healthCardDao != null) {
      return _healthCardDao!!
    } else {
      synchronized(this) {
        if(_healthCardDao == null) {
          _healthCardDao = MessageTypingDaoImpl(this)
        }
        return _healthCardDao!!
      }
    }
  }

  /**
   * Builds one ReadRecordDaoImpl on the first call, kept in _notificationDao, and returns the same
   * instance as ReadRecordDao afterwards.
   */
  override fun getReadRecordDaoV1(): ReadRecordDao {
    if (_notificationDao != null) {
      return _notificationDao!!
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = ReadRecordDaoImpl(this)
        }
        return _notificationDao!!
      }
    }
  }

  /**
   * Builds one HealthCardDao on the first call, kept in _unreadDao, and returns it as UnreadDao on
   * every call.
   */
  override fun getInvoiceDao(): UnreadDao {
    if (_unreadDao != null) {
      return _unreadDao!!
    } else {
      synchronized(this) {
        if(_unreadDao == null) {
          _unreadDao = HealthCardDao(this)
        }
        return _unreadDao!!
      }
    }
  }

  /**
   * Builds one PendingInvoiceDao on the first call, kept in _lifeStyleDao, and returns it as
   * ContactSyncDao on every call.
   */
  override fun getContactSyncDao(): ContactSyncDao {
    if (_lifeStyleDao != null) {
      return _lifeStyleDao!!
    } else {
      synchronized(this) {
        if(_lifeStyleDao == null) {
          _lifeStyleDao = PendingInvoiceDao(this)
        }
        return _lifeStyleDao!!
      }
    }
  }

  /**
   * Builds one InvoiceDetailDaoImpl on the first call, kept in _readRecordDao, and returns it as
   * BlockedUserDao on every call.
   */
  override fun getReadRecordDao(): BlockedUserDao {
    if (_readRecordDao != null) {
      return _readRecordDao!!
    } else {
      synchronized(this) {
        if(_readRecordDao == null) {
          _readRecordDao = InvoiceDetailDaoImpl(this)
        }
        return _readRecordDao!!
      }
    }
  }

  /**
   * Builds one LifeStyleNotificationDaoImpl on the first call, kept in _addressDao, and returns it
   * as GroupDao on every call.
   */
  override fun getAddressDao(): GroupDao {
    if (_addressDao != null) {
      return _addressDao!!
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = LifeStyleNotificationDaoImpl(this)
        }
        return _addressDao!!
      }
    }
  }

  /**
   * Builds one InvoiceDaoImpl on the first call, kept in _invoiceDao, and returns it as InvoiceDao
   * on every call.
   */
  override fun getNotificationDao(): InvoiceDao {
    if (_invoiceDao != null) {
      return _invoiceDao!!
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = InvoiceDaoImpl(this)
        }
        return _invoiceDao!!
      }
    }
  }

  /**
   * Builds one MessageDaoImpl on the first call, kept in _backupChannelDao, and returns it as
   * TimestampDao on every call.
   */
  override fun getTimestampDao(): TimestampDao {
    if (_backupChannelDao != null) {
      return _backupChannelDao!!
    } else {
      synchronized(this) {
        if(_backupChannelDao == null) {
          _backupChannelDao = MessageDaoImpl(this)
        }
        return _backupChannelDao!!
      }
    }
  }

  /**
   * Builds one AddressDao_Impl on the first call, kept in _sysMessageDao, and returns it as
   * AddressDao on every call.
   */
  override fun getSysMessageDao(): AddressDao {
    if (_sysMessageDao != null) {
      return _sysMessageDao!!
    } else {
      synchronized(this) {
        if(_sysMessageDao == null) {
          _sysMessageDao = AddressDao_Impl(this)
        }
        return _sysMessageDao!!
      }
    }
  }

  /**
   * Builds one SharedMediaMessageDaoImpl on the first call, kept in _readRecordV2Dao, and returns
   * it as SharedMediaRemoteSource on every call.
   */
  override fun getReadRecordV2Dao(): SharedMediaRemoteSource {
    if (_readRecordV2Dao != null) {
      return _readRecordV2Dao!!
    } else {
      synchronized(this) {
        if(_readRecordV2Dao == null) {
          _readRecordV2Dao = SharedMediaMessageDaoImpl(this)
        }
        return _readRecordV2Dao!!
      }
    }
  }

  /**
   * Builds one MediaUploadProgressDao_Impl on the first call, kept in _sharedMediaDao, and returns
   * it as AnnounceRemote on every call.
   */
  override fun getSharedMediaDao(): AnnounceRemote {
    if (_sharedMediaDao != null) {
      return _sharedMediaDao!!
    } else {
      synchronized(this) {
        if(_sharedMediaDao == null) {
          _sharedMediaDao = MediaUploadProgressDao_Impl(this)
        }
        return _sharedMediaDao!!
      }
    }
  }

  /**
   * Builds one ReplyMessagesCacheDaoImpl on the first call, kept in _stickerInfoDao, and returns
   * it as MemberDao on every call.
   */
  override fun getMemberDao(): MemberDao {
    if (_stickerInfoDao != null) {
      return _stickerInfoDao!!
    } else {
      synchronized(this) {
        if(_stickerInfoDao == null) {
          _stickerInfoDao = ReplyMessagesCacheDaoImpl(this)
        }
        return _stickerInfoDao!!
      }
    }
  }

  /**
   * Builds one BlockedUserDaoImpl on the first call, kept in _contactDao, and returns it as
   * ContactDao on every call.
   */
  override fun getContactDao(): ContactDao {
    if (_contactDao != null) {
      return _contactDao!!
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = BlockedUserDaoImpl(this)
        }
        return _contactDao!!
      }
    }
  }

  /**
   * Empties all eighteen entity tables in one transaction, then checkpoints the write-ahead log
   * and compacts the file. The table list matches createAllTables; a table added there but not
   * here would keep its rows after a clear. The room_master_table row is left in place.
   */
  override fun clearAllTables() {
    // Room rejects callers on the main thread here unless the builder allowed main-thread queries.
    // The deletes and the VACUUM below can take long on a large file.
    assertNotMainThread()
    // Getting the writable connection may first run creation or migration through the open helper
    // if the database was not yet open.
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // Begins the transaction through the RoomDatabase rather than _db, so Room's invalidation
      // tracking takes part in it.
      beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `Contacts`")
      _db.execSQL("DELETE FROM `Channels`")
      // While foreign keys are on, deleting Channels already cascades to these rows. This
      // statement then has nothing left to remove, but it still clears the table whenever the
      // cascade did not.
      _db.execSQL("DELETE FROM `Messages`")
      _db.execSQL("DELETE FROM `reply_messages_cache`")
      _db.execSQL("DELETE FROM `sticker_info`")
      // Stickers also go through the ON DELETE CASCADE from sticker_info while foreign keys are
      // on; this explicit delete covers the table either way.
      _db.execSQL("DELETE FROM `sticker`")
      _db.execSQL("DELETE FROM `health_card`")
      _db.execSQL("DELETE FROM `history_invoices`")
      _db.execSQL("DELETE FROM `pending_invoices`")
      _db.execSQL("DELETE FROM `invoice_details`")
      _db.execSQL("DELETE FROM `life_style_notifications`")
      _db.execSQL("DELETE FROM `ReadRecordsV2`")
      _db.execSQL("DELETE FROM `Addresses`")
      _db.execSQL("DELETE FROM `SharedMediaMessages`")
      _db.execSQL("DELETE FROM `MediaUploadProgress`")
      _db.execSQL("DELETE FROM `MessageRange`")
      _db.execSQL("DELETE FROM `BlockedUser`")
      _db.execSQL("DELETE FROM `MessageTyping`")
      // Marks success only after all eighteen deletes. If any execSQL throws, this line is skipped
      // and endTransaction rolls everything back, leaving every table as it was before the call.
      setTransactionSuccessful()
    } finally {
      // Runs on failure too, so the transaction is always closed; the checkpoint and VACUUM below
      // also run after a rollback.
      endTransaction()
      // A FULL checkpoint copies write-ahead log pages back into the main file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. It is skipped when this call ran inside an
      // outer transaction that endTransaction did not close; otherwise it rebuilds the file and
      // gives back the pages freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Lists the eighteen tables whose changes Room reports to observers such as LiveData or Flow
   * queries. Both maps are empty because no FTS shadow tables or views are declared. A table left
   * out of this list could change without any observer being told.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(
        this,
        _shadowTablesMap,
        _viewTables,
        "Contacts",
        "Channels",
        "Messages",
        "reply_messages_cache",
        "sticker_info",
        "sticker",
        "health_card",
        "history_invoices",
        "pending_invoices",
        "invoice_details",
        "life_style_notifications",
        "ReadRecordsV2",
        "Addresses",
        "SharedMediaMessages",
        "MediaUploadProgress",
        "MessageRange",
        "BlockedUser",
        "MessageTyping"
    )
  }

  /**
   * Builds the SQLite open helper Room uses for this database. A RoomOpenHelper callback carries
   * the schema delegate and two hash strings; it is wrapped in a configuration with the app
   * context and file name and then passed to the factory chosen in the builder.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 36 is the schema version the delegate reports. A file at a lower version is brought up
    // through the available migrations, and the result is then checked by onValidateSchema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(36) {
      // Runs only for a brand-new file. It creates all eighteen tables and their indices, then
      // writes the identity hash that later opens compare against the first hash string passed to
      // RoomOpenHelper.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // user_id alone is the primary key, so a user appears at most once. user_type defaults to
        // 1 for inserts that omit it, and onValidateSchema expects that same default text "1".
        db.execSQL("CREATE TABLE IF NOT EXISTS `Contacts` (`user_id` INTEGER NOT NULL, `is_approve` INTEGER NOT NULL, `is_import` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `approve_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `phone` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `is_online` INTEGER NOT NULL, `username` TEXT, `user_type` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`user_id`))")
        // channel_id is the key that Messages, reply_messages_cache, ReadRecordsV2 and
        // MessageRange point to. The two DEFAULT 0 columns must keep the same default text as
        // onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channels` (`channel_id` INTEGER NOT NULL, `avatar_url` TEXT NOT NULL, `channel_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `topic` TEXT NOT NULL, `user_ids` TEXT NOT NULL, `is_shown` INTEGER NOT NULL, `distinct_user_id` INTEGER, `is_muted` INTEGER NOT NULL, `admin_user_ids` TEXT NOT NULL, `sync_message_id` INTEGER, `temp_unread_count` INTEGER NOT NULL DEFAULT 0, `is_official` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`channel_id`))")
        // Keyed by (channel_id, client_message_id), not by id, which may be NULL. So a row can
        // exist before it has an id, and one client_message_id can appear once in each channel.
        // Deleting a Channels row deletes its messages through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, PRIMARY KEY(`channel_id`, `client_message_id`), FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // A non-unique index, so lookups and cascade deletes by channel_id need not scan the whole
        // table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_channel_id` ON `Messages` (`channel_id`)")
        // Has the same columns, composite key and cascade to Channels as Messages, kept in a
        // separate table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reply_messages_cache` (`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, PRIMARY KEY(`channel_id`, `client_message_id`), FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reply_messages_cache_channel_id` ON `reply_messages_cache` (`channel_id`)")
        // Parent table of sticker: sticker.pack_id refers to this id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `tab_icon_url` TEXT NOT NULL, `sticker_count` INTEGER NOT NULL, `size` TEXT NOT NULL, `creator_name` TEXT NOT NULL, `is_default` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `downloaded_at` INTEGER, `download_state` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Deleting a sticker_info row removes every sticker whose pack_id matches. With foreign
        // keys on, inserting a sticker whose pack_id is not in sticker_info fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `pack_id` INTEGER NOT NULL, `sticker_type` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`pack_id`) REFERENCES `sticker_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_pack_id` ON `sticker` (`pack_id`)")
        // image_sid9 is a non-null BLOB, so each row must carry a byte value. An empty blob meets
        // NOT NULL; NULL does not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_card` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `diagnosis` TEXT NOT NULL, `hospital_name` TEXT NOT NULL, `test_date` INTEGER NOT NULL, `image_sid9` BLOB NOT NULL, PRIMARY KEY(`id`))")
        // total is stored as TEXT, so ORDER BY or comparisons in SQL are done on strings: '9'
        // sorts after '10'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_invoices` (`invoice_no` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, `monthly_status` INTEGER NOT NULL, `prize_id` INTEGER NOT NULL, `total` TEXT NOT NULL, `transaction_date` INTEGER NOT NULL, PRIMARY KEY(`invoice_no`))")
        // invoice_no is the text key here as in history_invoices, so the same invoice number can
        // have one row in each table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_invoices` (`created_at` INTEGER NOT NULL, `invoice_no` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, PRIMARY KEY(`invoice_no`))")
        // tax, subtotal and total are TEXT like in history_invoices. time_zone is the only
        // nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_details` (`file_url` TEXT NOT NULL, `invoice_no` TEXT NOT NULL, `lucky_draw_number` TEXT NOT NULL, `merchant_area` TEXT NOT NULL, `merchant_name` TEXT NOT NULL, `monthly_prize_id` INTEGER NOT NULL, `monthly_status` INTEGER NOT NULL, `tax` TEXT NOT NULL, `subtotal` TEXT NOT NULL, `total` TEXT NOT NULL, `transaction_date` INTEGER NOT NULL, `yearly_prize_id` INTEGER NOT NULL, `yearly_status` INTEGER NOT NULL, `time_zone` TEXT, PRIMARY KEY(`invoice_no`))")
        // Keyed by the text notification_id, so storing a notification again with the same id
        // cannot add a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `life_style_notifications` (`notification_id` TEXT NOT NULL, `push_type` TEXT NOT NULL, `post_id` INTEGER NOT NULL, `avatar_url` TEXT NOT NULL, `nickname` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `message` TEXT NOT NULL, `post_like_id` INTEGER NOT NULL, `post_comment_id` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`notification_id`))")
        // Holds one row per (channel_id, user_id). last_read_message_id is required, while the
        // delivered id and joined_at may be NULL. Rows go with their channel through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadRecordsV2` (`channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `last_read_message_id` INTEGER NOT NULL, `last_delivered_message_id` INTEGER, `joined_at` INTEGER, PRIMARY KEY(`channel_id`, `user_id`), FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadRecordsV2_channel_id` ON `ReadRecordsV2` (`channel_id`)")
        // user_id has no index and no foreign key, so queries by user scan the table and addresses
        // do not depend on Contacts rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Addresses` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `province_code` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `city_code` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `sub_district_code` INTEGER NOT NULL, `sub_district_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `address` TEXT NOT NULL, `sort` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Has the same columns and key as Messages but no foreign key, so its rows are not removed
        // when their Channels row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SharedMediaMessages` (`id` INTEGER, `channel_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `client_message_id` TEXT NOT NULL, `message_type` TEXT NOT NULL, `message` TEXT NOT NULL, `metadata` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `sending_state` INTEGER NOT NULL, `reply_message_id` INTEGER, `is_deleted` INTEGER NOT NULL, `sticker_id` INTEGER, PRIMARY KEY(`channel_id`, `client_message_id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SharedMediaMessages_channel_id` ON `SharedMediaMessages` (`channel_id`)")
        // Keyed by file_path, so each local file has one progress row with its s3_key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaUploadProgress` (`file_path` TEXT NOT NULL, `progress` INTEGER NOT NULL, `s3_key` TEXT NOT NULL, PRIMARY KEY(`file_path`))")
        // With AUTOINCREMENT, SQLite never reuses a range_id, even after the row with the highest
        // id is deleted. Ranges go with their channel through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageRange` (`range_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `start_message_id` INTEGER NOT NULL, `end_message_id` INTEGER NOT NULL, FOREIGN KEY(`channel_id`) REFERENCES `Channels`(`channel_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MessageRange_channel_id` ON `MessageRange` (`channel_id`)")
        // Holds a single column, which is also the key, so a user_id is either present or absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedUser` (`user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
        // Has the same key shape as ReadRecordsV2 but no foreign key, so typing rows survive
        // deletion of their channel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTyping` (`channel_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `expired_at` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `user_id`))")
        // Room's bookkeeping table. The row written next stores the identity hash checked on each
        // open to catch a schema that changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first string passed to RoomOpenHelper below; a schema change
        // needs both updated together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '192b0422958d71f91cdc8176f4bda915')")
      }

      // Drops all eighteen entity tables, then tells each registered callback that a destructive
      // migration happened. room_master_table is not dropped here. RoomOpenHelper recreates the
      // tables afterwards through createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Contacts`")
        db.execSQL("DROP TABLE IF EXISTS `Channels`")
        db.execSQL("DROP TABLE IF EXISTS `Messages`")
        db.execSQL("DROP TABLE IF EXISTS `reply_messages_cache`")
        db.execSQL("DROP TABLE IF EXISTS `sticker_info`")
        db.execSQL("DROP TABLE IF EXISTS `sticker`")
        db.execSQL("DROP TABLE IF EXISTS `health_card`")
        db.execSQL("DROP TABLE IF EXISTS `history_invoices`")
        db.execSQL("DROP TABLE IF EXISTS `pending_invoices`")
        db.execSQL("DROP TABLE IF EXISTS `invoice_details`")
        db.execSQL("DROP TABLE IF EXISTS `life_style_notifications`")
        db.execSQL("DROP TABLE IF EXISTS `ReadRecordsV2`")
        db.execSQL("DROP TABLE IF EXISTS `Addresses`")
        db.execSQL("DROP TABLE IF EXISTS `SharedMediaMessages`")
        db.execSQL("DROP TABLE IF EXISTS `MediaUploadProgress`")
        db.execSQL("DROP TABLE IF EXISTS `MessageRange`")
        db.execSQL("DROP TABLE IF EXISTS `BlockedUser`")
        db.execSQL("DROP TABLE IF EXISTS `MessageTyping`")
        // mCallbacks is read once into a local. It is null when the builder registered no
        // callbacks, and then no one is notified.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to the registered
      // callbacks, in list order.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any create or migration step, before the database is handed to
      // callers.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection in RoomDatabase before the tracker setup and callbacks below use
        // it.
        mDatabase = db
        // SQLite starts each connection with foreign keys off. Without this, the ON DELETE CASCADE
        // rules would not fire, and sticker or message rows with unknown pack_id or channel_id
        // values would be accepted.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking for the tables listed in createInvalidationTracker on this
        // connection before the user callbacks run.
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Removes any FTS sync triggers left after migrations. None of the tables created here use
      // FTS.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        androidx.room.util.dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each of the eighteen tables in createAllTables order,
      // reads the real one from db and returns a failure at the first mismatch, so later tables go
      // unchecked. Success comes only when all match. A migration that leaves a column type,
      // nullability, default, primary-key position, foreign key or index different from this
      // description is caught here.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // The initial capacity equals the column count. Column arguments are name, SQLite type,
        // NOT NULL flag, position in the primary key (0 means not in it), default value text and
        // origin.
        val _columnsContacts: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsContacts.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_approve", TableInfo.Column("is_approve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_import", TableInfo.Column("is_import", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_delete", TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("approve_at", TableInfo.Column("approve_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("is_online", TableInfo.Column("is_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("username", TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as the text "1", matching DEFAULT 1 in createAllTables. A
        // Contacts table whose user_type lacks that default does not match.
        _columnsContacts.put("user_type", TableInfo.Column("user_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        // No foreign keys are expected, so a Contacts table that gained one through a migration
        // would not match.
        val _infoContacts: TableInfo = TableInfo("Contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts)
        // read loads the live columns, foreign keys and indices of the table from db.
        val _existingContacts: TableInfo = read(db, "Contacts")
        // Compares the whole description. The failure message puts the expected and found
        // descriptions one after the other so the difference can be located.
        if (!_infoContacts.equals(_existingContacts)) {
          return ValidationResult(false, """
              |Contacts(id.co.velrotro.app.data.database.model.EntityContact).
              | Expected:
              |""".trimMargin() + _infoContacts + """
              |
              | Found:
              |""".trimMargin() + _existingContacts)
        }
        // Fifteen columns. The two with "0" defaults must match the DEFAULT 0 text in
        // createAllTables, and the two nullable ones must stay nullable.
        val _columnsChannels: MutableMap<String, TableInfo.Column> = HashMap(15)
        _columnsChannels.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("channel_type", TableInfo.Column("channel_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("topic", TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("user_ids", TableInfo.Column("user_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_shown", TableInfo.Column("is_shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("distinct_user_id", TableInfo.Column("distinct_user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_muted", TableInfo.Column("is_muted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("admin_user_ids", TableInfo.Column("admin_user_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("sync_message_id", TableInfo.Column("sync_message_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("temp_unread_count", TableInfo.Column("temp_unread_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_official", TableInfo.Column("is_official", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChannels: TableInfo = TableInfo("Channels", _columnsChannels, _foreignKeysChannels, _indicesChannels)
        val _existingChannels: TableInfo = read(db, "Channels")
        if (!_infoChannels.equals(_existingChannels)) {
          return ValidationResult(false, """
              |Channels(id.co.velrotro.app.data.database.model.EntityChannel).
              | Expected:
              |""".trimMargin() + _infoChannels + """
              |
              | Found:
              |""".trimMargin() + _existingChannels)
        }
        // id is nullable with key position 0. channel_id and client_message_id hold positions 1
        // and 2, in the same order as PRIMARY KEY(channel_id, client_message_id).
        val _columnsMessages: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsMessages.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("client_message_id", TableInfo.Column("client_message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("message_type", TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("metadata", TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sending_state", TableInfo.Column("sending_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("reply_message_id", TableInfo.Column("reply_message_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sticker_id", TableInfo.Column("sticker_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, on-delete action, on-update action, child
        // columns and parent columns. Here it is CASCADE / NO ACTION from channel_id to
        // Channels.channel_id, matching the CREATE clause.
        _foreignKeysMessages.add(TableInfo.ForeignKey("Channels", "CASCADE", "NO ACTION", listOf("channel_id"), listOf("channel_id")))
        val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders. The name must match the
        // CREATE INDEX statement exactly.
        _indicesMessages.add(TableInfo.Index("index_Messages_channel_id", false, listOf("channel_id"), listOf("ASC")))
        val _infoMessages: TableInfo = TableInfo("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = read(db, "Messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return ValidationResult(false, """
              |Messages(id.co.velrotro.app.data.database.model.EntityMessage).
              | Expected:
              |""".trimMargin() + _infoMessages + """
              |
              | Found:
              |""".trimMargin() + _existingMessages)
        }
        // Has the same column set, key positions, foreign key and index shape as Messages; only
        // the table and index names differ.
        val _columnsReplyMessagesCache: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsReplyMessagesCache.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("client_message_id", TableInfo.Column("client_message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("message_type", TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("metadata", TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("sending_state", TableInfo.Column("sending_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("reply_message_id", TableInfo.Column("reply_message_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReplyMessagesCache.put("sticker_id", TableInfo.Column("sticker_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReplyMessagesCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysReplyMessagesCache.add(TableInfo.ForeignKey("Channels", "CASCADE", "NO ACTION", listOf("channel_id"), listOf("channel_id")))
        val _indicesReplyMessagesCache: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesReplyMessagesCache.add(TableInfo.Index("index_reply_messages_cache_channel_id", false, listOf("channel_id"), listOf("ASC")))
        val _infoReplyMessagesCache: TableInfo = TableInfo("reply_messages_cache", _columnsReplyMessagesCache, _foreignKeysReplyMessagesCache, _indicesReplyMessagesCache)
        val _existingReplyMessagesCache: TableInfo = read(db, "reply_messages_cache")
        if (!_infoReplyMessagesCache.equals(_existingReplyMessagesCache)) {
          return ValidationResult(false, """
              |reply_messages_cache(id.co.velrotro.app.data.database.model.EntityReplyMessage).
              | Expected:
              |""".trimMargin() + _infoReplyMessagesCache + """
              |
              | Found:
              |""".trimMargin() + _existingReplyMessagesCache)
        }
        // downloaded_at is the only nullable column among the twelve, and the only key is id at
        // position 1.
        val _columnsStickerInfo: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsStickerInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("icon_url", TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("tab_icon_url", TableInfo.Column("tab_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("sticker_count", TableInfo.Column("sticker_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("creator_name", TableInfo.Column("creator_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("downloaded_at", TableInfo.Column("downloaded_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStickerInfo.put("download_state", TableInfo.Column("download_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStickerInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStickerInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStickerInfo: TableInfo = TableInfo("sticker_info", _columnsStickerInfo, _foreignKeysStickerInfo, _indicesStickerInfo)
        val _existingStickerInfo: TableInfo = read(db, "sticker_info")
        if (!_infoStickerInfo.equals(_existingStickerInfo)) {
          return ValidationResult(false, """
              |sticker_info(id.co.velrotro.app.data.database.model.EntityStickerInfo).
              | Expected:
              |""".trimMargin() + _infoStickerInfo + """
              |
              | Found:
              |""".trimMargin() + _existingStickerInfo)
        }
        // Has seven columns, all NOT NULL, keyed by id.
        val _columnsSticker: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsSticker.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("pack_id", TableInfo.Column("pack_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSticker.put("sticker_type", TableInfo.Column("sticker_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSticker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The one foreign key here whose child and parent column names differ: pack_id in sticker
        // maps to id in sticker_info.
        _foreignKeysSticker.add(TableInfo.ForeignKey("sticker_info", "CASCADE", "NO ACTION", listOf("pack_id"), listOf("id")))
        val _indicesSticker: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSticker.add(TableInfo.Index("index_sticker_pack_id", false, listOf("pack_id"), listOf("ASC")))
        val _infoSticker: TableInfo = TableInfo("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker)
        val _existingSticker: TableInfo = read(db, "sticker")
        if (!_infoSticker.equals(_existingSticker)) {
          return ValidationResult(false, """
              |sticker(id.co.velrotro.app.data.database.model.EntitySticker).
              | Expected:
              |""".trimMargin() + _infoSticker + """
              |
              | Found:
              |""".trimMargin() + _existingSticker)
        }
        // image_sid9 must be read back with the declared type "BLOB" and NOT NULL for the table to
        // match.
        val _columnsHealthCard: MutableMap<String, TableInfo.Column> = HashMap(6)
        _columnsHealthCard.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthCard.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthCard.put("diagnosis", TableInfo.Column("diagnosis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthCard.put("hospital_name", TableInfo.Column("hospital_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthCard.put("test_date", TableInfo.Column("test_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthCard.put("image_sid9", TableInfo.Column("image_sid9", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHealthCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHealthCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHealthCard: TableInfo = TableInfo("health_card", _columnsHealthCard, _foreignKeysHealthCard, _indicesHealthCard)
        val _existingHealthCard: TableInfo = read(db, "health_card")
        if (!_infoHealthCard.equals(_existingHealthCard)) {
          return ValidationResult(false, """
              |health_card(id.co.velrotro.app.data.database.model.EntityHealthCard).
              | Expected:
              |""".trimMargin() + _infoHealthCard + """
              |
              | Found:
              |""".trimMargin() + _existingHealthCard)
        }
        // invoice_no is the single text key at position 1; total is checked as TEXT, not as a
        // number.
        val _columnsHistoryInvoices: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsHistoryInvoices.put("invoice_no", TableInfo.Column("invoice_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("merchant_area", TableInfo.Column("merchant_area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("merchant_name", TableInfo.Column("merchant_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("monthly_status", TableInfo.Column("monthly_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("prize_id", TableInfo.Column("prize_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("total", TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryInvoices.put("transaction_date", TableInfo.Column("transaction_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryInvoices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryInvoices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistoryInvoices: TableInfo = TableInfo("history_invoices", _columnsHistoryInvoices, _foreignKeysHistoryInvoices, _indicesHistoryInvoices)
        val _existingHistoryInvoices: TableInfo = read(db, "history_invoices")
        if (!_infoHistoryInvoices.equals(_existingHistoryInvoices)) {
          return ValidationResult(false, """
              |history_invoices(id.co.velrotro.app.data.database.model.EntityHistoryInvoice).
              | Expected:
              |""".trimMargin() + _infoHistoryInvoices + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryInvoices)
        }
        // created_at is listed first but has key position 0. The key position comes from the
        // PRIMARY KEY clause, not from column order, so invoice_no is position 1.
        val _columnsPendingInvoices: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsPendingInvoices.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingInvoices.put("invoice_no", TableInfo.Column("invoice_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingInvoices.put("merchant_area", TableInfo.Column("merchant_area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingInvoices.put("merchant_name", TableInfo.Column("merchant_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingInvoices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingInvoices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingInvoices: TableInfo = TableInfo("pending_invoices", _columnsPendingInvoices, _foreignKeysPendingInvoices, _indicesPendingInvoices)
        val _existingPendingInvoices: TableInfo = read(db, "pending_invoices")
        if (!_infoPendingInvoices.equals(_existingPendingInvoices)) {
          return ValidationResult(false, """
              |pending_invoices(id.co.velrotro.app.data.database.model.EntityPendingInvoice).
              | Expected:
              |""".trimMargin() + _infoPendingInvoices + """
              |
              | Found:
              |""".trimMargin() + _existingPendingInvoices)
        }
        // Has fourteen columns; time_zone is the only one expected to be nullable.
        val _columnsInvoiceDetails: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsInvoiceDetails.put("file_url", TableInfo.Column("file_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("invoice_no", TableInfo.Column("invoice_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("lucky_draw_number", TableInfo.Column("lucky_draw_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("merchant_area", TableInfo.Column("merchant_area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("merchant_name", TableInfo.Column("merchant_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("monthly_prize_id", TableInfo.Column("monthly_prize_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("monthly_status", TableInfo.Column("monthly_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("tax", TableInfo.Column("tax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("subtotal", TableInfo.Column("subtotal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("total", TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("transaction_date", TableInfo.Column("transaction_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("yearly_prize_id", TableInfo.Column("yearly_prize_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("yearly_status", TableInfo.Column("yearly_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceDetails.put("time_zone", TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvoiceDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInvoiceDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInvoiceDetails: TableInfo = TableInfo("invoice_details", _columnsInvoiceDetails, _foreignKeysInvoiceDetails, _indicesInvoiceDetails)
        val _existingInvoiceDetails: TableInfo = read(db, "invoice_details")
        if (!_infoInvoiceDetails.equals(_existingInvoiceDetails)) {
          return ValidationResult(false, """
              |invoice_details(id.co.velrotro.app.data.database.model.EntityInvoiceDetail).
              | Expected:
              |""".trimMargin() + _infoInvoiceDetails + """
              |
              | Found:
              |""".trimMargin() + _existingInvoiceDetails)
        }
        // Has twelve NOT NULL columns with the text notification_id as the key.
        val _columnsLifeStyleNotifications: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsLifeStyleNotifications.put("notification_id", TableInfo.Column("notification_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("push_type", TableInfo.Column("push_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("video", TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("post_like_id", TableInfo.Column("post_like_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("post_comment_id", TableInfo.Column("post_comment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifeStyleNotifications.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLifeStyleNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLifeStyleNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLifeStyleNotifications: TableInfo = TableInfo("life_style_notifications", _columnsLifeStyleNotifications, _foreignKeysLifeStyleNotifications, _indicesLifeStyleNotifications)
        val _existingLifeStyleNotifications: TableInfo = read(db, "life_style_notifications")
        if (!_infoLifeStyleNotifications.equals(_existingLifeStyleNotifications)) {
          return ValidationResult(false, """
              |life_style_notifications(id.co.velrotro.app.data.database.model.EntityLifeStyleNotification).
              | Expected:
              |""".trimMargin() + _infoLifeStyleNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingLifeStyleNotifications)
        }
        // Uses a composite key: channel_id is position 1 and user_id position 2. The last
        // delivered id and joined_at are the two nullable columns.
        val _columnsReadRecordsV2: MutableMap<String, TableInfo.Column> = HashMap(5)
        _columnsReadRecordsV2.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadRecordsV2.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadRecordsV2.put("last_read_message_id", TableInfo.Column("last_read_message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadRecordsV2.put("last_delivered_message_id", TableInfo.Column("last_delivered_message_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadRecordsV2.put("joined_at", TableInfo.Column("joined_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReadRecordsV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysReadRecordsV2.add(TableInfo.ForeignKey("Channels", "CASCADE", "NO ACTION", listOf("channel_id"), listOf("channel_id")))
        val _indicesReadRecordsV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesReadRecordsV2.add(TableInfo.Index("index_ReadRecordsV2_channel_id", false, listOf("channel_id"), listOf("ASC")))
        val _infoReadRecordsV2: TableInfo = TableInfo("ReadRecordsV2", _columnsReadRecordsV2, _foreignKeysReadRecordsV2, _indicesReadRecordsV2)
        val _existingReadRecordsV2: TableInfo = read(db, "ReadRecordsV2")
        if (!_infoReadRecordsV2.equals(_existingReadRecordsV2)) {
          return ValidationResult(false, """
              |ReadRecordsV2(id.co.velrotro.app.data.database.model.EntityReadRecordV2).
              | Expected:
              |""".trimMargin() + _infoReadRecordsV2 + """
              |
              | Found:
              |""".trimMargin() + _existingReadRecordsV2)
        }
        // Has twelve NOT NULL columns. An empty foreign-key set means no link to Contacts is
        // expected.
        val _columnsAddresses: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsAddresses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("province_code", TableInfo.Column("province_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("province_name", TableInfo.Column("province_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("city_code", TableInfo.Column("city_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("sub_district_code", TableInfo.Column("sub_district_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("sub_district_name", TableInfo.Column("sub_district_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("postal_code", TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddresses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAddresses: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAddresses: TableInfo = TableInfo("Addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses)
        val _existingAddresses: TableInfo = read(db, "Addresses")
        if (!_infoAddresses.equals(_existingAddresses)) {
          return ValidationResult(false, """
              |Addresses(id.co.velrotro.app.data.database.model.EntityAddress).
              | Expected:
              |""".trimMargin() + _infoAddresses + """
              |
              | Found:
              |""".trimMargin() + _existingAddresses)
        }
        // Has the Messages column set and channel_id index but an empty foreign-key set, matching
        // the CREATE statement without a REFERENCES clause.
        val _columnsSharedMediaMessages: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsSharedMediaMessages.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("client_message_id", TableInfo.Column("client_message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("message_type", TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("metadata", TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("sending_state", TableInfo.Column("sending_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("reply_message_id", TableInfo.Column("reply_message_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSharedMediaMessages.put("sticker_id", TableInfo.Column("sticker_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSharedMediaMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSharedMediaMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSharedMediaMessages.add(TableInfo.Index("index_SharedMediaMessages_channel_id", false, listOf("channel_id"), listOf("ASC")))
        val _infoSharedMediaMessages: TableInfo = TableInfo("SharedMediaMessages", _columnsSharedMediaMessages, _foreignKeysSharedMediaMessages, _indicesSharedMediaMessages)
        val _existingSharedMediaMessages: TableInfo = read(db, "SharedMediaMessages")
        if (!_infoSharedMediaMessages.equals(_existingSharedMediaMessages)) {
          return ValidationResult(false, """
              |SharedMediaMessages(id.co.velrotro.app.data.database.model.EntitySharedMediaMessage).
              | Expected:
              |""".trimMargin() + _infoSharedMediaMessages + """
              |
              | Found:
              |""".trimMargin() + _existingSharedMediaMessages)
        }
        // Has three NOT NULL columns keyed by file_path.
        val _columnsMediaUploadProgress: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsMediaUploadProgress.put("file_path", TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaUploadProgress.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaUploadProgress.put("s3_key", TableInfo.Column("s3_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaUploadProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMediaUploadProgress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMediaUploadProgress: TableInfo = TableInfo("MediaUploadProgress", _columnsMediaUploadProgress, _foreignKeysMediaUploadProgress, _indicesMediaUploadProgress)
        val _existingMediaUploadProgress: TableInfo = read(db, "MediaUploadProgress")
        if (!_infoMediaUploadProgress.equals(_existingMediaUploadProgress)) {
          return ValidationResult(false, """
              |MediaUploadProgress(id.co.velrotro.app.data.database.model.EntityMediaUploadProgress).
              | Expected:
              |""".trimMargin() + _infoMediaUploadProgress + """
              |
              | Found:
              |""".trimMargin() + _existingMediaUploadProgress)
        }
        // TableInfo.Column has no autoincrement flag, so for range_id only name, type, nullability
        // and key position are compared.
        val _columnsMessageRange: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsMessageRange.put("range_id", TableInfo.Column("range_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageRange.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageRange.put("start_message_id", TableInfo.Column("start_message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageRange.put("end_message_id", TableInfo.Column("end_message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageRange: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMessageRange.add(TableInfo.ForeignKey("Channels", "CASCADE", "NO ACTION", listOf("channel_id"), listOf("channel_id")))
        val _indicesMessageRange: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMessageRange.add(TableInfo.Index("index_MessageRange_channel_id", false, listOf("channel_id"), listOf("ASC")))
        val _infoMessageRange: TableInfo = TableInfo("MessageRange", _columnsMessageRange, _foreignKeysMessageRange, _indicesMessageRange)
        val _existingMessageRange: TableInfo = read(db, "MessageRange")
        if (!_infoMessageRange.equals(_existingMessageRange)) {
          return ValidationResult(false, """
              |MessageRange(id.co.velrotro.app.data.database.model.EntityMessageRange).
              | Expected:
              |""".trimMargin() + _infoMessageRange + """
              |
              | Found:
              |""".trimMargin() + _existingMessageRange)
        }
        // Expects exactly one column; a migration that added another would make the maps differ.
        val _columnsBlockedUser: MutableMap<String, TableInfo.Column> = HashMap(1)
        _columnsBlockedUser.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockedUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBlockedUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBlockedUser: TableInfo = TableInfo("BlockedUser", _columnsBlockedUser, _foreignKeysBlockedUser, _indicesBlockedUser)
        val _existingBlockedUser: TableInfo = read(db, "BlockedUser")
        if (!_infoBlockedUser.equals(_existingBlockedUser)) {
          return ValidationResult(false, """
              |BlockedUser(id.co.velrotro.app.data.database.model.EntityBlockedUser).
              | Expected:
              |""".trimMargin() + _infoBlockedUser + """
              |
              | Found:
              |""".trimMargin() + _existingBlockedUser)
        }
        // Has the same key positions as ReadRecordsV2 but expects no foreign key.
        val _columnsMessageTyping: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsMessageTyping.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTyping.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageTyping.put("expired_at", TableInfo.Column("expired_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageTyping: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessageTyping: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMessageTyping: TableInfo = TableInfo("MessageTyping", _columnsMessageTyping, _foreignKeysMessageTyping, _indicesMessageTyping)
        val _existingMessageTyping: TableInfo = read(db, "MessageTyping")
        if (!_infoMessageTyping.equals(_existingMessageTyping)) {
          return ValidationResult(false, """
              |MessageTyping(id.co.velrotro.app.data.database.model.EntityMessageTyping).
              | Expected:
              |""".trimMargin() + _infoMessageTyping + """
              |
              | Found:
              |""".trimMargin() + _existingMessageTyping)
        }
        // Reached only when all eighteen tables matched their expected descriptions.
        return ValidationResult(true, null)
      }
    }, "192b0422958d71f91cdc8176f4bda915", "c6caf9297b4c6c9d937cb4cf805dfa10")
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    // The callback built above receives the create, upgrade and open events.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the configuration decides which SQLite implementation opens the file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Returns ten Migration objects in the order they are added. The autoMigrationSpecs map is not
   * read, which matches the empty set from getRequiredAutoMigrationSpecs. Room picks among these
   * by each migration's start and end version, not by its place in the list.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(FirstMigration())
    _autoMigrations.add(SecondMigration())
    _autoMigrations.add(ThirdMigration())
    _autoMigrations.add(FourthMigration())
    _autoMigrations.add(FifthMigration())
    _autoMigrations.add(SixthMigration())
    _autoMigrations.add(MessageRangeMigration())
    _autoMigrations.add(EighthMigration())
    _autoMigrations.add(VariantMigration(1))
    _autoMigrations.add(TenthMigration())
    return _autoMigrations
  }

  /**
   * Returns an empty set, so the builder is not asked to supply any AutoMigrationSpec instance for
   * the migrations above.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Lists each of the seventeen DAO interfaces returned by the getters, each mapped to an empty
   * list, so none needs a type converter supplied through the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    _typeConvertersMap.put(MessageDao::class.java, emptyList())
    _typeConvertersMap.put(AnnounceDao::class.java, emptyList())
    _typeConvertersMap.put(ChannelDao::class.java, emptyList())
    _typeConvertersMap.put(AnnounceStore::class.java, emptyList())
    _typeConvertersMap.put(UnreadDao::class.java, emptyList())
    _typeConvertersMap.put(InvoiceDao::class.java, emptyList())
    _typeConvertersMap.put(ContactSyncDao::class.java, emptyList())
    _typeConvertersMap.put(BlockedUserDao::class.java, emptyList())
    _typeConvertersMap.put(GroupDao::class.java, emptyList())
    _typeConvertersMap.put(ReadRecordDao::class.java, emptyList())
    _typeConvertersMap.put(TimestampDao::class.java, emptyList())
    _typeConvertersMap.put(AddressDao::class.java, emptyList())
    _typeConvertersMap.put(SharedMediaRemoteSource::class.java, emptyList())
    _typeConvertersMap.put(AnnounceRemote::class.java, emptyList())
    _typeConvertersMap.put(MemberDao::class.java, emptyList())
    _typeConvertersMap.put(ContactDao::class.java, emptyList())
    _typeConvertersMap.put(ContactRequestDao::class.java, emptyList())
    return _typeConvertersMap
  }
}
