/*
 * Stores purchase history records in a SQLite table named purchase_history through Room, mapping
 * each PurchaseHistoryEntity field to one of 27 columns. The constructor builds reusable statement
 * objects once. insert, insertAll and deleteAll pass entities to those adapters inside a database
 * transaction, clear runs a shared delete-everything statement, and getAll reads every row back
 * through a cursor into new entities. Booleans are written as 0/1 integers, null values become SQL
 * NULL, and the subscription price change is stored as a JSON string through Converters in both
 * directions. The column list in each SQL string and the bind indexes that fill it must stay in
 * the same order.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvilin.iap.purchase_sdk.data.local.Converters;
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseHistoryEntity;
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseHistoryDaoImpl implements PurchaseHistoryDao {
  private final Converters __converters = Converters.INSTANCE;

  // Every adapter and shared statement is created against this database, and every transaction in
  // the methods below is opened on it.
  private final RoomDatabase __db;

  // Its INSERT uses OR REPLACE, so a row that collides with an existing one on a unique constraint
  // replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<PurchaseHistoryEntity> __insertionAdapterOfPurchaseHistoryItemTable;

  // Matches rows on purchase_token alone, so only the entity's token matters when deleting.
  private final EntityDeletionOrUpdateAdapter<PurchaseHistoryEntity> __deletionAdapterOfPurchaseHistoryItemTable;

  // Rewrites all 27 columns of the row whose purchase_token equals the entity's token, aborting
  // the statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<PurchaseHistoryEntity> __updateAdapterOfPurchaseHistoryItemTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPurchaseToken;

  // Deletes every row; clear acquires it and releases it each time it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires up the SQL strings through createQuery; each statement is compiled when it is first
  // acquired, not here.
  public PurchaseHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseHistoryItemTable = new EntityInsertionAdapter<PurchaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 27 follow the column list order, and bind below fills them by
        // those same numbers, so adding or moving a column means changing both.
        return "INSERT OR REPLACE INTO `purchase_history`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable string is bound as NULL when absent and as text otherwise; for example a
      // null developerPayload puts NULL in position 9 rather than an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseHistoryEntity value) {
        if (value.purchaseToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purchaseToken);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.uspAppId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uspAppId);
        }
        if (value.productId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productId);
        }
        if (value.orderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orderId);
        }
        if (value.purchaseTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.purchaseTime);
        }
        // purchaseStatus is a primitive int, so it can never be null and is bound directly as an
        // integer.
        stmt.bindLong(7, value.purchaseStatus);
        // SQLite has no boolean type, so autoRenew is stored as 1 for true and 0 for false; getAll
        // reverses this.
        final int _tmp = value.autoRenew ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.developerPayload == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.developerPayload);
        }
        if (value.platform == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.platform);
        }
        final int _tmp_1 = value.sandbox ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // consumed is a primitive int and is stored as is, with no boolean conversion.
        stmt.bindLong(12, value.consumed);
        if (value.purchaseType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.purchaseType);
        }
        if (value.country == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.country);
        }
        if (value.currency == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.currency);
        }
        if (value.price == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.price);
        }
        if (value.expireTime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.expireTime);
        }
        if (value.lastOrderId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.lastOrderId);
        }
        // inTrialPeriod is a nullable Boolean with three states: null stays NULL, true becomes 1
        // and false becomes 0, so an unknown value is kept apart from false.
        final Boolean _tmp_2 = value.inTrialPeriod;
        final Integer _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.introductoryPrice == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.introductoryPrice);
        }
        if (value.renewPrice == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.renewPrice);
        }
        if (value.graceExpireTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.graceExpireTime);
        }
        // renewTime and discountRenewTime are boxed and may be null; a present value is widened to
        // long for bindLong.
        if (value.renewTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.renewTime);
        }
        if (value.discountRenewTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.discountRenewTime);
        }
        // The price change object is turned into a JSON string before binding; when the converter
        // gives null, the column is set to NULL.
        final String _tmp_4 = Converters.priceChangeToJson(value.priceChange);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        if (value.subGroupId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.subGroupId);
        }
        // The entity field is linkedPurchasedToken but the column is linkedPurchaseToken; the two
        // names differ, and only the bind index ties them together.
        if (value.linkedPurchasedToken == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.linkedPurchasedToken);
        }
      }
    };
    // Deletion binds just the purchase token into the single placeholder of its WHERE clause.
    this.__deletionAdapterOfPurchaseHistoryItemTable = new EntityDeletionOrUpdateAdapter<PurchaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `purchase_history` WHERE `purchase_token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseHistoryEntity value) {
        if (value.purchaseToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purchaseToken);
        }
      }
    };
    this.__updateAdapterOfPurchaseHistoryItemTable = new EntityDeletionOrUpdateAdapter<PurchaseHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The 27 SET placeholders come first and the WHERE key is placeholder 28; since both take
        // the entity's current token, the key column is written back with its own value and a row
        // is found only by that token.
        return "UPDATE OR ABORT `purchase_history` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
      }

      // Positions 1 to 27 are bound exactly as in the insert adapter, so both must change together
      // when a column is added.
      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseHistoryEntity value) {
        if (value.purchaseToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purchaseToken);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.uspAppId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uspAppId);
        }
        if (value.productId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productId);
        }
        if (value.orderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orderId);
        }
        if (value.purchaseTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.purchaseTime);
        }
        stmt.bindLong(7, value.purchaseStatus);
        final int _tmp = value.autoRenew ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.developerPayload == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.developerPayload);
        }
        if (value.platform == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.platform);
        }
        final int _tmp_1 = value.sandbox ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.consumed);
        if (value.purchaseType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.purchaseType);
        }
        if (value.country == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.country);
        }
        if (value.currency == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.currency);
        }
        if (value.price == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.price);
        }
        if (value.expireTime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.expireTime);
        }
        if (value.lastOrderId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.lastOrderId);
        }
        final Boolean _tmp_2 = value.inTrialPeriod;
        final Integer _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.introductoryPrice == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.introductoryPrice);
        }
        if (value.renewPrice == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.renewPrice);
        }
        if (value.graceExpireTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.graceExpireTime);
        }
        if (value.renewTime == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.renewTime);
        }
        if (value.discountRenewTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.discountRenewTime);
        }
        final String _tmp_4 = Converters.priceChangeToJson(value.priceChange);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        if (value.subGroupId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.subGroupId);
        }
        if (value.linkedPurchasedToken == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.linkedPurchasedToken);
        }
        // A null token binds NULL into the WHERE clause, and in SQL purchase_token = NULL is never
        // true, so no row is updated.
        if (value.purchaseToken == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.purchaseToken);
        }
      }
    };
    this.__preparedStmtOfDeleteByPurchaseToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the rows that match one token passed as the only argument.
        final String _query = "DELETE FROM purchase_history WHERE purchase_token = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_history";
        return _query;
      }
    };
  }

  // The returned value is the SQLite row id of the written row. If an exception is thrown before
  // setTransactionSuccessful, endTransaction rolls the insert back.
  @Override
  public long insert(PurchaseHistoryEntity data) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPurchaseHistoryItemTable.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All items are written in one transaction, so a failure on any item rolls back the whole list;
  // an empty list writes nothing and still commits.
  @Override
  public void insertAll(List<? extends PurchaseHistoryEntity> dataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseHistoryItemTable.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is deleted by its purchase token; entities with no matching row are skipped
  // without error, and rows not in the list are left alone, unlike clear.
  @Override
  public void deleteAll(List<? extends PurchaseHistoryEntity> dataList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseHistoryItemTable.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction opens and released in finally after it
  // closes, so it goes back to the shared slot even when the delete throws.
  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // There is no ORDER BY, so rows come back in whatever order SQLite returns them; an empty table
  // gives an empty list, not null.
  @Override
  public List<PurchaseHistoryEntity> getAll() {
    final String _sql = "SELECT * FROM purchase_history";
    // The query has no bind arguments, hence the argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and getColumnIndexOrThrow
      // throws if a column is missing, so a schema that lacks any of these names fails here rather
      // than in the loop.
      final int _cursorIndexOfPurchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUspAppId = _cursor.getColumnIndexOrThrow("usp_app_id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
      final int _cursorIndexOfPurchaseTime = _cursor.getColumnIndexOrThrow("purchase_time");
      final int _cursorIndexOfPurchaseStatus = _cursor.getColumnIndexOrThrow("purchase_status");
      final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("auto_renew");
      final int _cursorIndexOfDeveloperPayload = _cursor.getColumnIndexOrThrow("developer_payload");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfSandbox = _cursor.getColumnIndexOrThrow("sandbox");
      final int _cursorIndexOfConsumed = _cursor.getColumnIndexOrThrow("consumed");
      final int _cursorIndexOfPurchaseType = _cursor.getColumnIndexOrThrow("purchaseType");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final int _cursorIndexOfLastOrderId = _cursor.getColumnIndexOrThrow("lastOrderId");
      final int _cursorIndexOfInTrialPeriod = _cursor.getColumnIndexOrThrow("inTrialPeriod");
      final int _cursorIndexOfIntroductoryPrice = _cursor.getColumnIndexOrThrow("introductoryPrice");
      final int _cursorIndexOfRenewPrice = _cursor.getColumnIndexOrThrow("renewPrice");
      final int _cursorIndexOfGraceExpireTime = _cursor.getColumnIndexOrThrow("graceExpireTime");
      final int _cursorIndexOfRenewTime = _cursor.getColumnIndexOrThrow("renewTime");
      final int _cursorIndexOfDiscountRenewTime = _cursor.getColumnIndexOrThrow("discountRenewTime");
      final int _cursorIndexOfPriceChange = _cursor.getColumnIndexOrThrow("subscriptionPriceChange");
      final int _cursorIndexOfSubGroupId = _cursor.getColumnIndexOrThrow("subGroupId");
      final int _cursorIndexOfLinkedPurchasedToken = _cursor.getColumnIndexOrThrow("linkedPurchaseToken");
      // The list is sized from the row count so it does not grow as rows are added.
      final List<PurchaseHistoryEntity> _result = new ArrayList<PurchaseHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseHistoryEntity _item;
        final String _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUspAppId = _cursor.getString(_cursorIndexOfUspAppId);
        final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPurchaseTime = _cursor.getString(_cursorIndexOfPurchaseTime);
        final int _tmpPurchaseStatus;
        _tmpPurchaseStatus = _cursor.getInt(_cursorIndexOfPurchaseStatus);
        final boolean _tmpAutoRenew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
        // Any nonzero stored value reads as true; 1 gives true and 0 gives false, the reverse of
        // the 1/0 mapping used in bind.
        _tmpAutoRenew = _tmp != 0;
        final String _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        final String _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        final boolean _tmpSandbox;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSandbox);
        _tmpSandbox = _tmp_1 != 0;
        final int _tmpConsumed;
        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
        final String _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        final String _tmpLastOrderId = _cursor.getString(_cursorIndexOfLastOrderId);
        final Boolean _tmpInTrialPeriod;
        final Integer _tmp_2;
        // isNull is checked before getInt so that a NULL column is restored as null instead of
        // being read as a number, keeping the three-state meaning written by bind.
        if (_cursor.isNull(_cursorIndexOfInTrialPeriod)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfInTrialPeriod);
        }
        if (_tmp_2 == null) {
          _tmpInTrialPeriod = null;
        } else {
          _tmpInTrialPeriod = _tmp_2 != 0;
        }
        final String _tmpIntroductoryPrice = _cursor.getString(_cursorIndexOfIntroductoryPrice);
        final String _tmpRenewPrice = _cursor.getString(_cursorIndexOfRenewPrice);
        final String _tmpGraceExpireTime = _cursor.getString(_cursorIndexOfGraceExpireTime);
        final Integer _tmpRenewTime;
        // The same null check restores an absent renewTime as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfRenewTime)) {
          _tmpRenewTime = null;
        } else {
          _tmpRenewTime = _cursor.getInt(_cursorIndexOfRenewTime);
        }
        final Integer _tmpDiscountRenewTime;
        if (_cursor.isNull(_cursorIndexOfDiscountRenewTime)) {
          _tmpDiscountRenewTime = null;
        } else {
          _tmpDiscountRenewTime = _cursor.getInt(_cursorIndexOfDiscountRenewTime);
        }
        final SubscriptionPriceChange _tmpPriceChange;
        // The stored JSON text is handed to the converter to rebuild the price change object,
        // which reverses priceChangeToJson in bind.
        _tmpPriceChange = Converters.jsonToPriceChange(_cursor.getString(_cursorIndexOfPriceChange));
        final String _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
        final String _tmpLinkedPurchasedToken = _cursor.getString(_cursorIndexOfLinkedPurchasedToken);
        // The values are passed by position, so this argument order must match the entity
        // constructor's parameter order exactly.
        _item = new PurchaseHistoryEntity(_tmpPurchaseToken,_tmpUserId,_tmpUspAppId,_tmpProductId,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseStatus,_tmpAutoRenew,_tmpDeveloperPayload,_tmpPlatform,_tmpSandbox,_tmpConsumed,_tmpPurchaseType,_tmpCountry,_tmpCurrency,_tmpPrice,_tmpExpireTime,_tmpLastOrderId,_tmpInTrialPeriod,_tmpIntroductoryPrice,_tmpRenewPrice,_tmpGraceExpireTime,_tmpRenewTime,_tmpDiscountRenewTime,_tmpPriceChange,_tmpSubGroupId,_tmpLinkedPurchasedToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released back to Room in finally, so both are
      // freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
