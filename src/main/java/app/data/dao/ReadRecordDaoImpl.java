/*
 * Implements ReadRecordDao on the database, covering the ReadRecordsV2 table and the Contacts rows
 * linked to it. Write methods only wrap a helper callable in Completable.fromCallable, so nothing
 * runs until subscription. Count methods bind a COUNT query and give it to RxRoom.createSingle.
 * The two Flowable queries are tied to the Contacts and ReadRecordsV2 tables and run again when
 * either changes. existsReadRecord is the one synchronous query. loadContacts fills a
 * user-id-keyed map with contacts and splits large key sets into batches.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityReadRecordV2;

import app.data.converter.DateConverter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ReadRecordDaoImpl implements ReadRecordDao {
   public final DateConverter converters = new DateConverter();
   public final RoomDatabase database;
   /**
    * The insert adapter gets this DAO as well as the database, and all four statement helpers are
    * built once in the constructor and shared by the callables.
    */
   public final ReadRecordInsertAdapter insertionAdapter;
   public final ReadRecordDeliveredUpdateQuery updateLongStatement;
   public final UpdateLastReadMessageStatement updateOtherLongStatement;
   public final UpdateChannelJoinedAtStatement updateDateStatement;

   public ReadRecordDaoImpl(VelroTroDatabase database) {
      this.database = database;
      this.insertionAdapter = new ReadRecordInsertAdapter(this, database);
      this.updateLongStatement = new ReadRecordDeliveredUpdateQuery(database);
      this.updateOtherLongStatement = new UpdateLastReadMessageStatement(database);
      this.updateDateStatement = new UpdateChannelJoinedAtStatement(database);
   }

   @Override
   public final Completable observeUserList(int channelId, ArrayList userIds) {
      // Nothing runs until the Completable is subscribed. The callable takes userIds before
      // channelId, the reverse of this method's parameters.
      DeleteReadRecordsCallable callable = new DeleteReadRecordsCallable(this, userIds, channelId);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Completable observeContacts(int channelId, List userIds) {
      // Same deferred pattern: work is done by the callable on subscription, and userIds is passed
      // ahead of channelId.
      ReadRecordsDeleteCallable callable = new ReadRecordsDeleteCallable(this, userIds, channelId);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Single countReadMessages(int channelId, int userId, long messageId) {
      // The count covers rows for this channel and user whose last read message id is at or beyond
      // messageId. For example, with messageId 50, a row at 50 or 60 counts and a row at 49 does
      // not.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ReadRecordsV2 WHERE channel_id = ? AND user_id = ? AND last_read_message_id >= ?", 3);
      _statement.bindLong(1, channelId);
      _statement.bindLong(2, userId);
      _statement.bindLong(3, messageId);
      // createSingle runs the callable when the Single is subscribed. The value it emits comes
      // from FirstBooleanCallable.
      return RxRoom.createSingle(new FirstBooleanCallable(this, _statement));
   }

   @Override
   public final Single countDeliveredMessages(int channelId, int userId, long messageId) {
      // This is the delivered version of the count above, comparing last_delivered_message_id with
      // messageId.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ReadRecordsV2 WHERE channel_id = ? AND user_id = ? AND last_delivered_message_id >= ?", 3);
      _statement.bindLong(1, channelId);
      _statement.bindLong(2, userId);
      _statement.bindLong(3, messageId);
      return RxRoom.createSingle(new FirstBooleanRowCallable(this, _statement));
   }

   @Override
   public final Completable observeReadRecords(int channelId, int userId, long messageId) {
      // The callable takes messageId first, then channelId and userId.
      UpdateLongCallable callable = new UpdateLongCallable(this, messageId, channelId, userId);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Flowable getDeliveredAfterJoin(int channelId, long messageId, Date joinedAt) {
      // messageId is bound to both the delivered and the read comparison. It selects rows
      // delivered at or past the message but not yet read up to it. For example, with messageId
      // 50, delivered 60 and read 40 match, while read 50 does not.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadRecordsV2 WHERE channel_id = ?  AND last_delivered_message_id >= ? AND last_read_message_id < ? AND joined_at < ?", 4);
      _statement.bindLong(1, channelId);
      _statement.bindLong(2, messageId);
      _statement.bindLong(3, messageId);
      // A null joinedAt is bound as SQL NULL. Then joined_at < NULL is never true, so the query
      // returns no rows.
      Long _tmpJoinedAt = DateConverter.toTimestamp(joinedAt);
      if (_tmpJoinedAt == null) {
         _statement.bindNull(4);
      } else {
         _statement.bindLong(4, _tmpJoinedAt);
      }

      // These tables are watched. A change to either one makes the Flowable run the query again.
      String[] tables = {"Contacts", "ReadRecordsV2"};
      ChannelMemberListLoader callable = new ChannelMemberListLoader(this, _statement);
      // The true argument makes each run happen inside a transaction, so the callable's reads see
      // one consistent state.
      return RxRoom.createFlowable(database, true, tables, callable);
   }

   @Override
   public final Completable observeByChannel(EntityReadRecordV2 readRecord) {
      // The whole record goes to EntityWriteCallable, which runs only when the Completable is
      // subscribed.
      EntityWriteCallable callable = new EntityWriteCallable(this, readRecord);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Completable observeLastRead(int channelId, int userId, long messageId) {
      // The callable takes messageId ahead of channelId and userId, like UpdateLongCallable.
      UpdateOtherLongCallable callable = new UpdateOtherLongCallable(this, messageId, channelId, userId);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Completable observeJoinedAfter(int channelId, int userId, Date joinedAt) {
      // joinedAt goes to the callable unconverted, with channelId and userId after it.
      UpdateDateCallable callable = new UpdateDateCallable(this, joinedAt, channelId, userId);
      return Completable.fromCallable(callable);
   }

   @Override
   public final Flowable getReadAfterJoin(int channelId, long messageId, Date joinedAt) {
      // Rows count as read when last_read_message_id is at or beyond messageId, limited to members
      // whose joined_at is before joinedAt.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadRecordsV2 WHERE channel_id = ? AND last_read_message_id >= ? AND joined_at < ?", 3);
      _statement.bindLong(1, channelId);
      _statement.bindLong(2, messageId);
      // As in getDeliveredAfterJoin, a null joinedAt binds NULL and matches no row.
      Long _tmpJoinedAt = DateConverter.toTimestamp(joinedAt);
      if (_tmpJoinedAt == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindLong(3, _tmpJoinedAt);
      }

      String[] tables = {"Contacts", "ReadRecordsV2"};
      ChannelMembersCallable callable = new ChannelMembersCallable(this, _statement);
      // This Flowable watches the same two tables and runs in a transaction, the same way as the
      // delivered version.
      return RxRoom.createFlowable(database, true, tables, callable);
   }

   @Override
   public final boolean existsReadRecord(int channelId, int userId) {
      // EXISTS always yields exactly one row, 0 or 1, so the cursor's first row is enough.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM ReadRecordsV2 WHERE channel_id = ? AND user_id = ?)", 2);
      _statement.bindLong(1, channelId);
      _statement.bindLong(2, userId);
      RoomDatabase database = this.database;
      // This blocking query must not run inside a suspending transaction. Room asserts this before
      // querying.
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, _statement, false);

      try {
         // The moveToFirst guard makes an empty cursor read as false instead of failing.
         return cursor.moveToFirst() && cursor.getInt(0) != 0;
      } finally {
         cursor.close();
         // A statement built here must be released here, after the cursor is closed, unlike the
         // callables, which release at finalization.
         _statement.release();
      }
   }

   /**
    * The map's keys are user ids. For each key that matches a Contacts row, its value is replaced
    * with the loaded contact. Keys with no row keep their current value.
    */
   public final void loadContacts(LongSparseArray<EntityContact> map) {
      if (map.isEmpty()) {
         return;
      }

      // Large key sets are loaded in batches of at most 999 keys.
      if (map.size() > 999) {
         // With 2100 keys, for example, the loop sends batches of 999, 999 and 102. Each batch has
         // at most 999 keys, so the recursive call takes the single-query path below.
         LongSparseArray<EntityContact> _tmpInnerMap = new LongSparseArray<>(999);
         int limit = map.size();
         int mapIndex = 0;
         int tmpIndex = 0;

         while (mapIndex < limit) {
            // Batch entries start as null and are filled by the recursive call.
            _tmpInnerMap.put(map.keyAt(mapIndex), null);
            mapIndex++;
            tmpIndex++;
            if (tmpIndex == 999) {
               this.loadContacts(_tmpInnerMap);
               // putAll copies the filled batch back into the caller's map, overwriting those
               // keys' values.
               map.putAll(_tmpInnerMap);
               _tmpInnerMap = new LongSparseArray<>(999);
               tmpIndex = 0;
            }
         }

         // This flushes the last partial batch. When the key count is an exact multiple of 999,
         // tmpIndex is 0 here and nothing more is sent.
         if (tmpIndex > 0) {
            this.loadContacts(_tmpInnerMap);
            map.putAll(_tmpInnerMap);
         }

         return;
      }

      // The column order in this SELECT is what the fixed indexes 0 to 11 in the row loop rely on.
      StringBuilder stringBuilder = new StringBuilder("SELECT `user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type` FROM `Contacts` WHERE `user_id` IN (");
      int size = map.size();
      StringUtil.appendPlaceholders(stringBuilder, size);
      // One placeholder is added for each key. For example, 3 keys give IN (?,?,?) and a statement
      // with 3 arguments.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size + 0);
      int _argIndex = 1;
      for (int i = 0; i < map.size(); i++) {
         // Arguments are bound from 1 in the map's key order, so each placeholder gets one key.
         _statement.bindLong(_argIndex, map.keyAt(i));
         _argIndex++;
      }

      Cursor cursor = DBUtil.query(database, _statement, false);

      try {
         // If the user_id column cannot be found, the method returns with the map unchanged, and
         // the finally block still closes the cursor.
         int _itemKeyIndex = CursorUtil.getColumnIndex(cursor, "user_id");
         if (_itemKeyIndex == -1) {
            return;
         }

         while (cursor.moveToNext()) {
            long _tmpKey = cursor.getLong(_itemKeyIndex);
            // Only rows whose key is in the map are stored. Duplicate rows for one key overwrite
            // each other, and the last one wins.
            if (map.containsKey(_tmpKey)) {
               int _tmpUserId = cursor.getInt(0);
               int _tmpIsApprove = cursor.getInt(1);
               int _tmpIsImport = cursor.getInt(2);
               int _tmpIsDelete = cursor.getInt(3);
               // A NULL approve_at or created_at becomes a null Date instead of the epoch.
               Long _tmpApproveAtTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
               Date _tmpApproveAt = DateConverter.fromTimestamp(_tmpApproveAtTimestamp);
               Date _tmpCreatedAt = DateConverter.fromTimestamp(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
               String _tmpPhone = cursor.isNull(6) ? null : cursor.getString(6);
               String _tmpNickname = cursor.isNull(7) ? null : cursor.getString(7);
               String _tmpAvatarUrl = cursor.isNull(8) ? null : cursor.getString(8);
               int _tmpIsOnline = cursor.getInt(9);
               String _tmpUsername = cursor.isNull(10) ? null : cursor.getString(10);
               int _tmpUserType = cursor.getInt(11);
               // The contact replaces the null value in place. The map is both the input and the
               // output.
               map.put(_tmpKey, new EntityContact(_tmpUserId, _tmpIsApprove, _tmpIsImport, _tmpIsDelete, _tmpApproveAt, _tmpCreatedAt, _tmpPhone, _tmpNickname, _tmpAvatarUrl, _tmpIsOnline, _tmpUsername, _tmpUserType));
            }
         }
      } finally {
         cursor.close();
      }
   }
}
