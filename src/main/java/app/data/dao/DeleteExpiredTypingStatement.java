package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteExpiredTypingStatement extends b4.e0_2 {
    public DeleteExpiredTypingStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Rows expiring exactly at the bound cutoff are removed too.
        return "DELETE FROM MessageTyping WHERE expired_at <= ?";
    }
}
