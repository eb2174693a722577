/*
 * Supplies a reusable SQL statement that sets a message's sending_state. Arguments bind in this
 * order: the new state, the channel_id, then the client_message_id.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateSendingStateStatement extends SharedSQLiteStatement {
   public UpdateSendingStateStatement(VelroTroDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Rows match on both channel_id and client_message_id, and every matching row gets the new
      // state.
      return "UPDATE Messages SET sending_state = ? WHERE channel_id = ? AND client_message_id = ?";
   }
}
