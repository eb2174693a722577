/*
 * Loads sticker packs together with their stickers from StickerDaoImpl's database, returning one
 * StickerInfoWithIcons per pack row. Both the pack query and the dao's attach step run inside a
 * single transaction. The cursor is read twice: the first pass collects each distinct pack id as a
 * key with an empty list, attachStickersToPacks is given that map, and the second pass builds each
 * pack entity and pairs it with the list stored under its id. The query is fixed at construction
 * and released to Room's pool only in finalize.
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
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerPackWithStickersLoader implements Callable<List<StickerInfoWithIcons>> {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StickerPackWithStickersLoader(StickerDaoImpl stickerDaoImpl_1, RoomSQLiteQuery _statement) {
        this.dao = stickerDaoImpl_1;
        this.statement = _statement;
    }

    @Override
    public List<StickerInfoWithIcons> call() throws Exception {
        RoomDatabase appDatabase0 = dao.database;
        DateConverter dateConverter = dao.dateConverter;
        // The transaction spans both cursor passes and the attach call, and is committed only
        // after every row has been mapped.
        appDatabase0.beginTransaction();
        try {
            // Unlike the single-pass loaders, this passes true as Room's copy flag, because the
            // cursor must be rewound and read a second time.
            Cursor query_1 = DBUtil.query(appDatabase0, statement, true);
            try {
                // Each lookup throws IllegalArgumentException when the pack query lacks that
                // column.
                int id_1 = CursorUtil.getColumnIndexOrThrow(query_1, "id");
                int name_1 = CursorUtil.getColumnIndexOrThrow(query_1, "name");
                int description_1 = CursorUtil.getColumnIndexOrThrow(query_1, "description");
                int icon_url_1 = CursorUtil.getColumnIndexOrThrow(query_1, "icon_url");
                int tab_icon_url_1 = CursorUtil.getColumnIndexOrThrow(query_1, "tab_icon_url");
                int sticker_count_1 = CursorUtil.getColumnIndexOrThrow(query_1, "sticker_count");
                int size = CursorUtil.getColumnIndexOrThrow(query_1, "size");
                int creator_name_1 = CursorUtil.getColumnIndexOrThrow(query_1, "creator_name");
                int is_default_1 = CursorUtil.getColumnIndexOrThrow(query_1, "is_default");
                int created_at_1 = CursorUtil.getColumnIndexOrThrow(query_1, "created_at");
                int downloaded_at_1 = CursorUtil.getColumnIndexOrThrow(query_1, "downloaded_at");
                int download_state_1 = CursorUtil.getColumnIndexOrThrow(query_1, "download_state");
                // The map is keyed by pack id; each value is the sticker list for that pack.
                LongSparseArray<ArrayList<EntitySticker>> _collectionSticker = new LongSparseArray<ArrayList<EntitySticker>>();

                while (query_1.moveToNext()) {
                    long tmpKey = query_1.getLong(id_1);
                    // Duplicate pack ids are added only once, so rows that share an id also share
                    // one list.
                    if (_collectionSticker.get(tmpKey, null) == null) {
                        _collectionSticker.put(tmpKey, new ArrayList<EntitySticker>());
                    }
                }

                // The cursor is rewound to before the first row so that the second loop's
                // moveToNext starts at row one.
                query_1.moveToPosition(-1);
                // The dao receives the map of empty lists; the second pass reads back whatever
                // list each key holds after this call.
                dao.attachStickersToPacks(_collectionSticker);

                List<StickerInfoWithIcons> arrayList_1 = new ArrayList<StickerInfoWithIcons>(query_1.getCount());
                while (query_1.moveToNext()) {

                    // The id is read as an int for the entity here, but as a long for the map key
                    // further down, matching the key type used in the first pass.
                    int id_2 = query_1.getInt(id_1);
                    String name_2 = query_1.isNull(name_1) ? null : query_1.getString(name_1);
                    String description_2 = query_1.isNull(description_1) ? null : query_1.getString(description_1);
                    String icon_url_2 = query_1.isNull(icon_url_1) ? null : query_1.getString(icon_url_1);
                    String tab_icon_url_2 = query_1.isNull(tab_icon_url_1) ? null : query_1.getString(tab_icon_url_1);
                    int sticker_count_2 = query_1.getInt(sticker_count_1);
                    String size_1 = query_1.isNull(size) ? null : query_1.getString(size);
                    String creator_name_2 = query_1.isNull(creator_name_1) ? null : query_1.getString(creator_name_1);
                    // Any non-zero is_default reads as true.
                    boolean is_default_2 = query_1.getInt(is_default_1) != 0;
                    // A NULL created_at becomes a null Long and therefore a null Date.
                    Long l = query_1.isNull(created_at_1) ? null : Long.valueOf(query_1.getLong(created_at_1));
                    // getClass() only guards against a null converter field; fromTimestamp is
                    // static.
                    dateConverter.getClass();
                    Date created_at_2 = DateConverter.fromTimestamp(l);
                    Long l_1 = query_1.isNull(downloaded_at_1) ? null : Long.valueOf(query_1.getLong(downloaded_at_1));
                    Date downloaded_at_2 = DateConverter.fromTimestamp(l_1);
                    int download_state_2 = query_1.getInt(download_state_1);

                    EntityStickerInfo entity_2 = new EntityStickerInfo(id_2, name_2, description_2, icon_url_2, tab_icon_url_2,
                            sticker_count_2, size_1, creator_name_2, is_default_2, created_at_2, downloaded_at_2, download_state_2);

                    long key = query_1.getLong(id_1);
                    ArrayList<EntitySticker> rel = _collectionSticker.get(key, null);
                    // If a key is missing from the map, the pack gets a new empty list instead of
                    // null.
                    if (rel == null) {
                        rel = new ArrayList<EntitySticker>();
                    }

                    StickerInfoWithIcons item_1 = new StickerInfoWithIcons(entity_2, rel);
                    arrayList_1.add(item_1);
                }

                // This is reached only after all rows have been built; an exception before it
                // makes endTransaction roll back.
                appDatabase0.setTransactionSuccessful();
                return arrayList_1;
            } finally {
                // The cursor is closed before the transaction ends, because this finally block
                // runs inside the outer one.
                query_1.close();
            }
        } finally {
            // The transaction ends whether the load succeeded or threw, and the result is
            // committed only if it was marked successful above.
            appDatabase0.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The bound query is returned to Room's pool only when the loader is garbage-collected.
        this.statement.release();
    }
}
