/*
 * Declares no bindings of its own; only includes PurchaseSdkModule.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.Module

@Module(includes = [PurchaseSdkModule::class])
public interface DataModule
