/*
 * A shared Room statement that sets download_state to the first bound value on the sticker_info
 * row whose id is bound second.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateStickerStateStatement extends SharedSQLiteStatement {
    public UpdateStickerStateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sticker_info SET download_state = ? WHERE id = ?";
    }
}
