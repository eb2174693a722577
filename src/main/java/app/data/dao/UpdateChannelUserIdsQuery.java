/*
 * Reusable Room statement setting user_ids on the Channels row whose channel_id matches; argument
 * 1 is the new value, argument 2 the channel id.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateChannelUserIdsQuery extends SharedSQLiteStatement {
    public UpdateChannelUserIdsQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Channels SET user_ids = ? WHERE channel_id = ?";
    }
}
