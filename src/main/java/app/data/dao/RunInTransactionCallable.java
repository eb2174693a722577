package app.data.dao;

import androidx.room.RoomDatabase;

import app.entity.EntityLifeStyleNotification;

import java.util.concurrent.Callable;

/**
 * Inserts one lifestyle notification entity through the DAO's insert adapter inside a transaction,
 * and returns null.
 */
public final class RunInTransactionCallable implements Callable {
   public final LifeStyleNotificationDaoImpl dao;
   public final EntityLifeStyleNotification entity;

   public RunInTransactionCallable(LifeStyleNotificationDaoImpl dao, EntityLifeStyleNotification entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() throws Exception {
      LifeStyleNotificationDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         // The insert is committed only if it finishes. An exception skips
         // setTransactionSuccessful, and endTransaction rolls it back.
         dao.insertAdapter.insert(this.entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return null;
   }
}
