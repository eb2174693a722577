/*
 * Holds a reusable UPDATE of sticker_info: parameter 1 is the new downloaded_at value and
 * parameter 2 is the id of the row to change.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class StickerDownloadedAtQuery extends SharedSQLiteStatement {
  public StickerDownloadedAtQuery(VelroTroDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE sticker_info SET downloaded_at = ? WHERE id = ?";
  }
}
