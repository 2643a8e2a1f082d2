/*
 * Maps ProductEntity objects to and from rows of the products table through SQLite statements on a
 * Room database. The constructor builds four statement holders: an insert-or-replace, a delete by
 * product_id, a full-row update keyed by product_id, and a delete-everything statement. The write
 * methods run these inside a transaction on the shared database, so a thrown exception rolls the
 * work back. Writes bind 22 entity fields by position and turn the locale list, the string list
 * and four PriceInfo fields into JSON text through Converters. Reads look up each column by name
 * and call the matching Converters parser to rebuild the entity.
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
import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity;
import com.velvilin.iap.purchase_sdk.model.PriceInfo;
import com.velvilin.iap.purchase_sdk.model.ProductLocale;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method works on the single database passed to the constructor and keeps no rows in memory,
 * so each read reflects the table at query time.
 */
public final class ProductDaoImpl implements ProductDao {
  /**
   * Shared handle through which all transactions, statements and queries in this class run.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement, which is compiled once and rebound for each entity
   * passed to insert or insertAll.
   */
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  /**
   * Deletes one row per entity, matched only on product_id.
   */
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;

  /**
   * Rewrites every column of the row whose product_id equals the entity's productId.
   */
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;

  /**
   * Reusable DELETE statement for clear, acquired and released around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final Converters __converters = Converters.INSTANCE;

  /**
   * Only builds the statement holders; no SQL is executed here.
   */
  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a unique or primary-key constraint is deleted and the
        // new row is written instead of the insert failing.
        return "INSERT OR REPLACE INTO `products`(`product_id`,`usp_app_id`,`default_language`,`product_locales`,`purchase_type`,`status`,`default_price`,`origial_price`,`price`,`entitlements`,`subs_period`,`subs_group_id`,`promotion_id`,`trial_period`,`introductory_period`,`dis_default_price`,`dis_prices`,`promotional_price`,`grace_period`,`huawei_promotion_pri`,`google_sync_status`,`huawei_sync_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity entity) {
        if (entity.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.productId);
        }
        if (entity.uspAppId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.uspAppId);
        }
        if (entity.defaultLanguage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.defaultLanguage);
        }
        // The locale list is stored as JSON text; if the converter returns null, the column gets
        // NULL.
        final String _tmp;
        _tmp = Converters.productLocalesToJson(entity.productLocales);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (entity.purchaseType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.purchaseType);
        }
        if (entity.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.status);
        }
        // defaultPrice, originalPrice, disDefaultPrice and disPrice all take this path: PriceInfo
        // is turned into JSON text and written to columns 7, 8, 16 and 17.
        final String _tmp_1;
        _tmp_1 = Converters.priceInfoToJson(entity.defaultPrice);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.priceInfoToJson(entity.originalPrice);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.price);
        }
        final String _tmp_3;
        // The entitlements list is written as JSON text by stringListToJson. For example, a list
        // of two ids becomes one text value in column 10.
        _tmp_3 = Converters.stringListToJson(entity.entitlements);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (entity.subsPeriod == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.subsPeriod);
        }
        // Field subGroupId is written to column subs_group_id; field and column names differ here,
        // and getAll and findById read it back by that same column name.
        if (entity.subGroupId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.subGroupId);
        }
        if (entity.promotionId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.promotionId);
        }
        if (entity.trialPeriod == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.trialPeriod);
        }
        if (entity.introductoryPeriod == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.introductoryPeriod);
        }
        final String _tmp_4;
        _tmp_4 = Converters.priceInfoToJson(entity.disDefaultPrice);
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.priceInfoToJson(entity.disPrice);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (entity.promotionalPrice == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.promotionalPrice);
        }
        if (entity.gracePeriod == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.gracePeriod);
        }
        if (entity.huaweiPromotionPriority == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.huaweiPromotionPriority);
        }
        if (entity.googleSyncStatus == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.googleSyncStatus);
        }
        if (entity.huaweiSyncStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.huaweiSyncStatus);
        }
      }
    };
    // Only the productId field matters for deletion; every other field of the entity is ignored.
    this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `products` WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity entity) {
        if (entity.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.productId);
        }
      }
    };
    this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and raise an exception. The
        // 22 SET placeholders come first and the WHERE key is placeholder 23.
        return "UPDATE OR ABORT `products` SET `product_id` = ?,`usp_app_id` = ?,`default_language` = ?,`product_locales` = ?,`purchase_type` = ?,`status` = ?,`default_price` = ?,`origial_price` = ?,`price` = ?,`entitlements` = ?,`subs_period` = ?,`subs_group_id` = ?,`promotion_id` = ?,`trial_period` = ?,`introductory_period` = ?,`dis_default_price` = ?,`dis_prices` = ?,`promotional_price` = ?,`grace_period` = ?,`huawei_promotion_pri` = ?,`google_sync_status` = ?,`huawei_sync_status` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity entity) {
        if (entity.productId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.productId);
        }
        if (entity.uspAppId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.uspAppId);
        }
        if (entity.defaultLanguage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.defaultLanguage);
        }
        final String _tmp;
        _tmp = Converters.productLocalesToJson(entity.productLocales);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (entity.purchaseType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.purchaseType);
        }
        if (entity.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.status);
        }
        final String _tmp_1;
        _tmp_1 = Converters.priceInfoToJson(entity.defaultPrice);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.priceInfoToJson(entity.originalPrice);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.price == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.price);
        }
        final String _tmp_3;
        _tmp_3 = Converters.stringListToJson(entity.entitlements);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (entity.subsPeriod == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.subsPeriod);
        }
        if (entity.subGroupId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.subGroupId);
        }
        if (entity.promotionId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.promotionId);
        }
        if (entity.trialPeriod == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.trialPeriod);
        }
        if (entity.introductoryPeriod == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.introductoryPeriod);
        }
        final String _tmp_4;
        _tmp_4 = Converters.priceInfoToJson(entity.disDefaultPrice);
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.priceInfoToJson(entity.disPrice);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (entity.promotionalPrice == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.promotionalPrice);
        }
        if (entity.gracePeriod == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.gracePeriod);
        }
        if (entity.huaweiPromotionPriority == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.huaweiPromotionPriority);
        }
        if (entity.googleSyncStatus == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.googleSyncStatus);
        }
        if (entity.huaweiSyncStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.huaweiSyncStatus);
        }
        // The WHERE key comes from the same productId bound to placeholder 1. The matched row is
        // therefore the one with the entity's current id, and an entity whose id is not in the
        // table changes no row.
        if (entity.productId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.productId);
        }
      }
    };
    // Deletes every row in products regardless of content; clear reuses this holder's compiled
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ProductEntity product) {
    __db.beginTransaction();
    try {
      // Under OR REPLACE, a conflicting existing row is removed first, and the id returned belongs
      // to the newly written row.
      long _result = __insertionAdapterOfProductEntity.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ProductEntity> products) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends ProductEntity> products) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductEntity.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public List<ProductEntity> getAll() {
    final String _sql = "SELECT * FROM products";
    // Zero bind arguments; the pooled query object is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column such as origial_price is missing from the result.
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUspAppId = _cursor.getColumnIndexOrThrow("usp_app_id");
      final int _cursorIndexOfDefaultLanguage = _cursor.getColumnIndexOrThrow("default_language");
      final int _cursorIndexOfProductLocales = _cursor.getColumnIndexOrThrow("product_locales");
      final int _cursorIndexOfPurchaseType = _cursor.getColumnIndexOrThrow("purchase_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDefaultPrice = _cursor.getColumnIndexOrThrow("default_price");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("origial_price");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfEntitlements = _cursor.getColumnIndexOrThrow("entitlements");
      final int _cursorIndexOfSubsPeriod = _cursor.getColumnIndexOrThrow("subs_period");
      final int _cursorIndexOfSubGroupId = _cursor.getColumnIndexOrThrow("subs_group_id");
      final int _cursorIndexOfPromotionId = _cursor.getColumnIndexOrThrow("promotion_id");
      final int _cursorIndexOfTrialPeriod = _cursor.getColumnIndexOrThrow("trial_period");
      final int _cursorIndexOfIntroductoryPeriod = _cursor.getColumnIndexOrThrow("introductory_period");
      final int _cursorIndexOfDisDefaultPrice = _cursor.getColumnIndexOrThrow("dis_default_price");
      final int _cursorIndexOfDisPrice = _cursor.getColumnIndexOrThrow("dis_prices");
      final int _cursorIndexOfPromotionalPrice = _cursor.getColumnIndexOrThrow("promotional_price");
      final int _cursorIndexOfGracePeriod = _cursor.getColumnIndexOrThrow("grace_period");
      final int _cursorIndexOfHuaweiPromotionPriority = _cursor.getColumnIndexOrThrow("huawei_promotion_pri");
      final int _cursorIndexOfGoogleSyncStatus = _cursor.getColumnIndexOrThrow("google_sync_status");
      final int _cursorIndexOfHuaweiSyncStatus = _cursor.getColumnIndexOrThrow("huawei_sync_status");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        final String _tmpProductId;
        // A NULL column comes back as null from getString, so null fields written by insert are
        // read back as null.
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpUspAppId;
        _tmpUspAppId = _cursor.getString(_cursorIndexOfUspAppId);
        final String _tmpDefaultLanguage;
        _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        final List<ProductLocale> _tmpProductLocales;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProductLocales);
        // Parses the JSON text written by productLocalesToJson back into a list; the same pairing
        // applies to the PriceInfo and entitlements columns below.
        _tmpProductLocales = Converters.jsonToProductLocales(_tmp);
        final String _tmpPurchaseType;
        _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final PriceInfo _tmpDefaultPrice;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDefaultPrice);
        _tmpDefaultPrice = Converters.jsonToPriceInfo(_tmp_1);
        final PriceInfo _tmpOriginalPrice;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOriginalPrice);
        _tmpOriginalPrice = Converters.jsonToPriceInfo(_tmp_2);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final List<String> _tmpEntitlements;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEntitlements);
        _tmpEntitlements = Converters.jsonToStringList(_tmp_3);
        final String _tmpSubsPeriod;
        _tmpSubsPeriod = _cursor.getString(_cursorIndexOfSubsPeriod);
        final String _tmpSubGroupId;
        _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
        final String _tmpPromotionId;
        _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
        final String _tmpTrialPeriod;
        _tmpTrialPeriod = _cursor.getString(_cursorIndexOfTrialPeriod);
        final String _tmpIntroductoryPeriod;
        _tmpIntroductoryPeriod = _cursor.getString(_cursorIndexOfIntroductoryPeriod);
        final PriceInfo _tmpDisDefaultPrice;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDisDefaultPrice);
        _tmpDisDefaultPrice = Converters.jsonToPriceInfo(_tmp_4);
        final PriceInfo _tmpDisPrice;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisPrice);
        _tmpDisPrice = Converters.jsonToPriceInfo(_tmp_5);
        final String _tmpPromotionalPrice;
        _tmpPromotionalPrice = _cursor.getString(_cursorIndexOfPromotionalPrice);
        final String _tmpGracePeriod;
        _tmpGracePeriod = _cursor.getString(_cursorIndexOfGracePeriod);
        final String _tmpHuaweiPromotionPriority;
        _tmpHuaweiPromotionPriority = _cursor.getString(_cursorIndexOfHuaweiPromotionPriority);
        final String _tmpGoogleSyncStatus;
        _tmpGoogleSyncStatus = _cursor.getString(_cursorIndexOfGoogleSyncStatus);
        final String _tmpHuaweiSyncStatus;
        _tmpHuaweiSyncStatus = _cursor.getString(_cursorIndexOfHuaweiSyncStatus);
        // Arguments are positional and must match the ProductEntity constructor's parameter order.
        // Swapping two String arguments would still compile but would place values in the wrong
        // fields.
        _item = new ProductEntity(_tmpProductId,_tmpUspAppId,_tmpDefaultLanguage,_tmpProductLocales,_tmpPurchaseType,_tmpStatus,_tmpDefaultPrice,_tmpOriginalPrice,_tmpPrice,_tmpEntitlements,_tmpSubsPeriod,_tmpSubGroupId,_tmpPromotionId,_tmpTrialPeriod,_tmpIntroductoryPeriod,_tmpDisDefaultPrice,_tmpDisPrice,_tmpPromotionalPrice,_tmpGracePeriod,_tmpHuaweiPromotionPriority,_tmpGoogleSyncStatus,_tmpHuaweiSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a converter throws mid-row, so the cursor is closed and the query returned to
      // its pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductEntity findById(final String productId) {
    final String _sql = "SELECT * FROM products WHERE product_id = ? ORDER BY product_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and an equality test against NULL matches no row, so the method then
    // returns null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // The query runs outside any transaction, the same way getAll does.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfUspAppId = _cursor.getColumnIndexOrThrow("usp_app_id");
      final int _cursorIndexOfDefaultLanguage = _cursor.getColumnIndexOrThrow("default_language");
      final int _cursorIndexOfProductLocales = _cursor.getColumnIndexOrThrow("product_locales");
      final int _cursorIndexOfPurchaseType = _cursor.getColumnIndexOrThrow("purchase_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDefaultPrice = _cursor.getColumnIndexOrThrow("default_price");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("origial_price");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfEntitlements = _cursor.getColumnIndexOrThrow("entitlements");
      final int _cursorIndexOfSubsPeriod = _cursor.getColumnIndexOrThrow("subs_period");
      final int _cursorIndexOfSubGroupId = _cursor.getColumnIndexOrThrow("subs_group_id");
      final int _cursorIndexOfPromotionId = _cursor.getColumnIndexOrThrow("promotion_id");
      final int _cursorIndexOfTrialPeriod = _cursor.getColumnIndexOrThrow("trial_period");
      final int _cursorIndexOfIntroductoryPeriod = _cursor.getColumnIndexOrThrow("introductory_period");
      final int _cursorIndexOfDisDefaultPrice = _cursor.getColumnIndexOrThrow("dis_default_price");
      final int _cursorIndexOfDisPrice = _cursor.getColumnIndexOrThrow("dis_prices");
      final int _cursorIndexOfPromotionalPrice = _cursor.getColumnIndexOrThrow("promotional_price");
      final int _cursorIndexOfGracePeriod = _cursor.getColumnIndexOrThrow("grace_period");
      final int _cursorIndexOfHuaweiPromotionPriority = _cursor.getColumnIndexOrThrow("huawei_promotion_pri");
      final int _cursorIndexOfGoogleSyncStatus = _cursor.getColumnIndexOrThrow("google_sync_status");
      final int _cursorIndexOfHuaweiSyncStatus = _cursor.getColumnIndexOrThrow("huawei_sync_status");
      final ProductEntity _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpUspAppId;
        _tmpUspAppId = _cursor.getString(_cursorIndexOfUspAppId);
        final String _tmpDefaultLanguage;
        _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        final List<ProductLocale> _tmpProductLocales;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProductLocales);
        _tmpProductLocales = Converters.jsonToProductLocales(_tmp);
        final String _tmpPurchaseType;
        _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final PriceInfo _tmpDefaultPrice;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDefaultPrice);
        _tmpDefaultPrice = Converters.jsonToPriceInfo(_tmp_1);
        final PriceInfo _tmpOriginalPrice;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfOriginalPrice);
        _tmpOriginalPrice = Converters.jsonToPriceInfo(_tmp_2);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final List<String> _tmpEntitlements;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEntitlements);
        _tmpEntitlements = Converters.jsonToStringList(_tmp_3);
        final String _tmpSubsPeriod;
        _tmpSubsPeriod = _cursor.getString(_cursorIndexOfSubsPeriod);
        final String _tmpSubGroupId;
        _tmpSubGroupId = _cursor.getString(_cursorIndexOfSubGroupId);
        final String _tmpPromotionId;
        _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
        final String _tmpTrialPeriod;
        _tmpTrialPeriod = _cursor.getString(_cursorIndexOfTrialPeriod);
        final String _tmpIntroductoryPeriod;
        _tmpIntroductoryPeriod = _cursor.getString(_cursorIndexOfIntroductoryPeriod);
        final PriceInfo _tmpDisDefaultPrice;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDisDefaultPrice);
        _tmpDisDefaultPrice = Converters.jsonToPriceInfo(_tmp_4);
        final PriceInfo _tmpDisPrice;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisPrice);
        _tmpDisPrice = Converters.jsonToPriceInfo(_tmp_5);
        final String _tmpPromotionalPrice;
        _tmpPromotionalPrice = _cursor.getString(_cursorIndexOfPromotionalPrice);
        final String _tmpGracePeriod;
        _tmpGracePeriod = _cursor.getString(_cursorIndexOfGracePeriod);
        final String _tmpHuaweiPromotionPriority;
        _tmpHuaweiPromotionPriority = _cursor.getString(_cursorIndexOfHuaweiPromotionPriority);
        final String _tmpGoogleSyncStatus;
        _tmpGoogleSyncStatus = _cursor.getString(_cursorIndexOfGoogleSyncStatus);
        final String _tmpHuaweiSyncStatus;
        _tmpHuaweiSyncStatus = _cursor.getString(_cursorIndexOfHuaweiSyncStatus);
        // Builds the entity with the same 22-argument order and column-by-name reads as getAll, so
        // both methods return equal objects for the same row.
        _result = new ProductEntity(_tmpProductId,_tmpUspAppId,_tmpDefaultLanguage,_tmpProductLocales,_tmpPurchaseType,_tmpStatus,_tmpDefaultPrice,_tmpOriginalPrice,_tmpPrice,_tmpEntitlements,_tmpSubsPeriod,_tmpSubGroupId,_tmpPromotionId,_tmpTrialPeriod,_tmpIntroductoryPeriod,_tmpDisDefaultPrice,_tmpDisPrice,_tmpPromotionalPrice,_tmpGracePeriod,_tmpHuaweiPromotionPriority,_tmpGoogleSyncStatus,_tmpHuaweiSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
