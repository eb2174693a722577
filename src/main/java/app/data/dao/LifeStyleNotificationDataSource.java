/*
 * Pages notification rows for the Paging library. The Room base class runs the query with LIMIT
 * and OFFSET and passes each page's cursor to convertRows, which turns the rows into
 * EntityLifeStyleNotification objects in cursor order. The table names given to the constructor
 * are observed, so a change to those tables invalidates this source and the factory builds a new
 * one. created_at goes through DateConverter, and is_read becomes a boolean.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.entity.EntityLifeStyleNotification;
import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;

public final class LifeStyleNotificationDataSource extends LimitOffsetDataSource<EntityLifeStyleNotification> {
    public final LifeStyleNotificationDataSourceFactory factory;

    public LifeStyleNotificationDataSource(LifeStyleNotificationDataSourceFactory lifeStyleNotificationDataSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery roomSQLiteQuery, String... strArr) {
        // false tells the base class not to wrap its count and page loads in a transaction.
        super(roomDatabase, roomSQLiteQuery, false, strArr);
        this.factory = lifeStyleNotificationDataSourceFactory;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Columns are found by name and each one must exist in the result; otherwise the lookup
        // throws before any row is converted.
        int notificationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_id");
        int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
        int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_id");
        int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
        int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int postLikeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_like_id");
        int postCommentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_comment_id");
        int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
        // The base class closes the cursor after this method returns, so it is only read here.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // message starts as null and is replaced only when the column holds a value.
            String message = null;
            String notificationId = cursor.isNull(notificationIdIndex) ? null : cursor.getString(notificationIdIndex);
            String pushType = cursor.isNull(pushTypeIndex) ? null : cursor.getString(pushTypeIndex);
            int postId = cursor.getInt(postIdIndex);
            String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
            String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
            String video = cursor.isNull(videoIndex) ? null : cursor.getString(videoIndex);
            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            // Dereferences the converter field through the factory's DAO so that a null field
            // fails here; toDate is static.
            this.factory.notificationDao.converter.getClass();
            Date createdAt = DateConverter.toDate(createdAtMillis);
            if (!cursor.isNull(messageIndex)) {
                message = cursor.getString(messageIndex);
            }
            // post_like_id and post_comment_id are read as primitive longs with no NULL check, and
            // any non-zero is_read counts as read.
            arrayList.add(new EntityLifeStyleNotification(notificationId, pushType, postId, avatarUrl, nickname, image, video, createdAt, message, cursor.getLong(postLikeIdIndex), cursor.getLong(postCommentIdIndex), cursor.getInt(isReadIndex) != 0));
        }
        return arrayList;
    }
}
