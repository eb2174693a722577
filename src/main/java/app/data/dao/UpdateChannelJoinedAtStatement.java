/*
 * Holds a reusable update of joined_at for one channel and user in ReadRecordsV2; callers bind
 * joined_at, channel_id and user_id to parameters 1, 2 and 3.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateChannelJoinedAtStatement extends SharedSQLiteStatement {
    public UpdateChannelJoinedAtStatement(final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ReadRecordsV2 SET joined_at = ? WHERE channel_id = ? AND user_id = ?";
    }
}
