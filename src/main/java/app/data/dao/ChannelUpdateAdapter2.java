/*
 * Gives Room an update adapter for Channels rows that writes channel_id and updated_at, using OR
 * IGNORE so a conflicting row is skipped rather than raising an error.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityChannel;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ChannelUpdateAdapter2 extends EntityDeletionOrUpdateAdapter {
    public final ChannelDaoImpl dao;

    public ChannelUpdateAdapter2(ChannelDaoImpl channelDao, VelroTroDatabase database) {
        super(database);
        this.dao = channelDao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR IGNORE `Channels` SET `channel_id` = ?,`updated_at` = ? WHERE `channel_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        ((EntityChannel.PartialFields2) value).getClass();
        // channel_id is always bound as 0
        long channelId = 0;
        stmt.bindLong(1, channelId);
        this.dao.dateConverter.getClass();
        // The date passed is null, so parameter 2 is bound as NULL whenever the converter returns
        // null for it.
        Long l = DateConverter.dateToTimestamp(null);
        if (l == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, l);
        }
        stmt.bindLong(3, channelId);
    }
}
