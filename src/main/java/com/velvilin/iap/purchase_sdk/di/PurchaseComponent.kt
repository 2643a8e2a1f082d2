/*
 * Defines the singleton Dagger component assembled from the listed modules. Besides inject for the
 * Application, it exposes members-injection methods that fill @Inject fields on objects created
 * outside Dagger, so each such object must be passed in before its injected fields are used.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.PurchaseClient
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiClient
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppContextModule::class,
        DataModule::class,
        LegacyModule::class,
        DispatcherModule::class,
        ApplicationModule::class,
        UseCaseModule::class,
        NetworkModule::class,
        AppModule::class,
        DatabaseModule::class
    ]
)
/**
 * Extending AndroidInjector<Application> adds an inject method that takes the Application.
 */
interface PurchaseComponent : AndroidInjector<Application> {

    fun injectPurchaseClient(purchaseClient: PurchaseClient)
    fun injectSubscriptionPriceChangeActivity(subscriptionPriceChangeActivity: SubscriptionPriceChangeActivity)
    fun injectRemoteData(remoteDataSource: ApiClient)
    fun injectLocalDataSource(localDataSource: BaseLocalDataSource)
}
