/*
 * Builds and manages the SQLite database behind LocalDatabase through the Room runtime: it creates
 * five tables (products, three purchase tables of identical layout and a user table), checks after
 * migrations that each table still has the expected layout, and hands out lazily created DAO
 * objects. createOpenHelper wraps the schema callbacks in a RoomOpenHelper at schema version 1,
 * and the open helper factory from the configuration turns that into the helper Room uses. onOpen
 * stores the opened connection in mDatabase and starts the invalidation tracker, whose table list
 * comes from createInvalidationTracker, before any registered callback runs. Each DAO getter
 * caches one instance per database object, so every caller of a getter receives the same DAO.
 */
package com.velvilin.iap.purchase_sdk.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvilin.iap.purchase_sdk.data.local.dao.ConfigDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseTempDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseRecordDao;
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseTempDaoImpl;
import com.velvilin.iap.purchase_sdk.data.local.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A concrete subclass of LocalDatabase; its five DAO fields start null, are filled on first use by
 * the matching getter, and are never reset to null afterward.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each getter sees a fully
     * constructed object once another thread has published it under the lock; without volatile
     * that fast path could read a stale null or a partly built instance.
     */
    private volatile ProductDao _productDao;
    private volatile PurchaseRecordDao _purchaseRecordDao;
    private volatile PurchaseTempDao _purchaseTempDao;
    private volatile PurchaseHistoryDao _purchaseHistoryDao;
    private volatile ConfigDao _configDao;

    /**
     * Room calls this once while building the database; the helper returned here is what
     * getOpenHelper later returns, which clearAllTables uses to reach the writable database.
     */
    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The Delegate argument is the schema version; RoomOpenHelper compares it with the version
        // stored in the file and then either creates the tables, runs migrations followed by
        // validateMigration, or drops and recreates everything when the configuration allows
        // destructive migration.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each CREATE uses IF NOT EXISTS, so running it against a file that already holds
                // the table leaves that table and its rows untouched instead of failing; products
                // is keyed on product_id, and eight of its columns are NOT NULL, so an insert
                // missing any of them is rejected.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_id` TEXT NOT NULL, `usp_app_id` TEXT, `default_language` TEXT NOT NULL, `product_locales` TEXT NOT NULL, `purchase_type` TEXT NOT NULL, `status` TEXT NOT NULL, `default_price` TEXT NOT NULL, `origial_price` TEXT NOT NULL, `price` TEXT NOT NULL, `entitlements` TEXT, `subs_period` TEXT, `subs_group_id` TEXT, `promotion_id` TEXT, `trial_period` TEXT, `introductory_period` TEXT, `dis_default_price` TEXT, `dis_prices` TEXT, `promotional_price` TEXT, `grace_period` TEXT, `huawei_promotion_pri` TEXT, `google_sync_status` TEXT, `huawei_sync_status` TEXT, PRIMARY KEY(`product_id`))");
                // purchases, purchases_temp and purchase_history share one 27-column layout keyed
                // on purchase_token, so a row from one maps column for column onto the others; a
                // repeated token conflicts only within the table being written.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchases_temp` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`purchase_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, `usp_app_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `purchase_time` TEXT NOT NULL, `purchase_status` INTEGER NOT NULL, `auto_renew` INTEGER NOT NULL, `developer_payload` TEXT, `platform` TEXT NOT NULL, `sandbox` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `country` TEXT, `currency` TEXT, `price` TEXT, `expireTime` TEXT, `lastOrderId` TEXT, `inTrialPeriod` INTEGER, `introductoryPrice` TEXT, `renewPrice` TEXT, `graceExpireTime` TEXT, `renewTime` INTEGER, `discountRenewTime` INTEGER, `subscriptionPriceChange` TEXT, `subGroupId` TEXT, `linkedPurchaseToken` TEXT, PRIMARY KEY(`purchase_token`))");
                // user is keyed on an integer id and its user_id may be null, unlike the purchase
                // tables, where user_id is NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash that Room checks when opening the
                // file; the value inserted below must equal the first hash string passed to the
                // RoomOpenHelper constructor, otherwise opening an existing file fails the
                // identity check.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, so running this
                // statement again overwrites the stored hash instead of adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"df2628e9cc73783eff0a5c073a0815b0\")");
            }

            // Drops the same five tables that createAllTables makes, but leaves room_master_table
            // in place; a table added to createAllTables must also be added here, or a destructive
            // recreate keeps that table with its old layout and rows, because its CREATE IF NOT
            // EXISTS then does nothing.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF EXISTS lets the drop succeed on a file in which some of these tables were
                // never created.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `products`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchases`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchases_temp`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchase_history`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user`");
            }

            // RoomOpenHelper calls this only for a newly created file, after createAllTables, and
            // it forwards the event to each registered RoomDatabase.Callback in list order.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no callback was registered, so this guard skips the loop
                // instead of throwing.
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    // size is read once before the loop, so a callback added to the list while the
                    // loop runs is not called this time.
                    int size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocalDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored and the invalidation tracker initialised before any
                // callback runs, so each callback's onOpen already sees this database holding the
                // open connection, with table change tracking in place on it.
                LocalDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                LocalDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocalDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Runs after migrations. For each of the five tables it builds the expected layout and
            // compares it with what TableInfo.read finds in the file, throwing
            // IllegalStateException with both layouts on the first mismatch, so the tables after a
            // failing one are not checked.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected final void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The initial capacity 22 equals the number of products columns; each Column takes
                // the name, the declared type, whether the column is NOT NULL, and its primary-key
                // position, where 1 marks the first key column and 0 a column outside the key.
                HashMap hashMap = new HashMap(22);
                hashMap.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
                hashMap.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", false, 0));
                hashMap.put("default_language", new TableInfo.Column("default_language", "TEXT", true, 0));
                hashMap.put("product_locales", new TableInfo.Column("product_locales", "TEXT", true, 0));
                hashMap.put("purchase_type", new TableInfo.Column("purchase_type", "TEXT", true, 0));
                hashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                hashMap.put("default_price", new TableInfo.Column("default_price", "TEXT", true, 0));
                hashMap.put("origial_price", new TableInfo.Column("origial_price", "TEXT", true, 0));
                hashMap.put("price", new TableInfo.Column("price", "TEXT", true, 0));
                hashMap.put("entitlements", new TableInfo.Column("entitlements", "TEXT", false, 0));
                hashMap.put("subs_period", new TableInfo.Column("subs_period", "TEXT", false, 0));
                hashMap.put("subs_group_id", new TableInfo.Column("subs_group_id", "TEXT", false, 0));
                hashMap.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0));
                hashMap.put("trial_period", new TableInfo.Column("trial_period", "TEXT", false, 0));
                hashMap.put("introductory_period", new TableInfo.Column("introductory_period", "TEXT", false, 0));
                hashMap.put("dis_default_price", new TableInfo.Column("dis_default_price", "TEXT", false, 0));
                hashMap.put("dis_prices", new TableInfo.Column("dis_prices", "TEXT", false, 0));
                hashMap.put("promotional_price", new TableInfo.Column("promotional_price", "TEXT", false, 0));
                hashMap.put("grace_period", new TableInfo.Column("grace_period", "TEXT", false, 0));
                hashMap.put("huawei_promotion_pri", new TableInfo.Column("huawei_promotion_pri", "TEXT", false, 0));
                hashMap.put("google_sync_status", new TableInfo.Column("google_sync_status", "TEXT", false, 0));
                hashMap.put("huawei_sync_status", new TableInfo.Column("huawei_sync_status", "TEXT", false, 0));
                // Both HashSets are empty because the expected products table has no foreign keys
                // and no indices, so an index or foreign key added to the table without a matching
                // entry here makes the comparison fail.
                TableInfo tableInfo = new TableInfo("products", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "products");
                // Example: if a migration created `status` without NOT NULL, TableInfo.read
                // reports it as nullable, it no longer equals the Column built above with true,
                // equals returns false, and opening the database stops with this exception.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle products(com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Same check for purchases with 27 columns: only purchase_token has key position
                // 1, the INTEGER columns purchase_status, auto_renew, sandbox and consumed must be
                // NOT NULL, and inTrialPeriod, renewTime and discountRenewTime may be null.
                HashMap hashMap2 = new HashMap(27);
                hashMap2.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                hashMap2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                hashMap2.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                hashMap2.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                hashMap2.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                hashMap2.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                hashMap2.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                hashMap2.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                hashMap2.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                hashMap2.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                hashMap2.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                hashMap2.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                hashMap2.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                hashMap2.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                hashMap2.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                hashMap2.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                hashMap2.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                hashMap2.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                hashMap2.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                hashMap2.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                hashMap2.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                hashMap2.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                hashMap2.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                hashMap2.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                hashMap2.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                hashMap2.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                hashMap2.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                TableInfo tableInfo2 = new TableInfo("purchases", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "purchases");
                if (!tableInfo2.equals(read2)) {
                    throw new IllegalStateException("Migration didn't properly handle purchases(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseInfoEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // purchases_temp is checked against its own map, whose contents equal hashMap2 and
                // differ only in the table name and the entity named in the message; a column
                // change to this table needs its own edit here, because the map is built
                // separately.
                HashMap hashMap3 = new HashMap(27);
                hashMap3.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                hashMap3.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                hashMap3.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                hashMap3.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                hashMap3.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                hashMap3.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                hashMap3.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                hashMap3.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                hashMap3.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                hashMap3.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                hashMap3.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                hashMap3.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                hashMap3.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                hashMap3.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                hashMap3.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                hashMap3.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                hashMap3.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                hashMap3.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                hashMap3.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                hashMap3.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                hashMap3.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                hashMap3.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                hashMap3.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                hashMap3.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                hashMap3.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                hashMap3.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                hashMap3.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                TableInfo tableInfo3 = new TableInfo("purchases_temp", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "purchases_temp");
                if (!tableInfo3.equals(read3)) {
                    throw new IllegalStateException("Migration didn't properly handle purchases_temp(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseInfoTempEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // purchase_history repeats the same 27-column expectation in a separate map, so it
                // too must be edited on its own when that table's columns change.
                HashMap hashMap4 = new HashMap(27);
                hashMap4.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1));
                hashMap4.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                hashMap4.put("usp_app_id", new TableInfo.Column("usp_app_id", "TEXT", true, 0));
                hashMap4.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0));
                hashMap4.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0));
                hashMap4.put("purchase_time", new TableInfo.Column("purchase_time", "TEXT", true, 0));
                hashMap4.put("purchase_status", new TableInfo.Column("purchase_status", "INTEGER", true, 0));
                hashMap4.put("auto_renew", new TableInfo.Column("auto_renew", "INTEGER", true, 0));
                hashMap4.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0));
                hashMap4.put("platform", new TableInfo.Column("platform", "TEXT", true, 0));
                hashMap4.put("sandbox", new TableInfo.Column("sandbox", "INTEGER", true, 0));
                hashMap4.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0));
                hashMap4.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0));
                hashMap4.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                hashMap4.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
                hashMap4.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                hashMap4.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0));
                hashMap4.put("lastOrderId", new TableInfo.Column("lastOrderId", "TEXT", false, 0));
                hashMap4.put("inTrialPeriod", new TableInfo.Column("inTrialPeriod", "INTEGER", false, 0));
                hashMap4.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0));
                hashMap4.put("renewPrice", new TableInfo.Column("renewPrice", "TEXT", false, 0));
                hashMap4.put("graceExpireTime", new TableInfo.Column("graceExpireTime", "TEXT", false, 0));
                hashMap4.put("renewTime", new TableInfo.Column("renewTime", "INTEGER", false, 0));
                hashMap4.put("discountRenewTime", new TableInfo.Column("discountRenewTime", "INTEGER", false, 0));
                hashMap4.put("subscriptionPriceChange", new TableInfo.Column("subscriptionPriceChange", "TEXT", false, 0));
                hashMap4.put("subGroupId", new TableInfo.Column("subGroupId", "TEXT", false, 0));
                hashMap4.put("linkedPurchaseToken", new TableInfo.Column("linkedPurchaseToken", "TEXT", false, 0));
                TableInfo tableInfo4 = new TableInfo("purchase_history", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "purchase_history");
                if (!tableInfo4.equals(read4)) {
                    throw new IllegalStateException("Migration didn't properly handle purchase_history(com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseHistoryEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // user is the last table checked: id must be INTEGER, NOT NULL and at key position
                // 1, and user_id must be nullable TEXT.
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap5.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                TableInfo tableInfo5 = new TableInfo("user", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "user");
                if (!tableInfo5.equals(read5)) {
                    throw new IllegalStateException("Migration didn't properly handle user(com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
            }
        }, "df2628e9cc73783eff0a5c073a0815b0", "a20fee115b825f2b1218e4a58ab20fc6");
        // The helper configuration carries the context, the database name and roomOpenHelper as
        // the callback, so SQLite open, create and upgrade events reach the delegate above; a null
        // name in the configuration gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        // The factory comes from the configuration, so whoever built the configuration chooses the
        // SQLite implementation behind the helper, not this class.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * The tracker watches exactly the five tables created above; a new table left out of this list
     * does not produce invalidation notifications when it is written.
     */
    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "products", "purchases", "purchases_temp", "purchase_history", "user");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // The deletes, the checkpoint and VACUUM all do blocking disk work, so a call from the
        // main thread fails at this assertion unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs run in one transaction, so if any of them throws,
            // setTransactionSuccessful is skipped and none of the deletions is committed.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `products`");
            writableDatabase.execSQL("DELETE FROM `purchases`");
            writableDatabase.execSQL("DELETE FROM `purchases_temp`");
            writableDatabase.execSQL("DELETE FROM `purchase_history`");
            writableDatabase.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even when a DELETE throws: the transaction is ended first,
            // then a full WAL checkpoint writes pending pages back to the main file, and its
            // cursor is closed at once, since only the side effect is needed.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller had already opened an
            // outer transaction, inTransaction is still true after endTransaction above and the
            // file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the single ProductDaoImpl held in the field _productDao.
     */
    @Override // com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
    public final ProductDao productDao() {
        ProductDao productDao;
        // Once the DAO exists, the getter returns here without taking the lock.
        if (this._productDao != null) {
            return this._productDao;
        }
        // Locking on this database object lets only one thread create the DAO at a time: two
        // threads that both saw null enter one after the other, and the second finds the field
        // already set and reuses the first thread's object.
        synchronized (this) {
            if (this._productDao == null) {
                this._productDao = new ProductDaoImpl(this);
            }
            productDao = this._productDao;
        }
        return productDao;
    }

    /**
     * Returns the single PurchaseDaoImpl held in the field _purchaseRecordDao, using the same
     * double-checked locking.
     */
    @Override // com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
    public final PurchaseRecordDao purchaseRecordDao() {
        PurchaseRecordDao purchaseRecordDao;
        if (this._purchaseRecordDao != null) {
            return this._purchaseRecordDao;
        }
        // The second null check inside the lock keeps a thread that waited here from replacing the
        // PurchaseDaoImpl that another thread stored in the meantime.
        synchronized (this) {
            if (this._purchaseRecordDao == null) {
                this._purchaseRecordDao = new PurchaseDaoImpl(this);
            }
            purchaseRecordDao = this._purchaseRecordDao;
        }
        return purchaseRecordDao;
    }

    /**
     * Returns the single PurchaseTempDaoImpl held in the field _purchaseTempDao, using the
     * same double-checked locking.
     */
    @Override // com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
    public final PurchaseTempDao purchaseTempDao() {
        PurchaseTempDao purchaseTempDao;
        if (this._purchaseTempDao != null) {
            return this._purchaseTempDao;
        }
        // As in productDao, the field is read into a local variable while the lock is held, and
        // that value is what the method returns.
        synchronized (this) {
            if (this._purchaseTempDao == null) {
                this._purchaseTempDao = new PurchaseTempDaoImpl(this);
            }
            purchaseTempDao = this._purchaseTempDao;
        }
        return purchaseTempDao;
    }

    /**
     * Returns the single PurchaseHistoryDaoImpl held in the field _purchaseHistoryDao, using the same
     * double-checked locking.
     */
    @Override // com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
    public final PurchaseHistoryDao purchaseHistoryDao() {
        PurchaseHistoryDao purchaseHistoryDao;
        if (this._purchaseHistoryDao != null) {
            return this._purchaseHistoryDao;
        }
        // At most one PurchaseHistoryDaoImpl is created per database object through this getter,
        // because creation happens only inside this lock, after a null check.
        synchronized (this) {
            if (this._purchaseHistoryDao == null) {
                this._purchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
            }
            purchaseHistoryDao = this._purchaseHistoryDao;
        }
        return purchaseHistoryDao;
    }

    /**
     * Returns the single UserDaoImpl held in the field _configDao, using the same
     * double-checked locking.
     */
    @Override // com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
    public final ConfigDao configDao() {
        ConfigDao configDao;
        if (this._configDao != null) {
            return this._configDao;
        }
        synchronized (this) {
            // A thread that waited on the lock finds the field set here and returns the existing
            // ConfigDao, so only one UserDaoImpl is created for each database object.
            if (this._configDao == null) {
                this._configDao = new UserDaoImpl(this);
            }
            configDao = this._configDao;
        }
        return configDao;
    }
}
