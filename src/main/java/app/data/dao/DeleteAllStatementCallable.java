/*
 * Runs the message-typing DAO's shared update statement once inside a transaction, with no bound
 * arguments, and returns null for the caller's Callable contract.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteAllStatementCallable implements Callable {
   public final MessageTypingDaoImpl dao;

   public DeleteAllStatementCallable(MessageTypingDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() throws Exception {
      MessageTypingDaoImpl dao = this.dao;
      SharedSQLiteStatement updateStatement = dao.updateStatement;
      // acquire hands out the shared compiled statement. It must be given back through release
      // once the work is done.
      SupportSQLiteStatement stmt = updateStatement.acquire();
      RoomDatabase database = dao.database;
      // The write is committed only if setTransactionSuccessful is reached. If executeUpdateDelete
      // throws, endTransaction rolls it back.
      database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // The statement is released after the transaction ends, even on failure, so later acquire
         // calls can reuse it.
         updateStatement.release(stmt);
      }

      return null;
   }
}
