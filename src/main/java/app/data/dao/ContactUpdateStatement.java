/*
 * Holds one reusable UPDATE for Contacts; callers bind phone, avatar_url, is_delete and nickname
 * at positions 1 to 4 and the target user_id at 5.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ContactUpdateStatement extends SharedSQLiteStatement {
    public ContactUpdateStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Contacts SET phone = ?, avatar_url = ?, is_delete= ?, nickname = ? WHERE user_id = ?";
    }
}
