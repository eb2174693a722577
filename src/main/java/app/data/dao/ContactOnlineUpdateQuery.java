/*
 * Provides the shared update statement that sets a contact's is_online flag, with the flag bound
 * at placeholder 1 and the user id at placeholder 2.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ContactOnlineUpdateQuery extends SharedSQLiteStatement {
    public ContactOnlineUpdateQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE contacts SET is_online = ? WHERE user_id = ?";
    }
}
