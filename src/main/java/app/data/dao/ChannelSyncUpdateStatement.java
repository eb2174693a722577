/*
 * Supplies the SQL for a shared update that sets is_shown to 1 on the channel matched by parameter
 * 5. updated_at and sync_message_id change only when their paired parameters are non-null.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelSyncUpdateStatement extends SharedSQLiteStatement {
    public ChannelSyncUpdateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Each CASE tests one placeholder and reads the next, so both must carry the same value;
        // e.g. NULL in 1 and 2 keeps the stored updated_at.
        return "\n        UPDATE Channels\n        SET updated_at = (CASE WHEN ? IS NOT NULL THEN ? ELSE updated_at END), is_shown = 1, sync_message_id = (CASE WHEN ? IS NOT NULL THEN ? ELSE sync_message_id END)\n        WHERE channel_id = ?\n        ";
    }
}
