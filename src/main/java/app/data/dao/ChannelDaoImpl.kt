package app.data.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.EntityBlockedUser
import app.entity.ChannelAndContact
import app.entity.EntityChannel
import app.entity.EntityContact
import app.data.converter.DateConverter
import app.data.converter.StringListConverter
import id.co.velrotro.app.data.database.VelroTroDatabase
import java.util.Date

public class ChannelDaoImpl(
  __db: VelroTroDatabase,
) : ChannelDao {
  /**
   * Used by fetchContacts to turn the stored approve_at and created_at longs into Date values.
   */
  @JvmField
  public val dateConverter: DateConverter = DateConverter()

  @JvmField
  public val idCache: StringListConverter = StringListConverter()

  @JvmField
  public val __db: RoomDatabase

  public val __insertAdapterOfEntityChannel: ChannelInsertAdapter

  public val __onConflictUpdateEntityChannel: ChannelReplaceAdapter

  public val __updateAdapterOfPartialFields: ChannelUpdateAdapter

  @JvmField
  public val avatarNameStatement: ChannelAvatarNameUpdate

  @JvmField
  public val channelStateUpdateStatement: ChannelSyncMessageUpdateStatement

  @JvmField
  public val channelSyncUpdateStatement: ChannelSyncUpdateStatement

  @JvmField
  public val stateUpdateStatement: UpdateChannelUserIdsQuery

  public val __preparedStmtOfUnreadQuery: ResetUnreadCountQuery

  @JvmField
  public val deleteStatement: DeleteChannelByIdStatement

  public val __preparedStmtOfContactInviteQuery: DeleteAllChannelsStatement

  init {
    this.__db = __db
    this.__insertAdapterOfEntityChannel = ChannelInsertAdapter(this, __db)
    this.__onConflictUpdateEntityChannel = ChannelReplaceAdapter(this, __db)
    this.__updateAdapterOfPartialFields = ChannelUpdateAdapter(this, __db)
    ChannelUpdateAdapter2(this, __db)
    this.avatarNameStatement = ChannelAvatarNameUpdate(__db)
    this.channelStateUpdateStatement = ChannelSyncMessageUpdateStatement(__db)
    this.channelSyncUpdateStatement = ChannelSyncUpdateStatement(__db)
    this.stateUpdateStatement = UpdateChannelUserIdsQuery(__db)
    this.__preparedStmtOfUnreadQuery = ResetUnreadCountQuery(__db)
    this.deleteStatement = DeleteChannelByIdStatement(__db)
    this.__preparedStmtOfContactInviteQuery = DeleteAllChannelsStatement(__db)
  }

  /**
   * r() is reached only when super.insertOrDelete returns normally, while m() runs on every path,
   * including a throw.
   */
  public override fun insertOrDelete(channels: ArrayList<EntityChannel>) {
    __db.beginTransaction()
    try {
      super.insertOrDelete(channels)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertChannel(channel: EntityChannel): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The statement is passed back through c() in the inner finally, so that happens even when
      // binding or executeInsert throws.
      val _statement: SupportSQLiteStatement = __insertAdapterOfEntityChannel.acquire()
      val _result: Long = try {
        __insertAdapterOfEntityChannel.bind(_statement, channel)
        // executeInsert returns the new row id, or -1 when no row was inserted. upsertChannel
        // relies on that -1.
        _statement.executeInsert()
      } finally {
        __insertAdapterOfEntityChannel.release(_statement)
      }
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertChannels(channel: ArrayList<EntityChannel>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      @Suppress("UNCHECKED_CAST")
      val _result: List<Long> = __insertAdapterOfEntityChannel.insertAndReturnIdsList(channel) as List<Long>
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public fun updateChannelFields(channel: EntityChannel.PartialFields) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfPartialFields.handle(channel)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateChannels(channel: ArrayList<EntityChannel.PartialFields>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // One statement is rebound and executed for each item, then released once after the loop. An
      // empty list executes nothing but still reaches r().
      val _statement: SupportSQLiteStatement = __updateAdapterOfPartialFields.acquire()
      try {
        for (_item in channel) {
          __updateAdapterOfPartialFields.bind(_statement, _item)
          _statement.executeUpdateDelete()
        }
      } finally {
        __updateAdapterOfPartialFields.release(_statement)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * insertChannel and updateChannelFields each run their own c()/r()/m() sequence, nested inside
   * this outer one.
   */
  public override fun upsertChannel(channel: EntityChannel) {
    __db.beginTransaction()
    try {
      // Only when the insert added no row is the existing row overwritten, and then only in the
      // seven partial fields.
      if (insertChannel(channel) == -1L) {
        updateChannelFields(
          EntityChannel.PartialFields(
            channelId = channel.channelId,
            avatarUrl = channel.avatarUrl,
            name = channel.name,
            topic = channel.topic,
            userIds = channel.userIds,
            distinctUserId = channel.distinctUserId,
            adminUserIds = channel.adminUserIds
          )
        )
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun resetUnreadCount(channelId: Int) {
    __db.assertNotSuspendingTransaction()
    // The statement is taken and bound before c(), and passed back only after m() in the finally.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUnreadQuery.acquire()
    _stmt.bindLong(1, channelId.toLong())
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUnreadQuery.release(_stmt)
    }
  }

  public override fun observeChannelMessages(userId: Int, senderId: Long): Completable {
    val _callable = ChannelStateUpdateCall(this@ChannelDaoImpl, senderId, userId)
    return Completable.fromCallable(_callable)
  }

  public override fun observeChannelsSince(
    userId: Int,
    createdAt: Date?,
    deletedAt: Long?,
  ): Completable {
    val _callable = ChannelSyncUpdateCall(this@ChannelDaoImpl, createdAt, deletedAt, userId)
    return Completable.fromCallable(_callable)
  }

  public override fun observeChannelsFiltered(isFiltered: Boolean, channelIds: List<Int?>):
      Completable {
    val _callable = UpdateChannelsMutedCallable(this@ChannelDaoImpl, channelIds, isFiltered)
    return Completable.fromCallable(_callable)
  }

  public override fun observeChannelSnapshot(channelId: Int): Completable {
    val _callable = DeleteByRowIdTask(this@ChannelDaoImpl, channelId)
    return Completable.fromCallable(_callable)
  }

  public override fun observeChannelSearch(
    channelId: Int,
    name: String?,
    avatarUrl: String?,
  ): Completable {
    val _callable = AvatarNameUpdateCall(this@ChannelDaoImpl, avatarUrl, name, channelId)
    return Completable.fromCallable(_callable)
  }

  public override fun observeChannelPage(
    userId: Int,
    senderId: String?,
  ): Completable {
    val _callable = MessageStateUpdateCall(this@ChannelDaoImpl, senderId, userId)
    return Completable.fromCallable(_callable)
  }

  public override fun updateChannel(channel: EntityChannel) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __onConflictUpdateEntityChannel.insert(channel)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clearChannels() {
    __db.assertNotSuspendingTransaction()
    // No arguments are bound. The statement is still passed back after m() if executeUpdateDelete
    // throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfContactInviteQuery.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfContactInviteQuery.release(_stmt)
    }
  }

  public override fun observeChannelVisibility(id: Int, isShow: Boolean):
      Flowable<List<ChannelAndContact>> {
    // Booleans are bound as 1 or 0 because SQLite has no boolean storage type.
    val _sql: String = "SELECT * FROM Channels WHERE channel_id = ? AND is_shown == ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, id.toLong())
    val _tmp: Int = if (isShow) 1 else 0
    _statement.bindLong(2, _tmp.toLong())
    // Contacts and BlockedUser are listed alongside Channels. fetchContacts and fetchBlockedUsers
    // read those two tables.
    return RxRoom.createFlowable(__db, true, arrayOf("Contacts", "BlockedUser", "Channels"),
        ChannelListLoader(this@ChannelDaoImpl, _statement))
  }

  public override fun findChannelById(id: Int): Single<List<ChannelAndContact>> {
    val _sql: String = "SELECT * FROM Channels WHERE channel_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, id.toLong())
    return RxRoom.createSingle(ChannelWithUsersQuery(this@ChannelDaoImpl, _statement))
  }

  public override fun findAllChannels(): Single<List<EntityChannel>> {
    val _sql: String = "SELECT * FROM Channels"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createSingle(ChannelListCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun findChannelsByIds(ids: ArrayList<Int?>): Single<List<EntityChannel>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Channels WHERE channel_id IN (")
    val _inputSize: Int = ids.size
    // There is one argument slot per id, bound from 1 in list order. A null id is bound as NULL,
    // which never satisfies IN, so it matches no row.
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    for (_item in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    return RxRoom.createSingle(ChannelListCallable2(this@ChannelDaoImpl, _statement))
  }

  public override fun loadChannelsByIds(ids: List<Int?>): Single<List<EntityChannel>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Channels WHERE channel_id IN (")
    val _inputSize: Int = ids.size
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    for (_item in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    return RxRoom.createSingle(ChannelListCallable3(this@ChannelDaoImpl, _statement))
  }

  public override fun findChannelByDistinctUser(id: Int): Single<List<EntityChannel>> {
    val _sql: String = "SELECT * FROM Channels WHERE distinct_user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, id.toLong())
    return RxRoom.createSingle(ChannelListAltCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun observeChannelsByDistinctUser(ids: List<Int?>): Flowable<List<EntityChannel>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Same binding rules as findChannelsByIds, matched on distinct_user_id instead.
    _stringBuilder.append("SELECT * FROM Channels WHERE distinct_user_id IN (")
    val _inputSize: Int = ids.size
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    for (_item in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"), ChannelListQuery3(this@ChannelDaoImpl,
        _statement))
  }

  public override fun observeChannelsByIdList(ids: ArrayList<Int?>): Flowable<List<EntityChannel>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Channels WHERE channel_id IN (")
    val _inputSize: Int = ids.size
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    for (_item in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"), ChannelListSecondQuery(this@ChannelDaoImpl,
        _statement))
  }

  public override fun observeChannelsOfType(type: String?): Flowable<List<EntityChannel>> {
    // A null type binds NULL, and channel_type == NULL is never true. So it returns no rows, even
    // rows whose channel_type is NULL.
    val _sql: String = "SELECT * FROM Channels WHERE channel_type == ? ORDER BY name ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (type == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, type)
    }
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"),
        ChannelSnapshotListCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun findShownChannels(isShow: Boolean): Single<List<EntityChannel>> {
    // There is no tie-break, so rows with equal updated_at come back in an unspecified order,
    // unlike observeShownChannels.
    val _sql: String = "SELECT * FROM Channels WHERE is_shown == ? ORDER BY updated_at DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _tmp: Int = if (isShow) 1 else 0
    _statement.bindLong(1, _tmp.toLong())
    return RxRoom.createSingle(ChannelListQuery(this@ChannelDaoImpl, _statement))
  }

  public override fun observeShownChannels(isShow: Boolean): Flowable<List<ChannelAndContact>> {
    // channel_id DESC breaks ties between equal updated_at values, so the order is the same on
    // every run.
    val _sql: String = "SELECT * FROM Channels WHERE is_shown == ? ORDER BY updated_at DESC, channel_id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _tmp: Int = if (isShow) 1 else 0
    _statement.bindLong(1, _tmp.toLong())
    return RxRoom.createFlowable(__db, true, arrayOf("Contacts", "BlockedUser", "Channels"),
        ChannelListRefreshLoader(this@ChannelDaoImpl, _statement))
  }

  public override fun observeChannelsByType(type: String?): Single<List<EntityChannel>> {
    val _sql: String = "SELECT * FROM Channels WHERE channel_type == ? ORDER BY name ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (type == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, type)
    }
    return RxRoom.createSingle(ChannelListQuery2(this@ChannelDaoImpl, _statement))
  }

  public override fun searchChannels(name: String, type: String?): Single<List<ChannelAndContact>> {
    // Both sides are lowered, so the match ignores ASCII case; SQLite's built-in LOWER does not
    // fold other letters. Example: name "ab" gives the pattern '%ab%', which matches "Tab Group".
    val _sql: String = "SELECT * FROM Channels WHERE channel_type = ? AND LOWER(name) like '%' || LOWER(?) || '%' ESCAPE '|' ORDER BY name ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    if (type == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, type)
    }
    // name is bound as given. Any % or _ inside it acts as a wildcard unless prefixed with |, the
    // declared escape character.
    _statement.bindString(2, name)
    return RxRoom.createSingle(ChannelListWithMembersCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun observeUnreadCount(id: Int): Flowable<Int?> {
    val _sql: String = "SELECT temp_unread_count FROM Channels WHERE channel_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, id.toLong())
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"),
        NullableIntQuery(this@ChannelDaoImpl, _statement))
  }

  public override fun findTotalUnread(): Single<Int?> {
    // TOTAL, unlike SUM, yields 0.0 rather than NULL when there are no rows or only NULL counts.
    // Its result is floating point.
    val _sql: String = "SELECT TOTAL(temp_unread_count) FROM Channels"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createSingle(ChannelNullableIntQueryCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun observeTotalUnread(visibleChannelIds: List<Int?>): Flowable<Int> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // NOT IN with a NULL in the list is never true. A single null id therefore excludes every row,
    // and the total becomes 0.0.
    _stringBuilder.append("SELECT TOTAL(temp_unread_count) FROM Channels WHERE channel_id NOT IN (")
    val _inputSize: Int = visibleChannelIds.size
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    for (_item in visibleChannelIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"),
        IntQueryCallable(this@ChannelDaoImpl, _statement))
  }

  public override fun observeChannelById(id: Int): Flowable<EntityChannel?> {
    val _sql: String = "SELECT * FROM Channels WHERE channel_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, id.toLong())
    return RxRoom.createFlowable(__db, false, arrayOf("Channels"),
        ChannelByIdQuery(this@ChannelDaoImpl, _statement))
  }

  /**
   * Loads the blocked users for the keys of [_map] into it, in chunks of at most 999 keys.
   */
  public fun fetchBlockedUsers(_map: LongSparseArray<EntityBlockedUser?>) {
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's long-standing default limit on bound arguments per statement. Example: 2,100
    // keys are queried as 999, 999 and 102.
    if (_map.size() > 999) {
      var _tmpInnerMap: LongSparseArray<EntityBlockedUser?> = LongSparseArray(999)
      val _mapSize: Int = _map.size()
      var _tmpIndex: Int = 0
      var _limit: Int = 0
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), null)
        _tmpIndex++
        _limit++
        if (_limit == 999) {
          // Each chunk holds at most 999 keys, so the recursive call always takes the single-query
          // path below.
          fetchBlockedUsers(_tmpInnerMap)
          _map.putAll(_tmpInnerMap)
          _tmpInnerMap = LongSparseArray(999)
          _limit = 0
        }
      }
      // Queries the last partial chunk. This is skipped when the key count is an exact multiple of
      // 999.
      if (_limit > 0) {
        fetchBlockedUsers(_tmpInnerMap)
        _map.putAll(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `user_id` FROM `BlockedUser` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    var i: Int = 0
    while (i < _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
      i++
    }
    val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false)
    try {
      // If the result has no user_id column, nothing is filled in; the finally still closes the
      // cursor.
      val _itemKeyIndex: Int = androidx.room.util.getColumnIndex(_cursor, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        // Rows with a NULL user_id are skipped, and keys that match no row get no value from this
        // loop.
        if (!_cursor.isNull(_itemKeyIndex)) {
          val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
          if (_map.containsKey(_tmpKey)) {
            // Column 0 is user_id, the only selected column.
            val _tmpUserId: Int = _cursor.getInt(0)
            _map.put(_tmpKey, EntityBlockedUser(_tmpUserId))
          }
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Loads the contacts for the keys of [_map] into it, in chunks of at most 999 keys.
   */
  public fun fetchContacts(_map: LongSparseArray<EntityContact?>) {
    if (_map.isEmpty()) {
      return
    }
    // Chunking and recursion work as in fetchBlockedUsers.
    if (_map.size() > 999) {
      var _tmpInnerMap: LongSparseArray<EntityContact?> = LongSparseArray(999)
      val _mapSize: Int = _map.size()
      var _tmpIndex: Int = 0
      var _limit: Int = 0
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), null)
        _tmpIndex++
        _limit++
        if (_limit == 999) {
          fetchContacts(_tmpInnerMap)
          _map.putAll(_tmpInnerMap)
          _tmpInnerMap = LongSparseArray(999)
          _limit = 0
        }
      }
      if (_limit > 0) {
        fetchContacts(_tmpInnerMap)
        _map.putAll(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type` FROM `Contacts` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
    var _argIndex: Int = 1
    var i: Int = 0
    while (i < _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
      i++
    }
    val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = androidx.room.util.getColumnIndex(_cursor, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
          if (_map.containsKey(_tmpKey)) {
            // Positions 0 to 11 follow the column order of the SELECT above. Reordering that list
            // requires matching changes here.
            val _tmpUserId: Int = _cursor.getInt(0)
            val _tmpIsApprove: Int = _cursor.getInt(1)
            val _tmpIsImport: Int = _cursor.getInt(2)
            val _tmpIsDelete: Int = _cursor.getInt(3)
            // A NULL timestamp reaches the converter as null instead of being read as 0.
            val _tmpApproveAtTimestamp: Long? = if (_cursor.isNull(4)) null else _cursor.getLong(4)
            val _tmpApproveAt: Date? = DateConverter.fromTimestamp(_tmpApproveAtTimestamp)
            val _tmpCreatedAt: Date? =
                DateConverter.fromTimestamp(if (_cursor.isNull(5)) null else _cursor.getLong(5))
            val _tmpPhone: String? = if (_cursor.isNull(6)) null else _cursor.getString(6)
            val _tmpNickname: String? = if (_cursor.isNull(7)) null else _cursor.getString(7)
            val _tmpAvatarUrl: String? = if (_cursor.isNull(8)) null else _cursor.getString(8)
            val _tmpIsOnline: Int = _cursor.getInt(9)
            val _tmpUsername: String? = if (_cursor.isNull(10)) null else _cursor.getString(10)
            val _tmpUserType: Int = _cursor.getInt(11)
            _map.put(_tmpKey, EntityContact(_tmpUserId, _tmpIsApprove, _tmpIsImport, _tmpIsDelete,
                _tmpApproveAt!!, _tmpCreatedAt!!, _tmpPhone!!, _tmpNickname!!, _tmpAvatarUrl!!, _tmpIsOnline,
                _tmpUsername, _tmpUserType))
          }
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
