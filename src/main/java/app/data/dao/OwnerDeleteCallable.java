/*
 * Runs the blocked-user DAO's shared clear statement inside a transaction, with no bound
 * arguments, and returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class OwnerDeleteCallable implements Callable {
   public final BlockedUserDaoImpl owner;

   public OwnerDeleteCallable(BlockedUserDaoImpl owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() throws Exception {
      BlockedUserDaoImpl owner = this.owner;
      SharedSQLiteStatement clearStatement = owner.clearStatement;
      // acquire takes the shared statement. It must go back through release after the transaction
      // ends.
      SupportSQLiteStatement stmt = clearStatement.acquire();
      RoomDatabase database = owner.database;
      database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         // The change is committed only when executeUpdateDelete returns normally. Otherwise
         // endTransaction rolls it back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // The statement is released in the finally block, after endTransaction, so a failure
         // still gives it back to the pool.
         clearStatement.release(stmt);
      }

      return null;
   }
}
