/*
 * Runs the contact DAO's shared clear statement for one channel and one user inside a transaction,
 * then returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByChannelCallable implements Callable {
   public final ContactDaoImpl dao;
   /**
    * Bound as the first SQL argument, so the statement's first placeholder must take the channel
    * id.
    */
   public final int channelId;
   /**
    * Bound as the second SQL argument, right after channelId.
    */
   public final int userId;

   public DeleteByChannelCallable(ContactDaoImpl dao, int channelId, int userId) {
      this.dao = dao;
      this.channelId = channelId;
      this.userId = userId;
   }

   @Override
   public final Object call() throws Exception {
      ContactDaoImpl dao = this.dao;
      SharedSQLiteStatement clearStatement = dao.clearStatement;
      SupportSQLiteStatement stmt = clearStatement.acquire();
      // The binding order here must match the placeholder order in clearStatement's SQL. Swapping
      // the two would match rows by the wrong ids.
      stmt.bindLong(1, this.channelId);
      stmt.bindLong(2, this.userId);
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         // The delete is committed only when it finishes. An exception skips this line, so
         // endTransaction rolls it back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // The statement goes back to the shared pool in every case, after the transaction has
         // ended.
         clearStatement.release(stmt);
      }

      return null;
   }
}
