/*
 * Supplies Room with the SQL for a shared, reusable statement that sets sync_message_id; parameter
 * 1 is the new value and parameter 2 selects the channel_id.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelSyncMessageUpdateStatement extends SharedSQLiteStatement {
    public ChannelSyncMessageUpdateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Channels SET sync_message_id = ? WHERE channel_id = ?";
    }
}
