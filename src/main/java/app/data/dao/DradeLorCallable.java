/*
 * Loads sticker packs with their stickers for the sticker DAO in two passes over one cursor. The
 * first pass records each distinct pack id in a map with an empty list. The DAO's
 * attachStickersToPacks is then handed that map. The second pass builds a pack-info entity per row
 * and pairs it with that pack's list. All of it runs in one transaction, so the pack query and the
 * sticker lookup work on the same database state.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntitySticker;
import app.entity.EntityStickerInfo;
import app.entity.StickerInfoWithIcons;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DradeLorCallable implements Callable {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DradeLorCallable(StickerDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor;
        StickerDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        DateConverter dateConverter = dao.dateConverter;
        // The transaction covers both the pack query and the sticker lookup; it commits only after
        // the result list is built.
        __db.beginTransaction();
        try {
            // Opened with copying allowed, and walked twice, so the cursor must support
            // repositioning.
            _cursor = DBUtil.query(__db, this.query, true);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                int _cursorIndexOfTabIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_icon_url");
                int _cursorIndexOfStickerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_count");
                int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_name");
                int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
                int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
                // Keys are pack ids and values are sticker lists, one per distinct id.
                LongSparseArray<ArrayList<EntitySticker>> _collectionStickers = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // Only a missing key gets a new list, so repeated ids share one list: ids 4,
                    // 4, 9 give two keys, 4 and 9.
                    if (((ArrayList) _collectionStickers.get(_tmpKey, null)) == null) {
                        _collectionStickers.put(_tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts at row one again.
                _cursor.moveToPosition(-1);
                // Receives the map after every key exists, so it can fill lists by pack id.
                dao.attachStickersToPacks(_collectionStickers);
                // One entity per row, so ids 4, 4, 9 still yield three results.
                ArrayList _result = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpId = _cursor.getInt(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                    String _tmpIconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
                    String _tmpTabIconUrl = _cursor.isNull(_cursorIndexOfTabIconUrl) ? null : _cursor.getString(_cursorIndexOfTabIconUrl);
                    int _tmpStickerCount = _cursor.getInt(_cursorIndexOfStickerCount);
                    String _tmpSize = _cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize);
                    String _tmpCreatorName = _cursor.isNull(_cursorIndexOfCreatorName) ? null : _cursor.getString(_cursorIndexOfCreatorName);
                    int _tmpInt_1 = _cursor.getInt(_cursorIndexOfIsDefault);
                    // Integer flag: 0 is false, any other value is true.
                    boolean _tmpIsDefault = _tmpInt_1 != 0;
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    dateConverter.getClass();
                    // A NULL created_at becomes a null Long, which is passed to the converter as
                    // is.
                    Date _tmpCreatedAt = DateConverter.toDate(_tmp);
                    Date _tmpDownloadedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDownloadedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDownloadedAt)));
                    // Download state is kept as its raw integer.
                    int _tmpInt_2 = _cursor.getInt(_cursorIndexOfDownloadState);
                    EntityStickerInfo _tmpInfo = new EntityStickerInfo(_tmpId, _tmpName, _tmpDescription, _tmpIconUrl, _tmpTabIconUrl, _tmpStickerCount, _tmpSize, _tmpCreatorName, _tmpIsDefault, _tmpCreatedAt, _tmpDownloadedAt, _tmpInt_2);
                    // The list is found again by the row's id; rows with the same id get the same
                    // list object.
                    ArrayList<EntitySticker> _tmpStickersTmp = (ArrayList) _collectionStickers.get(_cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpStickersTmp == null) {
                        // Falls back to an empty list so every result has a non-null sticker list.
                        _tmpStickersTmp = new ArrayList<>();
                    }
                    _result.add(new StickerInfoWithIcons(_tmpInfo, _tmpStickersTmp));
                }
                // Marked successful only after all rows are mapped; an exception before this rolls
                // the transaction back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            // Ends the transaction after the cursor is closed, in both success and failure.
            __db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query returns to Room's pool when this callable is garbage collected.
        this.query.release();
    }
}
