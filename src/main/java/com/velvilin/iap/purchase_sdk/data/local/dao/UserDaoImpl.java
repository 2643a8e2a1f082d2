/*
 * Stores a user row with an integer id and a user_id string in the user table, through Room
 * adapters built in the constructor. Writes run inside a transaction on the shared database, and
 * clear empties the table with a reusable statement. getConfig reads back only the row whose id is
 * 1.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements ConfigDao {
   private final RoomDatabase database;

   private final EntityInsertionAdapter insertAdapter;

   private final EntityDeletionOrUpdateAdapter deleteAdapter;

   private final EntityDeletionOrUpdateAdapter updateAdapter;

   private final SharedSQLiteStatement clearStatement;

   public UserDaoImpl(final RoomDatabase database) {
      this.database = database;
      // Typed to UserEntity, so bind receives the entity directly without a cast. INSERT OR
      // REPLACE overwrites an existing row whose key matches.
      this.insertAdapter = new EntityInsertionAdapter<UserEntity>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `user`(`id`,`user_id`) VALUES (?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final UserEntity value) {
            // id is bound as a number with no null check; user_id may be null, and then NULL is
            // stored.
            statement.bindLong(1, value.id);
            if (value.userId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.userId);
            }
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `user` WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final UserEntity value) {
            statement.bindLong(1, value.id);
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
         @Override
         public String createQuery() {
            // Placeholder 3 is the WHERE id = ? value, bound from the same id as placeholder 1, so
            // the matched row keeps its id and receives the new user_id.
            return "UPDATE OR ABORT `user` SET `id` = ?,`user_id` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final UserEntity value) {
            statement.bindLong(1, value.id);
            if (value.userId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.userId);
            }
            statement.bindLong(3, value.id);
         }
      };
      this.clearStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            final String query = "DELETE FROM user";
            return query;
         }
      };
   }

   @Override
   public long insert(final UserEntity entity) {
      this.database.beginTransaction();
      try {
         final long rowId = this.insertAdapter.insertAndReturnId(entity);
         this.database.setTransactionSuccessful();
         return rowId;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertAll(final List<? extends UserEntity> entities) {
      this.database.beginTransaction();
      try {
         this.insertAdapter.insert(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteAll(final List<? extends UserEntity> entities) {
      this.database.beginTransaction();
      try {
         this.deleteAdapter.handleMultiple(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void clear() {
      // The shared statement is acquired before the transaction and released in finally after
      // endTransaction, so it goes back for reuse even when the delete throws. The deleted row
      // count is ignored.
      final SupportSQLiteStatement statement = this.clearStatement.acquire();
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.clearStatement.release(statement);
      }
   }

   @Override
   public UserEntity getConfig() {
      // ORDER BY id changes nothing here, since every row the WHERE clause matches has the same
      // id.
      final String sql = "SELECT * FROM user WHERE id = ? ORDER BY id";
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
      int i = 1;
      // i starts at 1 because SQLite placeholders are 1-based. The constant 1 is the id searched
      // for, so only rows with id 1 are considered.
      statement.bindLong(i++, 1);
      final Cursor cursor = this.database.query(statement);
      try {
         final int indexId = cursor.getColumnIndexOrThrow("id");
         final int indexUserId = cursor.getColumnIndexOrThrow("user_id");
         UserEntity entity = null;
         // Only the first matching row is read. When no row has id 1, moveToFirst returns false
         // and the method returns null, so callers must handle a missing row.
         if (cursor.moveToFirst()) {
            final int id = cursor.getInt(indexId);
            final String userId = cursor.getString(indexUserId);
            entity = new UserEntity(id, userId);
         }
         return entity;
      } finally {
         cursor.close();
         statement.release();
      }
   }
}
