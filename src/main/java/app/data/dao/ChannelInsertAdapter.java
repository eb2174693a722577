/*
 * Binds one channel entity to a fifteen-column insert into the Channels table, for the channel
 * DAO. The DAO owns the date converter and the list field read during binding. Nullable values get
 * a NULL branch; flags are stored as 1 or 0; dates become numeric timestamps; and id lists are
 * converted to strings.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityChannel;
import app.data.converter.StringListConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.Date;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelInsertAdapter extends EntityInsertionAdapter {
    public final ChannelDaoImpl channelDao;

    public ChannelInsertAdapter(ChannelDaoImpl channelDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.channelDao = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped without an error, so
        // inserting an already-stored channel leaves the existing row as it is.
        return "INSERT OR IGNORE INTO `Channels` (`channel_id`,`avatar_url`,`channel_type`,`created_at`,`updated_at`,`name`,`topic`,`user_ids`,`is_shown`,`distinct_user_id`,`is_muted`,`admin_user_ids`,`sync_message_id`,`temp_unread_count`,`is_official`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        EntityChannel entityChannel = (EntityChannel) o;
        // Placeholder numbers follow the column list in the query, 1 to 15; adding or reordering a
        // column means renumbering every bind below.
        statement.bindLong(1, (long) entityChannel.getChannelId());
        if (entityChannel.getAvatarUrl() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entityChannel.getAvatarUrl());
        }
        if (entityChannel.getChannelType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entityChannel.getChannelType());
        }
        DateConverter dateConverter = this.channelDao.dateConverter;
        Date date = entityChannel.getCreatedAt();
        // getClass throws NullPointerException if the DAO's converter field is null, even though
        // the conversion is a static call.
        dateConverter.getClass();
        Long longValue = DateConverter.toTimestamp(date);
        // A null timestamp from the converter binds SQL NULL in the created_at column.
        if (longValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, longValue.longValue());
        }
        DateConverter dateConverter2 = this.channelDao.dateConverter;
        Date date2 = entityChannel.getUpdatedAt();
        dateConverter2.getClass();
        Long longValue2 = DateConverter.toTimestamp(date2);
        if (longValue2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, longValue2.longValue());
        }
        if (entityChannel.getName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entityChannel.getName());
        }
        if (entityChannel.getTopic() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entityChannel.getTopic());
        }
        // Checks that the DAO's idCache field is set; the list conversion itself is static.
        this.channelDao.idCache.getClass();
        // Bound with no null branch, so the converted user id string must not be null.
        statement.bindString(8, StringListConverter.fromList(entityChannel.getUserIds()));
        // Booleans are stored as integers: true binds 1, false binds 0.
        statement.bindLong(9, (long) (entityChannel.isShown() ? 1 : 0));
        // The boxed id may be null, which binds NULL; otherwise its int value is widened to long.
        Integer num = entityChannel.getDistinctUserId();
        if (num == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, (long) num.intValue());
        }
        statement.bindLong(11, (long) (entityChannel.isMuted() ? 1 : 0));
        // Admin ids use the same list-to-string conversion as user_ids and also have no null
        // branch.
        statement.bindString(12, StringListConverter.fromList(entityChannel.getAdminUserIds()));
        Long l = entityChannel.getSyncMessageId();
        if (l == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, l.longValue());
        }
        // The unread count is a primitive, so it always binds a number.
        statement.bindLong(14, (long) entityChannel.getTempUnreadCount());
        statement.bindLong(15, (long) (entityChannel.isOfficial() ? 1 : 0));
    }
}
