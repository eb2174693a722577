/*
 * Loads sticker_info rows for a prepared query together with each pack's stickers, returning
 * StickerInfoWithIcons pairs in cursor order. The pack cursor is read twice inside one
 * transaction. The first pass collects the distinct ids as keys of a map of empty lists,
 * attachStickersToPacks fills those lists with a second query, and the second pass builds each
 * pack and pairs it with its list. The transaction makes both queries read the same database
 * state.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import app.data.converter.DateConverter;
import app.entity.EntitySticker;
import app.entity.EntityStickerInfo;
import app.entity.StickerInfoWithIcons;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StickerInfoByIdCallable implements Callable {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StickerInfoByIdCallable(StickerDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StickerDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            // Passing true allows DBUtil to copy the cursor, which this method walks twice.
            Cursor s = DBUtil.query(roomDatabase, this.statement, true);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(s, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(s, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(s, "description");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(s, "icon_url");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(s, "tab_icon_url");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(s, "sticker_count");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(s, "size");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(s, "creator_name");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(s, "is_default");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(s, "created_at");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(s, "downloaded_at");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(s, "download_state");
                LongSparseArray<ArrayList<EntitySticker>> longSparseMap = new LongSparseArray<>();
                while (s.moveToNext()) {
                    long j = s.getLong(columnIndexOrThrow);
                    // Each id gets one list even if it appears in several rows, so duplicate rows
                    // later share the same list object.
                    if (longSparseMap.get(j, null) == null) {
                        longSparseMap.put(j, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0; without this, that loop would see no rows.
                s.moveToPosition(-1);
                // This must run before the second pass, because the lists it fills are the ones
                // attached to the results.
                dao.attachStickersToPacks(longSparseMap);
                ArrayList arrayList = new ArrayList(s.getCount());
                while (s.moveToNext()) {
                    // Arguments follow the twelve lookups. size is a nullable string while
                    // sticker_count and download_state are ints. is_default turns any non-zero
                    // value into true, and created_at and downloaded_at pass through
                    // DateConverter.toDate.
                    EntityStickerInfo entityStickerInfo = new EntityStickerInfo(s.getInt(columnIndexOrThrow), s.isNull(columnIndexOrThrow2) ? null : s.getString(columnIndexOrThrow2), s.isNull(columnIndexOrThrow3) ? null : s.getString(columnIndexOrThrow3), s.isNull(columnIndexOrThrow4) ? null : s.getString(columnIndexOrThrow4), s.isNull(columnIndexOrThrow5) ? null : s.getString(columnIndexOrThrow5), s.getInt(columnIndexOrThrow6), s.isNull(columnIndexOrThrow7) ? null : s.getString(columnIndexOrThrow7), s.isNull(columnIndexOrThrow8) ? null : s.getString(columnIndexOrThrow8), s.getInt(columnIndexOrThrow9) != 0, DateConverter.toDate(s.isNull(columnIndexOrThrow10) ? null : Long.valueOf(s.getLong(columnIndexOrThrow10))), DateConverter.toDate(s.isNull(columnIndexOrThrow11) ? null : Long.valueOf(s.getLong(columnIndexOrThrow11))), s.getInt(columnIndexOrThrow12));
                    ArrayList<EntitySticker> arrayList2 = (ArrayList) longSparseMap.get(s.getLong(columnIndexOrThrow), null);
                    // Falls back to an empty list, so a pack never carries a null sticker list.
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new StickerInfoWithIcons(entityStickerInfo, arrayList2));
                }
                // The transaction only reads. Marking it successful lets endTransaction commit
                // rather than roll back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                s.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool at garbage collection, so a Flowable that re-runs this
        // callable keeps its binding.
        this.statement.release();
    }
}
