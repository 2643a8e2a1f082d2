/*
 * Maps PurchaseRecord objects to and from rows of the SQLite table `purchases` through Room. The
 * constructor builds all the adapters and shared statements once against the given database, and
 * the public methods then reuse them. Each write method runs inside its own transaction, which
 * commits only when the statement finishes without throwing. getAll runs one query and turns each
 * cursor row back into a record. Booleans are stored as 1 or 0, null reference fields become SQL
 * NULL, and the price-change object is stored as JSON text that Converters produces and reads
 * back.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvilin.iap.purchase_sdk.data.local.Converters;
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseRecord;
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for PurchaseRecordDao.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class PurchaseDaoImpl implements PurchaseRecordDao {
    // Database handle shared by every adapter and statement below; all transactions and queries in
    // this class run on it.
    private final RoomDatabase __db;
    // Writes one row per record covering all 27 columns; insert and insertAll both go through this
    // adapter.
    private final EntityInsertionAdapter<PurchaseRecord> __insertionAdapterOfPurchaseRecord;
    // Deletes rows matched only by purchase_token, so no other field of the passed record affects
    // which row is removed.
    private final EntityDeletionOrUpdateAdapter<PurchaseRecord> __deletionAdapterOfPurchaseRecord;
    // Rewrites every column of the row whose purchase_token equals the record's own token.
    private final EntityDeletionOrUpdateAdapter<PurchaseRecord> __updateAdapterOfPurchaseRecord;
    // Reusable one-parameter DELETE keyed on purchase_token; like any SharedSQLiteStatement it
    // must be acquired before use and released afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByToken;
    // Reusable statement with no parameters that empties the table; clear acquires and releases it
    // around one transaction.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final Converters __converter = Converters.INSTANCE;

    // No SQL executes here: each adapter only keeps the database and its query text until a method
    // uses it.
    public PurchaseDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseRecord = new EntityInsertionAdapter<PurchaseRecord>(__db) {
            @NonNull
            @Override
            protected String createQuery() {
                // The 27 column names must stay in the same order as the bind indexes below, so
                // placeholder 1 is purchase_token, 25 is subscriptionPriceChange and 27 is
                // linkedPurchaseToken. Because of OR REPLACE, a row that breaks a uniqueness
                // constraint of the table is deleted and the new row is written in its place, so a
                // conflicting insert overwrites instead of throwing.
                return "INSERT OR REPLACE INTO `purchases`(`purchase_token`,`user_id`,`usp_app_id`,`product_id`,`order_id`,`purchase_time`,`purchase_status`,`auto_renew`,`developer_payload`,`platform`,`sandbox`,`consumed`,`purchaseType`,`country`,`currency`,`price`,`expireTime`,`lastOrderId`,`inTrialPeriod`,`introductoryPrice`,`renewPrice`,`graceExpireTime`,`renewTime`,`discountRenewTime`,`subscriptionPriceChange`,`subGroupId`,`linkedPurchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                           @NonNull final PurchaseRecord value) {
                // Every nullable reference field follows this pattern: null binds SQL NULL,
                // otherwise the value is bound as text at its fixed index.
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
                // purchaseStatus and consumed are bound directly as integers with no null branch,
                // and getAll reads them back with getInt without an isNull check.
                stmt.bindLong(7, value.purchaseStatus);
                // Booleans are stored as integers: true binds 1 and false binds 0, and getAll
                // turns any non-zero value back into true.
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
                // Three-state mapping for the nullable Boolean: null binds NULL, TRUE binds 1 and
                // FALSE binds 0, so a missing trial flag stays distinct from false when the row is
                // read back.
                final Integer _tmp_2 = value.inTrialPeriod == null ? null : (value.inTrialPeriod ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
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
                // The time value is bound as a long, and null becomes NULL rather than 0, which
                // getAll preserves with an isNull check.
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
                // The price-change object is turned into JSON text by Converters; whenever the
                // converter returns null, the column is written as NULL.
                final String _tmp_3 = Converters.priceChangeToJson(value.priceChange);
                if (_tmp_3 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_3);
                }
                if (value.subGroupId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.subGroupId);
                }
                // The field linkedPurchasedToken feeds the column linkedPurchaseToken; the two
                // spellings differ, so any rename must keep this pairing in both adapters and in
                // getAll.
                if (value.linkedPurchasedToken == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.linkedPurchasedToken);
                }
            }
        };
        this.__deletionAdapterOfPurchaseRecord = new EntityDeletionOrUpdateAdapter<PurchaseRecord>(__db) {
            @NonNull
            @Override
            protected String createQuery() {
                // Only the key is bound. A record whose purchaseToken is null binds NULL, and
                // because `= NULL` is never true in SQL, no row is deleted for it.
                return "DELETE FROM `purchases` WHERE `purchase_token` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                            @NonNull final PurchaseRecord value) {
                if (value.purchaseToken == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.purchaseToken);
                }
            }
        };
        this.__updateAdapterOfPurchaseRecord = new EntityDeletionOrUpdateAdapter<PurchaseRecord>(__db) {
            @NonNull
            @Override
            protected String createQuery() {
                // Parameters 1 to 27 set the columns in the same order as the insert, and
                // parameter 28 picks the row by the record's token. Since that is the same token
                // as parameter 1, this update never changes a row's key. OR ABORT makes a
                // constraint violation throw and undo only this statement.
                return "UPDATE OR ABORT `purchases` SET `purchase_token` = ?,`user_id` = ?,`usp_app_id` = ?,`product_id` = ?,`order_id` = ?,`purchase_time` = ?,`purchase_status` = ?,`auto_renew` = ?,`developer_payload` = ?,`platform` = ?,`sandbox` = ?,`consumed` = ?,`purchaseType` = ?,`country` = ?,`currency` = ?,`price` = ?,`expireTime` = ?,`lastOrderId` = ?,`inTrialPeriod` = ?,`introductoryPrice` = ?,`renewPrice` = ?,`graceExpireTime` = ?,`renewTime` = ?,`discountRenewTime` = ?,`subscriptionPriceChange` = ?,`subGroupId` = ?,`linkedPurchaseToken` = ? WHERE `purchase_token` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                            @NonNull final PurchaseRecord value) {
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
                final Integer _tmp_2 = value.inTrialPeriod == null ? null : (value.inTrialPeriod ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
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
                final String _tmp_3 = Converters.priceChangeToJson(value.priceChange);
                if (_tmp_3 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_3);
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
                // Second binding of the token, this time for the WHERE clause; a null token
                // matches no row, so the update then changes nothing.
                if (value.purchaseToken == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.purchaseToken);
                }
            }
        };
        this.__preparedStmtOfDeleteByToken = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM purchases WHERE purchase_token = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // With no WHERE clause every row is removed.
                return "DELETE FROM purchases";
            }
        };
    }

    @Override
    public long insert(@NonNull final PurchaseRecord purchase) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was reached
        // first; an exception from the adapter skips that call and the write is rolled back.
        __db.beginTransaction();
        try {
            // The result is the rowid that SQLite reports for the written row.
            final long _result = __insertionAdapterOfPurchaseRecord.insertAndReturnId(purchase);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(@NonNull final List<? extends PurchaseRecord> purchases) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any row throws, none of the list
            // is kept; an empty list commits without writing anything.
            __insertionAdapterOfPurchaseRecord.insert(purchases);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(@NonNull final List<? extends PurchaseRecord> purchases) {
        __db.beginTransaction();
        try {
            // Runs the keyed delete once for each record. The count of removed rows is discarded,
            // and records whose token matches no row are passed over without error.
            __deletionAdapterOfPurchaseRecord.handleMultiple(purchases);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The statement is taken from the shared pool before the transaction opens and handed back
        // in finally after it ends, so it is released even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows returned here is ignored; an already empty table simply
            // deletes zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    @NonNull
    public List<PurchaseRecord> getAll() {
        final String _sql = "SELECT * FROM purchases";
        // Zero bind arguments because the query has no placeholders; the pooled query object must
        // be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The read runs without an explicit transaction, unlike the write methods.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name before the loop. If the table lacks any of
            // these columns, getColumnIndexOrThrow throws, and the finally block still closes the
            // cursor.
            final int _purchaseToken = _cursor.getColumnIndexOrThrow("purchase_token");
            final int _userId = _cursor.getColumnIndexOrThrow("user_id");
            final int _uspAppId = _cursor.getColumnIndexOrThrow("usp_app_id");
            final int _productId = _cursor.getColumnIndexOrThrow("product_id");
            final int _orderId = _cursor.getColumnIndexOrThrow("order_id");
            final int _purchaseTime = _cursor.getColumnIndexOrThrow("purchase_time");
            final int _purchaseStatus = _cursor.getColumnIndexOrThrow("purchase_status");
            final int _autoRenew = _cursor.getColumnIndexOrThrow("auto_renew");
            final int _developerPayload = _cursor.getColumnIndexOrThrow("developer_payload");
            final int _platform = _cursor.getColumnIndexOrThrow("platform");
            final int _sandbox = _cursor.getColumnIndexOrThrow("sandbox");
            final int _consumed = _cursor.getColumnIndexOrThrow("consumed");
            final int _purchaseType = _cursor.getColumnIndexOrThrow("purchaseType");
            final int _country = _cursor.getColumnIndexOrThrow("country");
            final int _currency = _cursor.getColumnIndexOrThrow("currency");
            final int _price = _cursor.getColumnIndexOrThrow("price");
            final int _expireTime = _cursor.getColumnIndexOrThrow("expireTime");
            final int _lastOrderId = _cursor.getColumnIndexOrThrow("lastOrderId");
            final int _inTrialPeriod = _cursor.getColumnIndexOrThrow("inTrialPeriod");
            final int _introductoryPrice = _cursor.getColumnIndexOrThrow("introductoryPrice");
            final int _renewPrice = _cursor.getColumnIndexOrThrow("renewPrice");
            final int _graceExpireTime = _cursor.getColumnIndexOrThrow("graceExpireTime");
            final int _renewTime = _cursor.getColumnIndexOrThrow("renewTime");
            final int _discountRenewTime = _cursor.getColumnIndexOrThrow("discountRenewTime");
            final int _priceChange = _cursor.getColumnIndexOrThrow("subscriptionPriceChange");
            final int _subGroupId = _cursor.getColumnIndexOrThrow("subGroupId");
            final int _linkedPurchaseToken = _cursor.getColumnIndexOrThrow("linkedPurchaseToken");
            // Capacity is set to the row count so the list does not grow during the loop; an empty
            // table yields an empty list, never null.
            final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseRecord _item;
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_purchaseToken);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_userId);
                final String _tmpUspAppId;
                _tmpUspAppId = _cursor.getString(_uspAppId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_productId);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_orderId);
                final String _tmpPurchaseTime;
                _tmpPurchaseTime = _cursor.getString(_purchaseTime);
                final int _tmpPurchaseStatus;
                // Read with getInt and no isNull check, matching the write path, which never binds
                // NULL for this column.
                _tmpPurchaseStatus = _cursor.getInt(_purchaseStatus);
                final boolean _tmpAutoRenew;
                final int _tmp;
                _tmp = _cursor.getInt(_autoRenew);
                // Any non-zero stored value reads as true. For example, 1 gives true, 0 gives
                // false, and a stored 2 would also give true.
                _tmpAutoRenew = _tmp != 0;
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_developerPayload);
                final String _tmpPlatform;
                _tmpPlatform = _cursor.getString(_platform);
                final boolean _tmpSandbox;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_sandbox);
                _tmpSandbox = _tmp_1 != 0;
                final int _tmpConsumed;
                _tmpConsumed = _cursor.getInt(_consumed);
                final String _tmpPurchaseType;
                _tmpPurchaseType = _cursor.getString(_purchaseType);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_country);
                final String _tmpCurrency;
                _tmpCurrency = _cursor.getString(_currency);
                final String _tmpPrice;
                _tmpPrice = _cursor.getString(_price);
                final String _tmpExpireTime;
                _tmpExpireTime = _cursor.getString(_expireTime);
                final String _tmpLastOrderId;
                _tmpLastOrderId = _cursor.getString(_lastOrderId);
                final Integer _tmpInTrialPeriod;
                // The isNull check keeps SQL NULL apart from 0, so an unset trial flag comes back
                // as null rather than false.
                if (_cursor.isNull(_inTrialPeriod)) {
                    _tmpInTrialPeriod = null;
                } else {
                    _tmpInTrialPeriod = _cursor.getInt(_inTrialPeriod);
                }
                final Boolean _tmpInTrialPeriod_1;
                if (_tmpInTrialPeriod == null) {
                    _tmpInTrialPeriod_1 = null;
                } else {
                    // A stored 0 becomes Boolean false and a stored 1 becomes true, mirroring the
                    // three-state write in the adapters.
                    _tmpInTrialPeriod_1 = _tmpInTrialPeriod != 0;
                }
                final String _tmpIntroductoryPrice;
                _tmpIntroductoryPrice = _cursor.getString(_introductoryPrice);
                final String _tmpRenewPrice;
                _tmpRenewPrice = _cursor.getString(_renewPrice);
                final String _tmpGraceExpireTime;
                _tmpGraceExpireTime = _cursor.getString(_graceExpireTime);
                final Integer _tmpRenewTime;
                // The same null check is applied to both renew times, so an unset time stays null
                // instead of turning into 0.
                if (_cursor.isNull(_renewTime)) {
                    _tmpRenewTime = null;
                } else {
                    _tmpRenewTime = _cursor.getInt(_renewTime);
                }
                final Integer _tmpDiscountRenewTime;
                if (_cursor.isNull(_discountRenewTime)) {
                    _tmpDiscountRenewTime = null;
                } else {
                    _tmpDiscountRenewTime = _cursor.getInt(_discountRenewTime);
                }
                final SubscriptionPriceChange _tmpPriceChange;
                final String _tmp_2;
                // The JSON text, or null for a NULL column, goes to Converters to rebuild the
                // price-change object, reversing priceChangeToJson on the write path.
                _tmp_2 = _cursor.getString(_priceChange);
                _tmpPriceChange = Converters.jsonToPriceChange(_tmp_2);
                final String _tmpSubGroupId;
                _tmpSubGroupId = _cursor.getString(_subGroupId);
                final String _tmpLinkedPurchaseToken;
                _tmpLinkedPurchaseToken = _cursor.getString(_linkedPurchaseToken);
                // The constructor arguments follow the table's column order. Adding a column means
                // updating the insert query, both bind methods, the index lookups and this call
                // together.
                _item = new PurchaseRecord(_tmpPurchaseToken,_tmpUserId,_tmpUspAppId,_tmpProductId,_tmpOrderId,_tmpPurchaseTime,_tmpPurchaseStatus,_tmpAutoRenew,_tmpDeveloperPayload,_tmpPlatform,_tmpSandbox,_tmpConsumed,_tmpPurchaseType,_tmpCountry,_tmpCurrency,_tmpPrice,_tmpExpireTime,_tmpLastOrderId,_tmpInTrialPeriod_1,_tmpIntroductoryPrice,_tmpRenewPrice,_tmpGraceExpireTime,_tmpRenewTime,_tmpDiscountRenewTime,_tmpPriceChange,_tmpSubGroupId,_tmpLinkedPurchaseToken);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including when a
            // column lookup or conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

}
