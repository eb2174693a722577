/*
 * Shared Room statement that sets reply_message_id to -1 on Messages rows matching a channel id
 * and a message id.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ResetReplyMessageIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Callers bind channel_id at position 1 and id at position 2.
        return "UPDATE Messages SET reply_message_id = -1 WHERE channel_id = ? AND id = ?";
    }

    public ResetReplyMessageIdStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }
}
