/*
 * Loads typing records together with each record's contact in two passes over one cursor, inside a
 * single transaction. The first pass collects the user ids. The DAO's fetchRelationshipContacts is
 * then given that key map. The second pass builds one EntityExpiration per row and pairs it with
 * the contact the map holds for that user. The result is a list of MessageTypingAndContact
 * objects, in cursor order.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityExpiration;
import app.entity.MessageTypingAndContact;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ReadRecordsWithContactQueryCallable implements Callable {
   public final MessageTypingDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ReadRecordsWithContactQueryCallable(MessageTypingDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      MessageTypingDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      // Both the typing rows and the contact lookup run in this transaction, so they see the same
      // committed data.
      database.beginTransaction();

      ArrayList<MessageTypingAndContact> _result;
      try {
         // The true argument gives DBUtil.query permission to copy the cursor. The row data is
         // read twice, before and after the contact lookup.
         Cursor _cursor = DBUtil.query(database, this.statement, true);

         try {
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_at");
            // Keys are user ids. Each one starts with a null value, and duplicate user ids
            // collapse to one key.
            LongSparseArray<EntityContact> _collectionContactDao = new LongSparseArray<>();

            while (_cursor.moveToNext()) {
               _collectionContactDao.put(_cursor.getLong(_cursorIndexOfUserId), null);
            }

            // This rewinds to before the first row so the second loop starts from the top again.
            _cursor.moveToPosition(-1);
            dao.fetchRelationshipContacts(_collectionContactDao);
            // The list is sized to the row count, so no rows gives an empty list and the
            // transaction is still marked successful.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
               int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
               int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
               Long _tmp = _cursor.isNull(_cursorIndexOfExpiredAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiredAt));
               Date _tmpExpiredAt = DateConverter.fromTimestamp(_tmp);
               EntityExpiration _tmpTyping = new EntityExpiration(_tmpChannelId, _tmpUserId, _tmpExpiredAt);
               // The contact comes from the map by user id, with null as the default, so a user
               // without a loaded contact is paired with null.
               EntityContact _tmpContactDao = (EntityContact) _collectionContactDao.get(_cursor.getLong(_cursorIndexOfUserId), null);
               _result.add(new MessageTypingAndContact(_tmpTyping, _tmpContactDao));
            }

            // Success is marked only after every row is converted. An exception skips it, and
            // endTransaction then ends the transaction without committing.
            database.setTransactionSuccessful();
         } finally {
            _cursor.close();
         }
      } finally {
         database.endTransaction();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      // The query is released only at finalization, so the callable can be run again until then.
      this.statement.release();
   }
}
