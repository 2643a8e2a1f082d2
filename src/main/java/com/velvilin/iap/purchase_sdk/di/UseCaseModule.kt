/*
 * Empty Dagger module class; LocalProductsUseCasesFactory.create takes an instance of it.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.Module

@Module
class UseCaseModule {

}
