/*
 * Runs a one-value integer query on the channel DAO's database and returns column 0 of the first
 * row. It raises EmptyResultSetException when there is no row or when that value is NULL.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public final class ChannelNullableIntQueryCallable implements Callable<Integer> {
   public final ChannelDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ChannelNullableIntQueryCallable(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Integer call() throws Exception {
      RoomSQLiteQuery statement = this.statement;
      // The query runs straight on the DAO's database handle with no transaction of its own, and
      // closing the cursor in the finally block frees it even when the exception is thrown.
      Cursor _cursor = DBUtil.query(dao.__db, statement, false);
      Integer _result;

      try {
         // No row and a stored NULL both become null, so an aggregate that yields one NULL row,
         // such as MAX over no rows, is also reported as empty.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
         } else {
            _result = null;
         }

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
      // The pooled query is released only when this object is finalized, so call can be repeated
      // before then with the same bound arguments.
      this.statement.release();
   }
}
