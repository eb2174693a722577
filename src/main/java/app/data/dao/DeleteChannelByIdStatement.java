package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteChannelByIdStatement extends b4.e0_2 {
    public DeleteChannelByIdStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // A single value bound at position 1 picks the channel_id to remove.
        return "DELETE FROM Channels WHERE channel_id = ?";
    }
}
