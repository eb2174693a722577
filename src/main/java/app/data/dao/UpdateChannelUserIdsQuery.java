package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class UpdateChannelUserIdsQuery extends e0_2 {
    public UpdateChannelUserIdsQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Position 1 binds the new user_ids value and position 2 binds the channel_id to match.
        return "UPDATE Channels SET user_ids = ? WHERE channel_id = ?";
    }
}
