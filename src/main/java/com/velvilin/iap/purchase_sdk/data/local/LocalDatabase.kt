/*
 * A Room database that exposes DAOs for products, purchase records, temporary purchases, purchase
 * history and user config. getDatabase creates it once per process, and callers fetch their DAOs
 * from that single instance.
 */
package com.velvilin.iap.purchase_sdk.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velvilin.iap.purchase_sdk.data.local.dao.ConfigDao
import com.velvilin.iap.purchase_sdk.data.local.dao.ProductDao
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseTempDao
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseHistoryDao
import com.velvilin.iap.purchase_sdk.data.local.dao.PurchaseRecordDao

abstract class LocalDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao

    abstract fun purchaseRecordDao(): PurchaseRecordDao

    abstract fun purchaseTempDao(): PurchaseTempDao

    abstract fun purchaseHistoryDao(): PurchaseHistoryDao

    abstract fun configDao(): ConfigDao

    companion object {
        @Volatile
        private var INSTANCE: LocalDatabase? = null

        // Double-checked locking so only one database instance is built.
        fun getDatabase(context: Context): LocalDatabase {
            // Fast path: once the database is built, later calls skip the lock.
            INSTANCE?.let { return it }
            return synchronized(this) {
                // This re-reads under the lock, because another thread may have built the database
                // while this one was waiting.
                var instance = INSTANCE
                if (instance == null) {
                    // The database is stored in the file purchasedb. With the destructive
                    // fallback, a schema version change that has no migration drops the tables and
                    // loses the stored purchases and products.
                    val database: LocalDatabase = Room.databaseBuilder(
                        context,
                        LocalDatabase::class.java, "purchasedb"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    instance = database
                    INSTANCE = database
                }
                return@synchronized instance
            }
        }
    }
}
