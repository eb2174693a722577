/*
 * Shared, reusable statement that removes every row from the health_card table; it has no
 * placeholders to bind before executing.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllHealthCardsStatement extends SharedSQLiteStatement {
    public DeleteAllHealthCardsStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from health_card";
    }
}
