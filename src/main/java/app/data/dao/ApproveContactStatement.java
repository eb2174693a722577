/*
 * Supplies Room's reusable UPDATE that sets is_approve to 1 on Contacts rows; callers bind
 * approve_at as parameter 1 and the user_id that selects the rows as parameter 2.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ApproveContactStatement extends SharedSQLiteStatement {
    public ApproveContactStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Contacts SET is_approve = 1, approve_at = ? WHERE user_id = ?";
    }
}
