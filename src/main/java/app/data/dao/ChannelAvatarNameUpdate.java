package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelAvatarNameUpdate extends b4.e0_2 {
    public ChannelAvatarNameUpdate(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Bind order is avatar test, avatar value, name test, name value, channel_id. For example,
        // name null and avatar "a" changes only avatar_url.
        return "UPDATE Channels SET avatar_url = (CASE WHEN ? IS NOT NULL THEN ? ELSE avatar_url END), name = (CASE WHEN ? IS NOT NULL THEN ? ELSE name END) WHERE channel_id = ?";
    }
}
