/*
 * Writes one EntityChannel into Channels with INSERT OR REPLACE, so a row that clashes on a unique
 * key is replaced instead of failing the insert. Room's EntityInsertionAdapter acquires the
 * statement compiled from createQuery, calls bind to fill its fifteen placeholders, executes it
 * and releases it. Each index in bind must stay aligned with the column order written in the SQL.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityChannel;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import app.data.converter.StringListConverter;

public final class ChannelReplaceAdapter extends EntityInsertionAdapter {
    /**
     * Kept from the constructor; bind itself reads only the entity it is given.
     */
    public final ChannelDaoImpl dao;

    public ChannelReplaceAdapter(ChannelDaoImpl dao, VelroTroDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Channels` (`channel_id`,`avatar_url`,`channel_type`,`created_at`,`updated_at`,`name`,`topic`,`user_ids`,`is_shown`,`distinct_user_id`,`is_muted`,`admin_user_ids`,`sync_message_id`,`temp_unread_count`,`is_official`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Room hands the entity over as Object, so anything other than an EntityChannel fails here
        // with a ClassCastException.
        EntityChannel channel = (EntityChannel) entity;
        statement.bindLong(1, channel.getChannelId());
        String avatarUrl = channel.getAvatarUrl();
        // Each nullable text field writes SQL NULL explicitly through bindNull instead of passing
        // null on to bindString.
        if (avatarUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, avatarUrl);
        }
        String channelType = channel.getChannelType();
        if (channelType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, channelType);
        }
        // Dates pass through DateConverter to a Long timestamp; a null result is stored as NULL,
        // otherwise the number is bound.
        Long createdAt = DateConverter.dateToTimestamp(channel.getCreatedAt());
        if (createdAt == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, createdAt);
        }
        Long updatedAt = DateConverter.dateToTimestamp(channel.getUpdatedAt());
        if (updatedAt == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, updatedAt);
        }
        String name = channel.getName();
        if (name == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, name);
        }
        String topic = channel.getTopic();
        if (topic == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, topic);
        }
        // Both id lists are stored as text from StringListConverter and read back with stringToList;
        // unlike the other reference fields, there is no null branch here.
        statement.bindString(8, StringListConverter.listToString(channel.getUserIds()));
        // Booleans are stored as 1 or 0; ChannelsWithUsersQueryCallable reads any non-zero value
        // back as true.
        statement.bindLong(9, (long) (channel.isShown() ? 1 : 0));
        Integer distinctUserId = channel.getDistinctUserId();
        if (distinctUserId == null) {
            statement.bindNull(10);
        } else {
            // The Integer is unboxed and widened to long for binding, so 42 is bound as 42L.
            statement.bindLong(10, distinctUserId.intValue());
        }
        statement.bindLong(11, (long) (channel.isMuted() ? 1 : 0));
        statement.bindString(12, StringListConverter.listToString(channel.getAdminUserIds()));
        Long syncMessageId = channel.getSyncMessageId();
        if (syncMessageId == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, syncMessageId);
        }
        // tempUnreadCount is a plain int with no null case and is widened to long.
        statement.bindLong(14, channel.getTempUnreadCount());
        statement.bindLong(15, (long) (channel.isOfficial() ? 1 : 0));
    }
}
