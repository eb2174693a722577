/*
 * Loads sticker packs together with their stickers. A first pass over the pack cursor registers an
 * empty list for each pack id, and the DAO's attachStickersToPacks is then handed that map. A
 * second pass decodes each pack into EntityStickerInfo and pairs it with the list found for its
 * id. All of this runs inside one transaction, committed once every pack is built, so the pack
 * rows and the sticker lookup come from the same database state. Nullable text and timestamp
 * columns become null, and is_default is true for any non-zero value.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntitySticker;
import app.entity.EntityStickerInfo;
import app.entity.StickerInfoWithIcons;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

public final class StickerPackQuery implements Callable<List<StickerInfoWithIcons>> {
    public final RoomSQLiteQuery roomSql;
    public final StickerDaoImpl dao;

    public StickerPackQuery(final StickerDaoImpl daoImpl, final RoomSQLiteQuery sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public List<StickerInfoWithIcons> call() throws Exception {
        final StickerDaoImpl dao = this.dao;
        final RoomDatabase database = dao.database;
        final DateConverter dateConverter = dao.dateConverter;
        // The transaction starts before the cursor opens; endTransaction in the outer finally
        // rolls it back if decoding or the sticker lookup throws.
        database.beginTransaction();
        try {
            Cursor query = DBUtil.query(database, roomSql, true);
            try {
                final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
                final int tabIconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "tab_icon_url");
                final int stickerCountIndex = CursorUtil.getColumnIndexOrThrow(query, "sticker_count");
                final int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
                final int creatorNameIndex = CursorUtil.getColumnIndexOrThrow(query, "creator_name");
                final int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(query, "is_default");
                final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                final int downloadedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "downloaded_at");
                final int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "download_state");
                // Keys are pack ids as longs, and each value is the list meant to hold that pack's
                // stickers.
                final LongSparseArray<ArrayList<EntitySticker>> stickersByPackId = new LongSparseArray<ArrayList<EntitySticker>>();
                // Prepare an empty sticker list per pack before loading the stickers in bulk.
                while (query.moveToNext()) {
                    final long packId = query.getLong(idIndex);
                    // The null test keeps one list per id, so a pack id that appears twice in the
                    // result shares one list instead of the second put replacing the first.
                    if (stickersByPackId.get(packId, null) == null) {
                        stickersByPackId.put(packId, new ArrayList<EntitySticker>());
                    }
                }

                // This rewinds to before the first row; without it the second loop would see no
                // rows and return an empty list.
                query.moveToPosition(-1);
                // The map goes in with empty lists; whatever this call places in them is what each
                // pack receives below.
                this.dao.attachStickersToPacks(stickersByPackId);
                final ArrayList list = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // The entity gets the id as an int, while the map key is read with getLong
                    // from the same column.
                    final int id = query.getInt(idIndex);
                    String name;
                    if (query.isNull(nameIndex)) {
                        name = null;
                    }
                    else {
                        name = query.getString(nameIndex);
                    }
                    String description;
                    if (query.isNull(descriptionIndex)) {
                        description = null;
                    }
                    else {
                        description = query.getString(descriptionIndex);
                    }
                    String iconUrl;
                    if (query.isNull(iconUrlIndex)) {
                        iconUrl = null;
                    }
                    else {
                        iconUrl = query.getString(iconUrlIndex);
                    }
                    String tabIconUrl;
                    if (query.isNull(tabIconUrlIndex)) {
                        tabIconUrl = null;
                    }
                    else {
                        tabIconUrl = query.getString(tabIconUrlIndex);
                    }
                    // sticker_count is taken as stored, with no null check, and is not recomputed
                    // from the attached list.
                    final int stickerCount = query.getInt(stickerCountIndex);
                    String size;
                    if (query.isNull(sizeIndex)) {
                        size = null;
                    }
                    else {
                        size = query.getString(sizeIndex);
                    }
                    String creatorName;
                    if (query.isNull(creatorNameIndex)) {
                        creatorName = null;
                    }
                    else {
                        creatorName = query.getString(creatorNameIndex);
                    }
                    // The flag is stored as an integer, so 0 is false and any other value is true.
                    final boolean isDefault = query.getInt(isDefaultIndex) != 0;
                    Long createdAtMillis;
                    if (query.isNull(createdAtIndex)) {
                        createdAtMillis = null;
                    }
                    else {
                        createdAtMillis = query.getLong(createdAtIndex);
                    }
                    // getClass() only null-checks the converter field; both timestamps go through
                    // the static fromTimestamp, with null for a NULL column.
                    dateConverter.getClass();
                    final Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                    final Date downloadedAt = DateConverter.fromTimestamp(query.isNull(downloadedAtIndex) ? null : Long.valueOf(query.getLong(downloadedAtIndex)));
                    // download_state is passed on as a raw int, with no null check.
                    final int downloadState = query.getInt(downloadStateIndex);
                    ArrayList<EntitySticker> stickers;
                    // If the map has no list for this id, a new empty list is used, so a pack's
                    // sticker list is never null; rows that share an id receive the same list
                    // instance.
                    list.add(new StickerInfoWithIcons(new EntityStickerInfo(id, name, description, iconUrl, tabIconUrl, stickerCount, size, creatorName, isDefault, createdAt, downloadedAt, downloadState), ((stickers = stickersByPackId.get(query.getLong(idIndex), null)) == null) ? new ArrayList<>() : stickers));
                }
                // The commit is marked only after every pack is built; an earlier exception leaves
                // the transaction to roll back.
                database.setTransactionSuccessful();
                return list;
            }
            finally {
                // The inner finally closes the cursor before the outer one ends the transaction.
                query.close();
            }
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the query object to Room's pool only when this callable is collected, so call() can
     * be repeated until then.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
