/*
 * Reads every row of a contact query into a list of EntityContact objects, one per row, in cursor
 * order. The bound RoomSQLiteQuery is given by the contact DAO and runs on that DAO's database.
 * Columns are found by name once, before the row loop. Nullable columns are read as null, and the
 * two timestamp columns go through DateConverter to become Date values. An empty result gives an
 * empty list, not an exception.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ContactListQueryCallable implements Callable {
   public final ContactDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ContactListQueryCallable(ContactDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      // The cursor is opened with no transaction, so each call sees whatever is committed when it
      // runs.
      Cursor cursor = DBUtil.query(dao.database, this.statement, false);
      ArrayList<EntityContact> _result;

      try {
         // Each of the twelve lookups throws if its column is missing, so the query's result must
         // name all of them, whatever their order.
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
         int _cursorIndexOfIsApprove = CursorUtil.getColumnIndexOrThrow(cursor, "is_approve");
         int _cursorIndexOfIsImport = CursorUtil.getColumnIndexOrThrow(cursor, "is_import");
         int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
         int _cursorIndexOfApproveAt = CursorUtil.getColumnIndexOrThrow(cursor, "approve_at");
         int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
         int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
         int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
         int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
         int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
         int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
         // The list is sized to the row count up front, so zero rows gives an empty list.
         _result = new ArrayList<>(cursor.getCount());

         // A fresh cursor starts before the first row, so moveToNext visits each row exactly once.
         while (cursor.moveToNext()) {
            int _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
            int _tmpIsApprove = cursor.getInt(_cursorIndexOfIsApprove);
            int _tmpIsImport = cursor.getInt(_cursorIndexOfIsImport);
            int _tmpIsDelete = cursor.getInt(_cursorIndexOfIsDelete);
            // A NULL timestamp is passed to DateConverter as a null Long instead of being read as
            // 0.
            Long _tmp = cursor.isNull(_cursorIndexOfApproveAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfApproveAt));
            Date _tmpApproveAt = DateConverter.fromTimestamp(_tmp);
            Date _tmpCreatedAt = DateConverter.fromTimestamp(cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfCreatedAt)));
            // Text columns keep NULL as null. The int columns user_id, the three flags, is_online
            // and user_type are read with getInt with no null check.
            String _tmpPhone = cursor.isNull(_cursorIndexOfPhone) ? null : cursor.getString(_cursorIndexOfPhone);
            String _tmpNickname = cursor.isNull(_cursorIndexOfNickname) ? null : cursor.getString(_cursorIndexOfNickname);
            String _tmpAvatarUrl = cursor.isNull(_cursorIndexOfAvatarUrl) ? null : cursor.getString(_cursorIndexOfAvatarUrl);
            int _tmpIsOnline = cursor.getInt(_cursorIndexOfIsOnline);
            String _tmpUsername = cursor.isNull(_cursorIndexOfUsername) ? null : cursor.getString(_cursorIndexOfUsername);
            int _tmpUserType = cursor.getInt(_cursorIndexOfUserType);
            // The arguments follow the constructor's parameter order, which is also the order of
            // the index lookups above.
            _result.add(new EntityContact(_tmpUserId, _tmpIsApprove, _tmpIsImport, _tmpIsDelete, _tmpApproveAt, _tmpCreatedAt, _tmpPhone, _tmpNickname, _tmpAvatarUrl, _tmpIsOnline, _tmpUsername, _tmpUserType));
         }
      } finally {
         // The finally block closes the cursor even when a column lookup or a row conversion
         // throws.
         cursor.close();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      // The pooled query goes back only at finalization, so the statement stays bound for repeat
      // calls.
      this.statement.release();
   }
}
