/*
 * Reusable Room delete that removes the MessageTyping rows matching both keys; bind channel_id as
 * parameter 1 and user_id as parameter 2.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteMessageTypingStatement extends SharedSQLiteStatement {
    public DeleteMessageTypingStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MessageTyping WHERE channel_id = ? AND user_id = ?";
    }
}
