/*
 * Holds a reusable UPDATE that sets one channel's temp_unread_count to 0; callers bind the channel
 * id as parameter 1.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ResetUnreadCountQuery extends SharedSQLiteStatement {
  public ResetUnreadCountQuery(VelroTroDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE Channels SET temp_unread_count = 0 WHERE channel_id = ?";
  }
}
