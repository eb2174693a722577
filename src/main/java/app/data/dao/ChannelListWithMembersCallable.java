/*
 * Reads channel rows inside one transaction and pairs each channel with the contact and
 * blocked-user entries found under its distinct_user_id, returning ChannelAndContact objects in
 * cursor order. The cursor is walked twice. The first pass only collects keys into two maps. The
 * DAO's fetchContacts and fetchBlockedUsers are then called with those maps. The second pass
 * builds each EntityChannel and looks up its related entries by the same key. The bound query is
 * kept until this object is finalized, so call() can run more than once with the same arguments.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.ChannelAndContact;
import app.entity.EntityBlockedUser;
import app.entity.EntityChannel;
import app.entity.EntityContact;


import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.StringListConverter;

public final class ChannelListWithMembersCallable implements Callable<List<? extends ChannelAndContact>> {
    public final RoomSQLiteQuery query;
    public final ChannelDaoImpl dao;

    public ChannelListWithMembersCallable(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = channelDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releasing returns the query to Room's pool of reusable queries, so it has to wait until
        // no further call() can use it; tying it to finalization does that.
        this.query.release();
    }

    @Override
    public final List<ChannelAndContact> call() throws Exception {
        ChannelDaoImpl channelDao = this.dao;
        RoomDatabase database = channelDao.__db;
        // The converters are read from the DAO once per call, not once per row.
        StringListConverter __idCache = channelDao.idCache;
        DateConverter __dateConverter = channelDao.dateConverter;
        // The channel query and both related fetches run in this one transaction, so the related
        // rows match the channel rows read. The work only reads, so ending without success
        // discards nothing.
        database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(database, this.query, true);
            List<ChannelAndContact> list;
            try {
                // getColumnIndexOrThrow fails if the result lacks a column. The query must select
                // every channel column looked up here, though their order does not matter.
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
                int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ids");
                int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                int _cursorIndexOfDistinctUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "distinct_user_id");
                int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_muted");
                int _cursorIndexOfAdminUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_user_ids");
                int _cursorIndexOfSyncMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_message_id");
                int _cursorIndexOfTempUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_unread_count");
                int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
                // Both maps are keyed by distinct_user_id with null values until the fetch calls.
                // A LongSparseArray keeps one entry per key, so ten channels sharing user 42 add
                // key 42 only once.
                LongSparseArray<EntityContact> _collectionContact = new LongSparseArray<>();
                LongSparseArray<EntityBlockedUser> _collectionBlockedUser = new LongSparseArray<>();
                // Gather the distinct user ids first so the related rows can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    // A row with a NULL distinct_user_id adds no key. In the second pass it gets
                    // null for both the contact and the blocked user.
                    if (!_cursor.isNull(_cursorIndexOfDistinctUserId)) {
                        _collectionContact.put(_cursor.getLong(_cursorIndexOfDistinctUserId), null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfDistinctUserId)) {
                        _collectionBlockedUser.put(_cursor.getLong(_cursorIndexOfDistinctUserId), null);
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0. Without it that loop would find no rows and the list would be empty.
                _cursor.moveToPosition(-1);
                // The maps hold only keys at this point. The second pass reads whatever each map
                // holds for a key after these calls, and a key left without a value yields null.
                channelDao.fetchContacts(_collectionContact);
                channelDao.fetchBlockedUsers(_collectionBlockedUser);
                // Sized to the row count so the list does not have to grow while it is filled.
                list = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                    String _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
                    String _tmpChannelType = _cursor.isNull(_cursorIndexOfChannelType) ? null : _cursor.getString(_cursorIndexOfChannelType);
                    Long _tmpCreatedAtTimestamp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    // getClass() only fails fast if the DAO's converter is null, because toDate is
                    // called statically. A NULL created_at is passed to toDate as null.
                    __dateConverter.getClass();
                    Date _tmpCreatedAt = DateConverter.toDate(_tmpCreatedAtTimestamp);
                    Date _tmpUpdatedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpTopic = _cursor.isNull(_cursorIndexOfTopic) ? null : _cursor.getString(_cursorIndexOfTopic);
                    String _tmpUserIdsText = _cursor.isNull(_cursorIndexOfUserIds) ? null : _cursor.getString(_cursorIndexOfUserIds);
                    __idCache.getClass();
                    // user_ids is stored as one string and split into a list by
                    // StringListConverter. admin_user_ids is converted the same way below.
                    List _tmpUserIds = StringListConverter.toList(_tmpUserIdsText);
                    // Booleans are stored as integers, and any non-zero value reads as true. For
                    // example, is_shown 2 gives true and 0 gives false.
                    boolean _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown) != 0;
                    // The same column is read as a nullable Integer for the entity, while the maps
                    // use it as a long key.
                    Integer _tmpDistinctUserId = _cursor.isNull(_cursorIndexOfDistinctUserId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDistinctUserId));
                    boolean _tmpIsMuted = _cursor.getInt(_cursorIndexOfIsMuted) != 0;
                    List _tmpAdminUserIds = StringListConverter.toList(_cursor.isNull(_cursorIndexOfAdminUserIds) ? null : _cursor.getString(_cursorIndexOfAdminUserIds));
                    Long _tmpSyncMessageId;
                    if (_cursor.isNull(_cursorIndexOfSyncMessageId)) {
                        _tmpSyncMessageId = null;
                    } else {
                        _tmpSyncMessageId = Long.valueOf(_cursor.getLong(_cursorIndexOfSyncMessageId));
                    }
                    // A NULL in temp_unread_count or in the boolean columns reads as 0 (false) on
                    // an Android cursor rather than failing.
                    int _tmpTempUnreadCount = _cursor.getInt(_cursorIndexOfTempUnreadCount);
                    boolean _tmpIsOfficial = _cursor.getInt(_cursorIndexOfIsOfficial) != 0;
                    EntityChannel _tmpChannel = new EntityChannel(_tmpChannelId, _tmpAvatarUrl, _tmpChannelType, _tmpCreatedAt, _tmpUpdatedAt, _tmpName, _tmpTopic, _tmpUserIds, _tmpIsShown, _tmpDistinctUserId, _tmpIsMuted, _tmpAdminUserIds, _tmpSyncMessageId, _tmpTempUnreadCount, _tmpIsOfficial);
                    EntityContact entityContact;
                    if (!_cursor.isNull(_cursorIndexOfDistinctUserId)) {
                        // The lookup uses the same long key as the first pass. A row with
                        // distinct_user_id 42 gets the entry stored under 42, or null if the fetch
                        // left none.
                        entityContact = (EntityContact) _collectionContact.get(_cursor.getLong(_cursorIndexOfDistinctUserId), null);
                    } else {
                        entityContact = null;
                    }
                    EntityBlockedUser entityBlockedUser;
                    if (!_cursor.isNull(_cursorIndexOfDistinctUserId)) {
                        entityBlockedUser = (EntityBlockedUser) _collectionBlockedUser.get(_cursor.getLong(_cursorIndexOfDistinctUserId), null);
                    } else {
                        entityBlockedUser = null;
                    }
                    ChannelAndContact channelAndContact = new ChannelAndContact(_tmpChannel, entityContact, entityBlockedUser);
                    list.add(channelAndContact);
                }
                // This is marked successful inside the inner try, before the cursor closes. An
                // exception while mapping skips it, so endTransaction then ends the transaction
                // unsuccessfully.
                database.setTransactionSuccessful();
            } finally {
                _cursor.close();
            }
            return list;
        } finally {
            // Runs on every path, including failures from the query, the fetches or the mapping.
            database.endTransaction();
        }
    }
}
