/*
 * Runs a one-value integer query for the channel DAO and returns column 0 of the first row. No row
 * or a NULL value gives null instead of an exception.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class IntQueryCallable implements Callable<Integer> {
   public final ChannelDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public IntQueryCallable(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Integer call() throws Exception {
      Cursor _cursor = DBUtil.query(dao.__db, statement, false);

      try {
         // Returning inside the try still runs the finally block, so the cursor is closed before
         // the value reaches the caller.
         return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
      } finally {
         _cursor.close();
      }
   }

   @Override
   public final void finalize() {
      // Freeing the pooled query waits until finalization, so call can run more than once.
      this.statement.release();
   }
}
