/*
 * Reusable Room statement that deletes the sticker_info row whose id equals the single bound
 * argument at index 1.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteStickerInfoQuery extends SharedSQLiteStatement {
    public DeleteStickerInfoQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM sticker_info WHERE id = ?";
    }
}
