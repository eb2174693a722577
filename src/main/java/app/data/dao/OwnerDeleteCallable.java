package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the owner's clear statement with no bound arguments.
 */
public final class OwnerDeleteCallable implements Callable {
   public final BlockedUserDaoImpl owner;

   public OwnerDeleteCallable(BlockedUserDaoImpl owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() throws Exception {
      BlockedUserDaoImpl owner = this.owner;
      b4.e0_2 clearStatement = owner.clearStatement;
      SupportSQLiteStatement stmt = clearStatement.a();
      b4.t_2 database = owner.database;
      database.c();

      try {
         stmt.executeUpdateDelete();
         // Reached only if the delete did not throw. m() and the statement hand-back always run in
         // finally.
         database.r();
      } finally {
         database.m();
         clearStatement.c(stmt);
      }

      return null;
   }
}
