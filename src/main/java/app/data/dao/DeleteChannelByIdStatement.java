/*
 * Shared statement that deletes the Channels rows whose channel_id equals placeholder 1; callers
 * must bind that id before executing it.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteChannelByIdStatement extends SharedSQLiteStatement {
    public DeleteChannelByIdStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Channels WHERE channel_id = ?";
    }
}
