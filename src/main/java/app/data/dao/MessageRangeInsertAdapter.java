/*
 * Binds EntityMessageRange objects to an insert statement for the MessageRange table, one row per
 * range.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMessageRange;


import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MessageRangeInsertAdapter extends EntityInsertionAdapter
{
    public MessageRangeInsertAdapter(final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public String createQuery() {
        // nullif turns a range id of 0 into NULL and keeps any other id. OR ABORT makes a
        // constraint clash fail the insert with an exception instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `MessageRange` (`range_id`,`channel_id`,`start_message_id`,`end_message_id`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object item) {
        final EntityMessageRange entityMessageRange = (EntityMessageRange) item;
        supportSQLiteStatement.bindLong(1, entityMessageRange.getRangeId());
        // The channel id is widened to long; the other three values are bound as returned.
        supportSQLiteStatement.bindLong(2, (long)entityMessageRange.getChannelId());
        supportSQLiteStatement.bindLong(3, entityMessageRange.getStartMessageId());
        supportSQLiteStatement.bindLong(4, entityMessageRange.getEndMessageId());
    }
}
