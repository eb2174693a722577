package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllChannelsStatement extends b4.e0_2 {
    public DeleteAllChannelsStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in Channels is removed.
        return "DELETE FROM Channels";
    }
}
