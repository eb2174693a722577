package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

/**
 * Like ChannelNullableIntQueryCallable, this never returns null; a missing value throws instead.
 */
public final class UserNullableIntQueryCallable implements Callable {
   public final MessageDaoImpl2 dao;
   public final b4.y_2 statement;

   public UserNullableIntQueryCallable(MessageDaoImpl2 dao, b4.y_2 statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      b4.y_2 statement = this.statement;
      Cursor _cursor = com.google.gson.internal.b_2.s(dao.database, statement, false);
      Integer _result;

      try {
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
         } else {
            _result = null;
         }

         // No row or a NULL first column throws EmptyResultSetException. A stored 0 is returned
         // normally.
         if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: ".concat(statement.d()));
         }
      } finally {
         _cursor.close();
      }

      return _result;
   }

   @Override
   public final void finalize() {
      this.statement.release();
   }
}
