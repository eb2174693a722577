/*
 * Supplies the SQL for a reusable update of one channel's avatar_url and name.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelAvatarNameUpdate extends SharedSQLiteStatement {
    public ChannelAvatarNameUpdate(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        // A NULL parameter keeps the stored value: binding null, null, 'Ann', 'Ann', 7 renames
        // channel 7 and leaves its avatar_url unchanged.
        return "UPDATE Channels SET avatar_url = (CASE WHEN ? IS NOT NULL THEN ? ELSE avatar_url END), name = (CASE WHEN ? IS NOT NULL THEN ? ELSE name END) WHERE channel_id = ?";
    }
}
