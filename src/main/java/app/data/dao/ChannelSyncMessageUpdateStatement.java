package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelSyncMessageUpdateStatement extends b4.e0_2 {
    public ChannelSyncMessageUpdateStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // The first placeholder is the new sync_message_id and the second selects the channel. No
        // match updates nothing.
        return "UPDATE Channels SET sync_message_id = ? WHERE channel_id = ?";
    }
}
