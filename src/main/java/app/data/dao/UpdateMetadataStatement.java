/*
 * Supplies a reusable SQL statement that sets one message's metadata. Arguments bind in this
 * order: the new metadata, the channel_id, then the client_message_id.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateMetadataStatement extends SharedSQLiteStatement {
   public UpdateMetadataStatement(VelroTroDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Both channel_id and client_message_id must match, so the same client id in another channel
      // is left alone.
      return "UPDATE Messages SET metadata = ? WHERE channel_id = ? AND client_message_id = ?";
   }
}
