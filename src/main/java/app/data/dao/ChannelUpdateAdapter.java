/*
 * Binds a channel's partial fields into an UPDATE that rewrites only the avatar, name, topic, user
 * and admin id lists and distinct user id of the row with the same channel_id. Columns outside
 * that set, such as is_muted or is_shown, keep their stored values. With UPDATE OR IGNORE, a row
 * whose new values break a constraint is skipped instead of raising an error.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.entity.EntityChannel;
import app.data.converter.StringListConverter;

public final class ChannelUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ChannelDaoImpl channelDao;

    public ChannelUpdateAdapter(ChannelDaoImpl channelDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.channelDao = channelDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR IGNORE `Channels` SET `channel_id` = ?,`avatar_url` = ?,`name` = ?,`topic` = ?,`user_ids` = ?,`distinct_user_id` = ?,`admin_user_ids` = ? WHERE `channel_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The adapter expects PartialFields objects, and any other type throws ClassCastException.
        EntityChannel.PartialFields partialFields = (EntityChannel.PartialFields) obj;
        // The channel id fills both placeholder 1 and placeholder 8. For id 7, the row WHERE
        // channel_id = 7 is matched and its id is set to 7 again, so the key does not change.
        supportSQLiteStatement.bindLong(1, partialFields.getChannelId());
        String avatarUrl = partialFields.getAvatarUrl();
        if (avatarUrl == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, avatarUrl);
        }
        String name = partialFields.getName();
        if (name == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, name);
        }
        String topic = partialFields.getTopic();
        if (topic == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, topic);
        }
        this.channelDao.idCache.getClass();
        // The list columns are stored as the strings produced by StringListConverter, the same
        // form that ChannelListQuery3 parses back into lists.
        supportSQLiteStatement.bindString(5, StringListConverter.fromList(partialFields.getUserIds()));
        Integer distinctUserId = partialFields.getDistinctUserId();
        if (distinctUserId == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, distinctUserId.intValue());
        }
        this.channelDao.idCache.getClass();
        supportSQLiteStatement.bindString(7, StringListConverter.fromList(partialFields.getAdminUserIds()));
        supportSQLiteStatement.bindLong(8, partialFields.getChannelId());
    }
}
