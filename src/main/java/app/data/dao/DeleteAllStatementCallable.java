package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the typing DAO's update statement with no arguments bound.
 */
public final class DeleteAllStatementCallable implements Callable {
   public final MessageTypingDaoImpl dao;

   public DeleteAllStatementCallable(MessageTypingDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() throws Exception {
      MessageTypingDaoImpl dao = this.dao;
      b4.e0_2 updateStatement = dao.updateStatement;
      SupportSQLiteStatement stmt = updateStatement.a();
      b4.t_2 database = dao.database;
      database.c();

      try {
         stmt.executeUpdateDelete();
         // Reached only when the statement did not throw. m() and the statement hand-back run
         // regardless.
         database.r();
      } finally {
         database.m();
         updateStatement.c(stmt);
      }

      return null;
   }
}
