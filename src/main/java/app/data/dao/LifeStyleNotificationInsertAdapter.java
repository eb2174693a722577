/*
 * Binds an EntityLifeStyleNotification's fields to a twelve-placeholder INSERT OR IGNORE into
 * life_style_notifications, which Room's EntityInsertionAdapter runs for each entity. The
 * placeholders are numbered from 1 in the same order as the column list, so adding or moving a
 * column means changing both the query and every index in bind. Because of OR IGNORE, a row that
 * conflicts with a key or uniqueness constraint is skipped without an error.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityLifeStyleNotification;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class LifeStyleNotificationInsertAdapter extends EntityInsertionAdapter {
    public final LifeStyleNotificationDaoImpl dao;

    public LifeStyleNotificationInsertAdapter(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = lifeStyleNotificationDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `life_style_notifications` (`notification_id`,`push_type`,`post_id`,`avatar_url`,`nickname`,`image`,`video`,`created_at`,`message`,`post_like_id`,`post_comment_id`,`is_read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        EntityLifeStyleNotification entityLifeStyleNotification = (EntityLifeStyleNotification) o;
        String str = entityLifeStyleNotification.getNotificationId();
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        String str2 = entityLifeStyleNotification.getPushType();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str2);
        }
        supportSQLiteStatement.bindLong(3, entityLifeStyleNotification.getPostId());
        String str3 = entityLifeStyleNotification.getAvatarUrl();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        String str4 = entityLifeStyleNotification.getNickname();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str4);
        }
        // getImageUrl and getVideoUrl fill the image and video columns at positions 6 and 7.
        String str5 = entityLifeStyleNotification.getImageUrl();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str5);
        }
        String str6 = entityLifeStyleNotification.getVideoUrl();
        if (str6 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str6);
        }
        this.dao.converter.getClass();
        // The created date is stored as the Long from DateConverter.toTimestamp; a null result
        // leaves created_at NULL.
        Long timestamp = DateConverter.toTimestamp(entityLifeStyleNotification.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, timestamp.longValue());
        }
        String str7 = entityLifeStyleNotification.getMessage();
        if (str7 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str7);
        }
        supportSQLiteStatement.bindLong(10, entityLifeStyleNotification.getPostLikeId());
        supportSQLiteStatement.bindLong(11, entityLifeStyleNotification.getPostCommentId());
        // is_read is stored as an integer: 1 for true, 0 for false.
        supportSQLiteStatement.bindLong(12, entityLifeStyleNotification.isRead() ? 1 : 0);
    }
}
