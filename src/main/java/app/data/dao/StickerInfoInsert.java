/*
 * Insertion adapter that writes an EntityStickerInfo into sticker_info, filling twelve
 * placeholders in column order. Strings bind NULL when absent, the two dates go through
 * DateConverter.toTimestamp, is_default becomes 0 or 1, and id, sticker count and download status
 * are always bound. The dao field keeps the owning StickerDaoImpl; bind does not read it.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityStickerInfo;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class StickerInfoInsert extends EntityInsertionAdapter {
    public final StickerDaoImpl dao;

    public StickerInfoInsert(StickerDaoImpl stickerDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = stickerDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityStickerInfo entityStickerInfo = (EntityStickerInfo) obj;
        // id is always bound, so every row carries an explicit id.
        supportSQLiteStatement.bindLong(1, entityStickerInfo.getId());
        if (entityStickerInfo.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, entityStickerInfo.getName());
        }
        if (entityStickerInfo.getDescription() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, entityStickerInfo.getDescription());
        }
        if (entityStickerInfo.getIconUrl() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, entityStickerInfo.getIconUrl());
        }
        if (entityStickerInfo.getTabIconUrl() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entityStickerInfo.getTabIconUrl());
        }
        // sticker_count is always a number, never NULL.
        supportSQLiteStatement.bindLong(6, (long) entityStickerInfo.getStickerCount());
        if (entityStickerInfo.getSize() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, entityStickerInfo.getSize());
        }
        if (entityStickerInfo.getCreatorName() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, entityStickerInfo.getCreatorName());
        }
        // true stores 1, false 0.
        supportSQLiteStatement.bindLong(9, entityStickerInfo.isDefault() ? 1 : 0);
        // A null timestamp from DateConverter stores NULL; downloaded_at below follows the same
        // rule.
        Long createdAt = DateConverter.toTimestamp(entityStickerInfo.getCreatedAt());
        if (createdAt == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, createdAt.longValue());
        }
        Long downloadedAt = DateConverter.toTimestamp(entityStickerInfo.getDownloadedAt());
        if (downloadedAt == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, downloadedAt.longValue());
        }
        // getDownloadStatus fills the download_state column, the twelfth placeholder.
        supportSQLiteStatement.bindLong(12, (long) entityStickerInfo.getDownloadStatus());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE: a row that clashes on a unique or primary key is replaced rather than the
        // insert failing; column order must match the bind indices.
        return "INSERT OR REPLACE INTO `sticker_info` (`id`,`name`,`description`,`icon_url`,`tab_icon_url`,`sticker_count`,`size`,`creator_name`,`is_default`,`created_at`,`downloaded_at`,`download_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
