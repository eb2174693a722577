/*
 * Runs a one-value query for the blocked-user DAO and turns column 0 of the first row into a
 * Boolean. Any non-zero value gives true and zero gives false. No row, or a NULL value, raises
 * EmptyResultSetException.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public final class ExistsQueryCallable implements Callable {
   public final BlockedUserDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ExistsQueryCallable(BlockedUserDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomSQLiteQuery statement = this.statement;
      Cursor _cursor = DBUtil.query(dao.database, statement, false);
      Boolean _result;

      try {
         _result = null;
         if (_cursor.moveToFirst()) {
            // NULL is kept apart from 0 here, so a NULL result fails instead of reading as false.
            Integer value = _cursor.isNull(0) ? null : _cursor.getInt(0);
            if (value != null) {
               // Any non-zero value counts as true. For example, 1 and 3 both give true, and only
               // 0 gives false.
               _result = value != 0;
            }
         }

         // _result stays null in two cases, when the cursor has no row or when the value is NULL,
         // and either case throws.
         if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: ".concat(statement.getSql()));
         }
      } finally {
         _cursor.close();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      // The pooled query is released at finalization rather than after each call.
      this.statement.release();
   }
}
