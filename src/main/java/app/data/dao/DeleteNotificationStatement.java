/*
 * Supplies a reusable SQL statement that deletes life_style_notifications rows whose
 * notification_id equals its single bound argument.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteNotificationStatement extends SharedSQLiteStatement {
   public DeleteNotificationStatement(VelroTroDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // The one placeholder must be bound before each run. Running it with an id that matches
      // nothing deletes nothing.
      return "DELETE FROM life_style_notifications WHERE notification_id = ?";
   }
}
