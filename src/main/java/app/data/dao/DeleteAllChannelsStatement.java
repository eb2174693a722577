/*
 * Shared, reusable statement that deletes every row of the Channels table; it has no parameters,
 * so callers only acquire, execute and release it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllChannelsStatement extends SharedSQLiteStatement {
    public DeleteAllChannelsStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Channels";
    }
}
