package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ApproveContactStatement extends b4.e0_2 {
    public ApproveContactStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // approve_at binds first, user_id second; is_approve is always set to 1.
        return "UPDATE Contacts SET is_approve = 1, approve_at = ? WHERE user_id = ?";
    }
}
