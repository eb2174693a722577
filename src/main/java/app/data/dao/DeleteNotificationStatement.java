package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Deletes a single notification by notification_id, which is the only parameter.
 */
public final class DeleteNotificationStatement extends b4.e0_2 {
   public DeleteNotificationStatement(VelroTroDatabase database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM life_style_notifications WHERE notification_id = ?";
   }
}
