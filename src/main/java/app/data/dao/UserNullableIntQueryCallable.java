/*
 * Runs a one-value integer query for the message DAO and returns column 0 of the first row.
 * EmptyResultSetException is thrown when there is no row or when the value is NULL.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public final class UserNullableIntQueryCallable implements Callable {
   public final MessageDaoImpl2 dao;
   public final RoomSQLiteQuery statement;

   public UserNullableIntQueryCallable(MessageDaoImpl2 dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomSQLiteQuery statement = this.statement;
      // The query runs on the message DAO's database with no transaction, and the cursor is closed
      // in the finally block.
      Cursor _cursor = DBUtil.query(dao.database, statement, false);
      Integer _result;

      try {
         // No row and a NULL in column 0 both lead to null and then the exception, so a stored
         // NULL counts as empty.
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
         } else {
            _result = null;
         }

         if (_result == null) {
            // The message includes the query's SQL text, so the failing statement can be told
            // apart from others.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(statement.getSql()));
         }
      } finally {
         _cursor.close();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      // The pooled query goes back only at finalization, so call can run repeatedly with the same
      // bound arguments.
      this.statement.release();
   }
}
