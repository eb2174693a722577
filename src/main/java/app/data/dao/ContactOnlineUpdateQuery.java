package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

/**
 * Shared statement for setting one contact's online flag.
 */
public final class ContactOnlineUpdateQuery extends b4.e0_2 {
    public ContactOnlineUpdateQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Parameter 1 is is_online and parameter 2 is user_id.
        return "UPDATE contacts SET is_online = ? WHERE user_id = ?";
    }
}
