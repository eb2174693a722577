/*
 * Reusable Room update for one Contacts row; parameters 1 to 6 are phone, avatar_url, is_delete,
 * nickname, username and then the user_id that selects the row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateContactStatement extends SharedSQLiteStatement {
    public UpdateContactStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Contacts SET phone = ?, avatar_url = ?, is_delete= ?, nickname = ?, username = ? WHERE user_id = ?";
    }
}
