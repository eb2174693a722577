package app.data.dao;

import android.database.Cursor;

import app.entity.EntityContact;

import b4.t_2;
import b4.y_2;
import com.google.gson.internal.b_2;
import dateconverter.DateConverter;
import rd.d_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Maps each contact row to an EntityContact in one pass, with no NULL check on user_id.
 */
public final class UserListLoader implements Callable {
  public final y_2 query;

  public final ContactDaoImpl repository;

  public UserListLoader(ContactDaoImpl repository, y_2 query) {
    super();
    this.repository = repository;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    t_2 database = this.repository.database;
    DateConverter dateConverter = this.repository.dateConverter;
    Cursor cursor = b_2.s(database, this.query, false);
    try {
      int userIdIndex = d_2.n(cursor, "user_id");
      int isApproveIndex = d_2.n(cursor, "is_approve");
      int isImportIndex = d_2.n(cursor, "is_import");
      int isDeleteIndex = d_2.n(cursor, "is_delete");
      int approveAtIndex = d_2.n(cursor, "approve_at");
      int createdAtIndex = d_2.n(cursor, "created_at");
      int phoneIndex = d_2.n(cursor, "phone");
      int nicknameIndex = d_2.n(cursor, "nickname");
      int avatarUrlIndex = d_2.n(cursor, "avatar_url");
      int isOnlineIndex = d_2.n(cursor, "is_online");
      int usernameIndex = d_2.n(cursor, "username");
      int userTypeIndex = d_2.n(cursor, "user_type");
      ArrayList list = new ArrayList(cursor.getCount());
      while(cursor.moveToNext()) {
        int userId = cursor.getInt(userIdIndex);
        // The approve, import, delete and online flags stay raw ints rather than booleans, so a
        // stored 2 reaches EntityContact as 2.
        int isApprove = cursor.getInt(isApproveIndex);
        int isImport = cursor.getInt(isImportIndex);
        int isDelete = cursor.getInt(isDeleteIndex);
        // A NULL approve_at or created_at passes null to toDate, not 0.
        Long approveAtMillis = cursor.isNull(approveAtIndex) ? null : Long.valueOf(cursor.getLong(approveAtIndex));
        // getClass() makes a null converter fail here with a NullPointerException; toDate itself
        // is static.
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

      return list;
    }
    finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    this.query.release();
  }
}
