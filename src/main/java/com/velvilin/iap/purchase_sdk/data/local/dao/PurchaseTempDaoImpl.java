/*
 * Persists rows of the purchases_temp table through Room's statement adapters and maps them back
 * to entities. The constructor builds one adapter per SQL statement. Each adapter pairs a query
 * string with a bind method that fills the positional placeholders from a PurchaseTempEntity, so
 * the column order in every query must match the bind indices exactly. The write methods wrap an
 * adapter call in a database transaction. getAll reads every row through a cursor and rebuilds
 * each entity, keeping nullable columns as null and restoring the price-change object from its
 * JSON text through Converters. All members share the single RoomDatabase passed to the
 * constructor.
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
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseTempEntity;
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseRecord;
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseTempDaoImpl implements PurchaseTempDao {
   // Every adapter and statement below is built on this database, and each method opens its
   // transaction or query on it.
   private final RoomDatabase database;

   // Compiled INSERT OR REPLACE statement used by both insert and insertAll, so a row that
   // collides with an existing key replaces that row instead of failing.
   private final EntityInsertionAdapter insertAdapter;

   private final Converters converter = Converters.INSTANCE;

   // Deletes one row per entity by matching its purchase_token; deleteAll passes it the whole
   // list.
   private final EntityDeletionOrUpdateAdapter deleteAdapter;

   // Builds an UPDATE keyed on purchase_token that rewrites every column of the matched row from
   // the entity.
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   // Reusable compiled DELETE for a single purchase_token; as a SharedSQLiteStatement it must be
   // acquired, bound and released around each use.
   private final SharedSQLiteStatement deleteByTokenStatement;

   // Reusable compiled statement that empties the whole purchases_temp table, with no parameters
   // to bind.
   private final SharedSQLiteStatement deleteAllStatement;

   // Only creates the adapter objects; Room compiles each query from createQuery the first time
   // that adapter acquires its statement.
   public PurchaseTempDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // The 27 column names here fix the placeholder numbers used in bind: purchase_token is
            // 1, user_id is 2, and so on up to linkedPurchaseToken at 27. Adding or reordering a
            // column means renumbering every bind call to match.
            return "INSERT OR REPLACE INTO `purchases_temp`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object entityObject) {
            // Only PurchaseTempEntity instances can be bound; any other object fails this cast with a
            // ClassCastException.
            final PurchaseRecord entity = (PurchaseTempEntity) entityObject;
            // Each nullable text field is checked first because bindString rejects null. A null
            // field becomes SQL NULL in its column, which getAll later reads back as null.
            if (entity.purchaseToken == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.purchaseToken);
            }
            if (entity.userId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.userId);
            }
            if (entity.uspAppId == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.uspAppId);
            }
            if (entity.productId == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.productId);
            }
            if (entity.orderId == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.orderId);
            }
            if (entity.purchaseTime == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.purchaseTime);
            }
            // Bound with bindLong and no null branch, so this column always receives a number.
            statement.bindLong(7, entity.purchaseStatus);
            final int _tmp;
            // Booleans are stored as integers: true binds 1 and false binds 0. getAll maps any
            // nonzero value back to true.
            _tmp = entity.autoRenew ? 1 : 0;
            statement.bindLong(8, _tmp);
            if (entity.developerPayload == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.developerPayload);
            }
            if (entity.platform == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.platform);
            }
            final int _tmp_1;
            _tmp_1 = entity.sandbox ? 1 : 0;
            statement.bindLong(11, _tmp_1);
            // consumed is written as an integer as it stands, unlike autoRenew and sandbox, which
            // go through a true/false to 1/0 step.
            statement.bindLong(12, entity.consumed);
            if (entity.purchaseType == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.purchaseType);
            }
            if (entity.country == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.country);
            }
            if (entity.currency == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.currency);
            }
            if (entity.price == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.price);
            }
            if (entity.expireTime == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.expireTime);
            }
            if (entity.lastOrderId == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.lastOrderId);
            }
            // inTrialPeriod keeps three states: null binds SQL NULL, true binds 1 and false binds
            // 0, so an unknown trial state stays distinct from false when read back.
            final Integer _tmp_2;
            if (entity.inTrialPeriod == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = (entity.inTrialPeriod ? 1 : 0);
            }
            if (_tmp_2 == null) {
               statement.bindNull(19);
            } else {
               statement.bindLong(19, _tmp_2.intValue());
            }
            if (entity.introductoryPrice == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, entity.introductoryPrice);
            }
            if (entity.renewPrice == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, entity.renewPrice);
            }
            if (entity.graceExpireTime == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, entity.graceExpireTime);
            }
            if (entity.renewTime == null) {
               statement.bindNull(23);
            } else {
               // renewTime is bound through intValue, so the column holds its int value; a null
               // field becomes NULL rather than 0.
               statement.bindLong(23, entity.renewTime.intValue());
            }
            if (entity.discountRenewTime == null) {
               statement.bindNull(24);
            } else {
               statement.bindLong(24, entity.discountRenewTime.intValue());
            }
            // The price-change object is turned into JSON text by Converters before binding. When
            // the converter returns null, column 25 is set to NULL, and getAll reverses the step
            // with jsonToPriceChange.
            final String _tmp_3 = Converters.priceChangeToJson(entity.priceChange);
            if (_tmp_3 == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, _tmp_3);
            }
            if (entity.subGroupId == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, entity.subGroupId);
            }
            // The entity field linkedPurchasedToken fills the linkedPurchaseToken column at
            // position 27.
            if (entity.linkedPurchasedToken == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, entity.linkedPurchasedToken);
            }
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            // Only the token is needed to delete, so bind sets just this one placeholder. A null
            // token binds NULL, and because NULL = NULL is never true in SQL, such an entity
            // deletes nothing.
            return "DELETE FROM `purchases_temp` WHERE `purchase_token` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object entityObject) {
            final PurchaseRecord entity = (PurchaseTempEntity) entityObject;
            if (entity.purchaseToken == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.purchaseToken);
            }
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            // UPDATE OR ABORT stops this statement and throws on a constraint violation, unlike
            // the insert, which replaces. Placeholders 1 to 27 take the new column values in the
            // INSERT order, and placeholder 28 selects the row.
            return "UPDATE OR ABORT `purchases_temp` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Object entityObject) {
            final PurchaseRecord entity = (PurchaseTempEntity) entityObject;
            if (entity.purchaseToken == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.purchaseToken);
            }
            if (entity.userId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.userId);
            }
            if (entity.uspAppId == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.uspAppId);
            }
            if (entity.productId == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.productId);
            }
            if (entity.orderId == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.orderId);
            }
            if (entity.purchaseTime == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.purchaseTime);
            }
            statement.bindLong(7, entity.purchaseStatus);
            final int _tmp;
            _tmp = entity.autoRenew ? 1 : 0;
            statement.bindLong(8, _tmp);
            if (entity.developerPayload == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.developerPayload);
            }
            if (entity.platform == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.platform);
            }
            final int _tmp_1;
            _tmp_1 = entity.sandbox ? 1 : 0;
            statement.bindLong(11, _tmp_1);
            statement.bindLong(12, entity.consumed);
            if (entity.purchaseType == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.purchaseType);
            }
            if (entity.country == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.country);
            }
            if (entity.currency == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.currency);
            }
            if (entity.price == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.price);
            }
            if (entity.expireTime == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.expireTime);
            }
            if (entity.lastOrderId == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.lastOrderId);
            }
            final Integer _tmp_2;
            if (entity.inTrialPeriod == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = (entity.inTrialPeriod ? 1 : 0);
            }
            if (_tmp_2 == null) {
               statement.bindNull(19);
            } else {
               statement.bindLong(19, _tmp_2.intValue());
            }
            if (entity.introductoryPrice == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, entity.introductoryPrice);
            }
            if (entity.renewPrice == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, entity.renewPrice);
            }
            if (entity.graceExpireTime == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, entity.graceExpireTime);
            }
            if (entity.renewTime == null) {
               statement.bindNull(23);
            } else {
               statement.bindLong(23, entity.renewTime.intValue());
            }
            if (entity.discountRenewTime == null) {
               statement.bindNull(24);
            } else {
               statement.bindLong(24, entity.discountRenewTime.intValue());
            }
            final String _tmp_3 = Converters.priceChangeToJson(entity.priceChange);
            if (_tmp_3 == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, _tmp_3);
            }
            if (entity.subGroupId == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, entity.subGroupId);
            }
            if (entity.linkedPurchasedToken == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, entity.linkedPurchasedToken);
            }
            // Placeholder 28 is the WHERE purchase_token = ? value, bound from the same field as
            // placeholder 1. The row is therefore found by the entity's token and its token is
            // rewritten to the same value; an entity whose token is not stored updates no row.
            if (entity.purchaseToken == null) {
               statement.bindNull(28);
            } else {
               statement.bindString(28, entity.purchaseToken);
            }
         }
      };
      this.deleteByTokenStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Unquoted form of the delete-by-token query, with one placeholder for the token.
            return "DELETE FROM purchases_temp WHERE purchase_token = ?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM purchases_temp";
         }
      };
   }

   @Override
   public long insert(final PurchaseTempEntity entity) {
      // setTransactionSuccessful is reached only when the insert returns without throwing, and
      // endTransaction in finally then commits the write or rolls it back.
      this.database.beginTransaction();
      try {
         // Returns the SQLite row id produced by the INSERT OR REPLACE; a replaced row is removed
         // first and the new row is given a row id.
         final long rowId = this.insertAdapter.insertAndReturnId(entity);
         this.database.setTransactionSuccessful();
         return rowId;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertAll(final List<? extends PurchaseTempEntity> entities) {
      this.database.beginTransaction();
      try {
         // The whole list is inserted inside one transaction, so either every entity is written
         // or, if any bind or insert throws, none are. An empty list commits with no changes.
         this.insertAdapter.insert(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteAll(final List<? extends PurchaseTempEntity> entities) {
      this.database.beginTransaction();
      try {
         // handleMultiple runs the delete once per entity and returns the total number of removed
         // rows, which this method discards. Entities whose token matches no row are passed over
         // without error.
         this.deleteAdapter.handleMultiple(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public List<PurchaseTempEntity> getAll(){
      // No ORDER BY, so rows come back in whatever order SQLite returns them.
      final String _sql = "SELECT * FROM purchases_temp";
      // acquire takes a pooled query object sized for zero arguments. It must be released once the
      // cursor is done, which the finally block does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = this.database.query(_statement);
      try {
         // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
         // throws IllegalArgumentException if a named column is missing, so these names must match
         // the table schema.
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
         final int _cursorIndexOfSubscriptionPriceChange = _cursor.getColumnIndexOrThrow("subscriptionPriceChange");
         final int _cursorIndexOfSubGroupId = _cursor.getColumnIndexOrThrow("subGroupId");
         final int _cursorIndexOfLinkedPurchaseToken = _cursor.getColumnIndexOrThrow("linkedPurchaseToken");
         // The list is pre-sized to the cursor's row count; an empty table yields an empty list,
         // never null.
         final List<PurchaseTempEntity> _result = new ArrayList<PurchaseTempEntity>(_cursor.getCount());
         // The cursor starts before the first row, so each iteration handles exactly one row and
         // the loop ends after the last.
         while (_cursor.moveToNext()) {
            final String _tmpPurchaseToken;
            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUspAppId;
            _tmpUspAppId = _cursor.getString(_cursorIndexOfUspAppId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpPurchaseTime;
            _tmpPurchaseTime = _cursor.getString(_cursorIndexOfPurchaseTime);
            final int _tmpPurchaseStatus;
            _tmpPurchaseStatus = _cursor.getInt(_cursorIndexOfPurchaseStatus);
            final boolean _tmpAutoRenew;
            final int _tmp;
            // Any nonzero stored value, not only 1, becomes true for autoRenew, and the same rule
            // applies to sandbox below.
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
            _tmpAutoRenew = _tmp != 0;
            final String _tmpDeveloperPayload;
            _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            final boolean _tmpSandbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSandbox);
            _tmpSandbox = _tmp_1 != 0;
            final int _tmpConsumed;
            _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
            final String _tmpPurchaseType;
            _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpExpireTime;
            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
            final String _tmpLastOrderId;
            _tmpLastOrderId = _cursor.getString(_cursorIndexOfLastOrderId);
            final Boolean _tmpInTrialPeriod;
            final Integer _tmp_2;
            // isNull is checked first because getInt returns 0 for a NULL column, which would turn
            // an unknown trial state into false. For example, NULL gives null, 0 gives false and 1
            // gives true.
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
            final String _tmpIntroductoryPrice;
            _tmpIntroductoryPrice = _cursor.getString(_cursorIndexOfIntroductoryPrice);
            final String _tmpRenewPrice;
            _tmpRenewPrice = _cursor.getString(_cursorIndexOfRenewPrice);
            final String _tmpGraceExpireTime;
            _tmpGraceExpireTime = _cursor.getString(_cursorIndexOfGraceExpireTime);
            final Integer _tmpRenewTime;
            // The same isNull check keeps a missing renewTime or discountRenewTime as null instead
            // of 0.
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
            final SubscriptionPriceChange _tmpSubscriptionPriceChange;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptionPriceChange);
            // getString returns null for a NULL column, so a missing price change reaches
            // jsonToPriceChange as null.
            _tmpSubscriptionPriceChange = Converters.jsonToPriceChange(_tmp_3);
            final String _tmpSubGroupId;
            _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
            final String _tmpLinkedPurchaseToken;
            _tmpLinkedPurchaseToken = _cursor.getString(_cursorIndexOfLinkedPurchaseToken);
            // Constructor arguments follow the table's column order. Swapping two arguments of the
            // same type, such as country and currency, would still compile but would put values
            // into the wrong fields.
            _result.add(new PurchaseTempEntity(_tmpPurchaseToken, _tmpUserId, _tmpUspAppId, _tmpProductId, _tmpOrderId, _tmpPurchaseTime, _tmpPurchaseStatus, _tmpAutoRenew, _tmpDeveloperPayload, _tmpPlatform, _tmpSandbox, _tmpConsumed, _tmpPurchaseType, _tmpCountry, _tmpCurrency, _tmpPrice, _tmpExpireTime, _tmpLastOrderId, _tmpInTrialPeriod, _tmpIntroductoryPrice, _tmpRenewPrice, _tmpGraceExpireTime, _tmpRenewTime, _tmpDiscountRenewTime, _tmpSubscriptionPriceChange, _tmpSubGroupId, _tmpLinkedPurchaseToken));
         }
         return _result;
      } finally {
         // The cursor is closed before the statement is released back to Room's pool, and both
         // steps run even if a read throws.
         _cursor.close();
         _statement.release();
      }
   }
}
