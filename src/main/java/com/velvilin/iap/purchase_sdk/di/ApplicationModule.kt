/*
 * Declares an empty Dagger module that PurchaseComponent lists among its modules.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.Module

@Module
class ApplicationModule {

}
