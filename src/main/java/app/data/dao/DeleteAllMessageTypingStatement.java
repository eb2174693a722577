/*
 * Room's reusable statement that empties the MessageTyping table in one go; it has no parameters,
 * so it runs without any binding.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllMessageTypingStatement extends SharedSQLiteStatement {
    public DeleteAllMessageTypingStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MessageTyping";
    }
}
