/*
 * Holds one reusable DELETE that removes MessageTyping rows whose expired_at is at or before the
 * single bound value, boundary included.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteExpiredTypingStatement extends SharedSQLiteStatement {
    public DeleteExpiredTypingStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MessageTyping WHERE expired_at <= ?";
    }
}
