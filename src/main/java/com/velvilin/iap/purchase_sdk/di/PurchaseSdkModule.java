/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.velvilin.iap.purchase_sdk.di;

import dagger.Module;

@Module
public abstract class PurchaseSdkModule {
}
