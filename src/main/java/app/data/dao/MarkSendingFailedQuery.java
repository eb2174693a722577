package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Marks one message's sending_state as -1.
 */
public final class MarkSendingFailedQuery extends SharedSQLiteStatement {
    public MarkSendingFailedQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        // Parameter 1 is channel_id and parameter 2 is client_message_id.
        return "UPDATE Messages SET sending_state = -1 WHERE channel_id = ? AND client_message_id = ?";
    }
}
