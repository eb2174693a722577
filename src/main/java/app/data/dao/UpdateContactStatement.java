package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateContactStatement extends b4.e0_2 {
    public UpdateContactStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Parameters bind as phone, avatar_url, is_delete, nickname, username, then user_id last
        // in the WHERE clause.
        return "UPDATE Contacts SET phone = ?, avatar_url = ?, is_delete= ?, nickname = ?, username = ? WHERE user_id = ?";
    }
}
