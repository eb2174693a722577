/*
 * Reads and writes sticker packs and their stickers through Room. Reads come wrapped as RxJava
 * Singles, which query once per subscription, or as Flowables, which query again whenever the
 * sticker or sticker_info table changes. Each read hands a prepared query to a callable that maps
 * the rows; StickerInfoByIdCallable also fills in each pack's stickers through
 * attachStickersToPacks. markRead, saveAll and save run synchronously in their own transaction on
 * the calling thread, while getRowPage defers its callable into a Completable.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;
import io.reactivex.Completable;
import app.data.converter.DateConverter;
import app.entity.EntitySticker;
import app.entity.EntityStickerInfo;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import io.reactivex.Flowable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Single;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class StickerDaoImpl implements AnnounceStore {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final StickerInfoInsert stickerInfoInsertAdapter;
    public final StickerInsert stickerInsertAdapter;
    public final DeleteStickerInfoQuery stickerPackDeleteQuery;
    public final UpdateStickerStateStatement downloadStateQuery;

    public StickerDaoImpl(VelroTroDatabase database) {
        this.database = database;
        this.stickerInfoInsertAdapter = new StickerInfoInsert(this, database);
        this.stickerInsertAdapter = new StickerInsert(database);
        this.stickerPackDeleteQuery = new DeleteStickerInfoQuery(database);
        new StickerDownloadedAtQuery(database);
        this.downloadStateQuery = new UpdateStickerStateStatement(database);
    }

    @Override // app.data.dao.AnnounceStore
    public final Single loadAllRows() {
        // Returns only packs that have a downloaded_at and download_state 1, most recently
        // downloaded first. observeRows uses the same filter as a Flowable.
        return RxRoom.createSingle(new StickerPackQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM sticker_info WHERE downloaded_at IS NOT NULL AND download_state = 1 ORDER BY downloaded_at DESC", 0)));
    }

    @Override // app.data.dao.AnnounceStore
    public final Flowable observeById(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sticker_info WHERE id = ?", 1);
        acquire.bindLong(1, i);
        // Both tables are listed, so a change to either one triggers a new emission; this matters
        // because the mapped result includes each pack's stickers.
        return RxRoom.createFlowable(this.database, true, new String[]{"sticker", "sticker_info"}, new StickerInfoByIdCallable(this, acquire));
    }

    @Override // app.data.dao.AnnounceStore
    public final Single loadById(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sticker_info WHERE id = ?", 1);
        acquire.bindLong(1, i);
        // Runs the same query as observeById, but emits once per subscription.
        return RxRoom.createSingle(new StickerPackWithStickersLoader(this, acquire));
    }

    @Override // app.data.dao.AnnounceStore
    public final Flowable observeRows() {
        return RxRoom.createFlowable(this.database, true, new String[]{"sticker", "sticker_info"}, new DradeLorCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM sticker_info WHERE downloaded_at IS NOT NULL AND download_state = 1 ORDER BY downloaded_at DESC", 0)));
    }

    @Override // app.data.dao.AnnounceStore
    public final void markRead(int i, int i2) {
        RoomDatabase roomDatabase = this.database;
        // Room throws here if this is called inside a suspending transaction. The update then runs
        // in its own transaction on the calling thread.
        roomDatabase.assertNotSuspendingTransaction();
        UpdateStickerStateStatement updateStickerStateStatement = this.downloadStateQuery;
        // Borrows the shared compiled statement. It must be given back through release in the
        // finally block, after endTransaction, even when the update throws.
        SupportSQLiteStatement acquire = updateStickerStateStatement.acquire();
        // Arguments bind crosswise: i2 fills the first placeholder and i the second.
        acquire.bindLong(1, i2);
        acquire.bindLong(2, i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            updateStickerStateStatement.release(acquire);
        }
    }

    @Override // app.data.dao.AnnounceStore
    public final Completable getRowPage(int i) {
        // Nothing runs until the Completable is subscribed.
        return Completable.fromCallable(new UpdateIntStatementCallable(this, i));
    }

    @Override // app.data.dao.AnnounceStore
    public final void saveAll(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The whole list goes in one transaction, so a failure part-way leaves none of the
        // stickers inserted.
        roomDatabase.beginTransaction();
        try {
            this.stickerInsertAdapter.insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.data.dao.AnnounceStore
    public final void save(EntityStickerInfo entityStickerInfo) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.stickerInfoInsertAdapter.insert(entityStickerInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Fills the lists in the given map, keyed by pack id, with the sticker rows whose pack_id
     * matches a key. The lists are filled in place, so callers keep the map and read the results
     * from it. An empty map does nothing.
     */
    public final void attachStickersToPacks(LongSparseArray<ArrayList<EntitySticker>> longSparseMap) {
        if (!longSparseMap.isEmpty()) {
            // With more than 999 keys, the map is split and this method is called on each part,
            // which keeps every IN list within SQLite's traditional limit of 999 bound parameters.
            // For 2,500 keys the parts hold 999, 999 and 502 keys. Each part holds the same list
            // objects as the original, so stickers added while handling a part end up in the
            // caller's map.
            if (longSparseMap.size() > 999) {
                // Works through the keys in batches of at most 999.
                LongSparseArray<ArrayList<EntitySticker>> longSparseMap2 = new LongSparseArray<>(999);
                int size = longSparseMap.size();
                int i = 0;
                int i2 = 0;
                while (i < size) {
                    longSparseMap2.put(longSparseMap.keyAt(i), longSparseMap.valueAt(i));
                    i2++;
                    if (i2 == 999) {
                        attachStickersToPacks(longSparseMap2);
                        longSparseMap2 = new LongSparseArray<>(999);
                        i2 = 0;
                    }
                    i++;
                }
                // Handles the last, partial batch. When the key count is an exact multiple of 999,
                // i2 is 0 and nothing is left.
                if (i2 > 0) {
                    attachStickersToPacks(longSparseMap2);
                    return;
                }
                return;
            }
            StringBuilder create = new StringBuilder("SELECT `id`,`url`,`width`,`height`,`sort`,`pack_id`,`sticker_type` FROM `sticker` WHERE `pack_id` IN (");
            int size2 = longSparseMap.size();
            // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
            StringUtil.appendPlaceholders(create, size2);
            create.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(create.toString(), size2 + 0);
            int i3 = 1;
            // Keys bind to placeholders 1 to n in the map's key order.
            for (int i4 = 0; i4 < longSparseMap.size(); i4++) {
                acquire.bindLong(i3, longSparseMap.keyAt(i4));
                i3++;
            }
            Cursor s = DBUtil.query(this.database, acquire, false);
            try {
                // This uses the non-throwing lookup: if pack_id is missing, the rows are skipped
                // and every list stays as it was.
                int columnIndex = CursorUtil.getColumnIndex(s, "pack_id");
                if (columnIndex != -1) {
                    while (s.moveToNext()) {
                        long j = s.getLong(columnIndex);
                        // Each row is matched to its pack's list by pack_id, and a row whose id is
                        // not a key is ignored. The query has no ORDER BY, so the order of
                        // stickers within a list is whatever SQLite returns.
                        ArrayList<EntitySticker> arrayList = longSparseMap.get(j, null);
                        if (arrayList != null) {
                            // Positional indexes follow the SELECT list: 0 id, 1 url, 2 width, 3
                            // height, 4 sort, 5 pack_id, 6 sticker_type, in the constructor's order.
                            arrayList.add(new EntitySticker(s.getInt(0), s.isNull(1) ? null : s.getString(1), s.getInt(2), s.getInt(3), s.getInt(4), s.getInt(5), s.getInt(6)));
                        }
                    }
                }
            } finally {
                s.close();
            }
        }
    }
}
