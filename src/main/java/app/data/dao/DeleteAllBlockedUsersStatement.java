/*
 * Room's reusable statement that deletes every row of the BlockedUser table; it takes no
 * parameters, so nothing needs to be bound.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllBlockedUsersStatement extends SharedSQLiteStatement {
    public DeleteAllBlockedUsersStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BlockedUser";
    }
}
