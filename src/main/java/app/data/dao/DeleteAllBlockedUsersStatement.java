package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllBlockedUsersStatement extends b4.e0_2 {
    public DeleteAllBlockedUsersStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause, so every BlockedUser row is removed.
        return "DELETE FROM BlockedUser";
    }
}
