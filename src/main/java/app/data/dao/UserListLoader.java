/*
 * Reads every row of a prepared contact query into a list of contact entities, in cursor order, in
 * one pass without a transaction. Column positions are resolved by name first, and the date
 * converter comes from the owning DAO. The query is released to Room's pool when the loader is
 * finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;

import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class UserListLoader implements Callable {
  public final RoomSQLiteQuery query;

  public final ContactDaoImpl repository;

  public UserListLoader(ContactDaoImpl repository, RoomSQLiteQuery query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    RoomDatabase database = this.repository.database;
    // The DAO's converters field serves as the date converter for approve_at and created_at.
    DateConverter dateConverter = this.repository.converters;
    Cursor cursor = DBUtil.query(database, this.query, false);
    try {
      // Each index is resolved by name; a missing column throws before any row is read.
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
      int isApproveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_approve");
      int isImportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_import");
      int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
      int approveAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "approve_at");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
      int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
      int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
      int isOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
      int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
      int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
      ArrayList list = new ArrayList(cursor.getCount());
      while(cursor.moveToNext()) {
        // user_id and user_type are read with no null check.
        int userId = cursor.getInt(userIdIndex);
        // is_approve, is_import, is_delete and is_online stay raw integers rather than becoming
        // booleans, so a stored value such as 2 reaches the entity unchanged.
        int isApprove = cursor.getInt(isApproveIndex);
        int isImport = cursor.getInt(isImportIndex);
        int isDelete = cursor.getInt(isDeleteIndex);
        // A NULL approve_at or created_at reaches the converter as null rather than as 0.
        Long approveAtMillis = cursor.isNull(approveAtIndex) ? null : Long.valueOf(cursor.getLong(approveAtIndex));
        dateConverter.getClass();
        Date approveAt = DateConverter.toDate(approveAtMillis);
        Date createdAt = DateConverter.toDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
        String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
        String avatarUrl = cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
        int isOnline = cursor.getInt(isOnlineIndex);
        String username;
        if(cursor.isNull(usernameIndex)) {
          username = null;
        }
        else {
          username = cursor.getString(usernameIndex);
        }

        int userType = cursor.getInt(userTypeIndex);
        list.add(new EntityContact(userId, isApprove, isImport, isDelete, approveAt, createdAt, phone, nickname, avatarUrl, isOnline, username, userType));
      }

      // A query with no rows gives an empty list.
      return list;
    }
    finally {
      // Closed in the finally block so the cursor is freed even if building a contact throws.
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    this.query.release();
  }
}
