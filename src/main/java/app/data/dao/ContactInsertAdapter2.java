/*
 * Inserts EntityContact rows into Contacts through Room's insertion adapter, using INSERT OR
 * IGNORE so a row that clashes with an existing key or unique constraint is skipped instead of
 * replacing the stored one. bind writes the twelve fields in the same order as the column list,
 * turning dates into timestamps with the dao's DateConverter and nullable text into SQL NULL.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityContact;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ContactInsertAdapter2 extends EntityInsertionAdapter {
    /**
     * Kept only to reach the DateConverter instance on the dao.
     */
    public final ContactDaoImpl dao;

    public ContactInsertAdapter2(ContactDaoImpl contactDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = contactDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Contacts` (`user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityContact entityContact = (EntityContact) obj;
        // Placeholder numbers follow the column list in createQuery, so 1 is user_id and 12 is
        // user_type; adding a column means adding a name and a placeholder there and a bind call
        // here at the matching index.
        supportSQLiteStatement.bindLong(1, entityContact.getUserId());
        // The approve, import, delete and online flags are passed straight to bindLong with no
        // conversion.
        supportSQLiteStatement.bindLong(2, entityContact.isApprove());
        supportSQLiteStatement.bindLong(3, entityContact.isImport());
        supportSQLiteStatement.bindLong(4, entityContact.isDelete());
        // getClass throws NullPointerException if the dao's converters field is null, even though
        // toTimestamp is static.
        this.dao.converters.getClass();
        Long lTimestamp = DateConverter.toTimestamp(entityContact.getApproveAt());
        // When the converter returns null, the column is bound to NULL rather than to a number.
        if (lTimestamp == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, lTimestamp.longValue());
        }
        this.dao.converters.getClass();
        Long lTimestamp2 = DateConverter.toTimestamp(entityContact.getCreatedAt());
        if (lTimestamp2 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, lTimestamp2.longValue());
        }
        if (entityContact.getPhone() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, entityContact.getPhone());
        }
        if (entityContact.getNickname() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, entityContact.getNickname());
        }
        if (entityContact.getAvatarUrl() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, entityContact.getAvatarUrl());
        }
        supportSQLiteStatement.bindLong(10, entityContact.isOnline());
        if (entityContact.getUsername() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, entityContact.getUsername());
        }
        supportSQLiteStatement.bindLong(12, entityContact.getUserType());
    }
}
