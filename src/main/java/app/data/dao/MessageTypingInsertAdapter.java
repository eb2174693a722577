/*
 * Supplies Room with the SQL and binding for writing typing rows from EntityExpiration objects:
 * the channel and user ids, plus an expiry converted to a timestamp by the dao's DateConverter.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityExpiration;

import androidx.room.EntityInsertionAdapter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.data.converter.DateConverter;

public final class MessageTypingInsertAdapter extends EntityInsertionAdapter {
    /**
     * Only its converters field is read, during bind.
     */
    public final MessageTypingDaoImpl dao;

    public MessageTypingInsertAdapter(final MessageTypingDaoImpl dao, final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a uniqueness constraint before
        // inserting, so writing the same key again updates expired_at instead of failing.
        return "INSERT OR REPLACE INTO `MessageTyping` (`channel_id`,`user_id`,`expired_at`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final EntityExpiration expiration = (EntityExpiration)item;
        statement.bindLong(1, (long)expiration.getChannelId());
        statement.bindLong(2, (long)expiration.getUserId());
        final DateConverter converters = this.dao.converters;
        final Long timestamp = converters.toTimestamp(expiration.getExpiredAt());
        // A null timestamp from the converter is stored as NULL in expired_at.
        if (timestamp == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindLong(3, (long)timestamp);
        }
    }
}
