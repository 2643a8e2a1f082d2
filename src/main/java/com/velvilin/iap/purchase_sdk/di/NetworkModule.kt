package com.velvilin.iap.purchase_sdk.di

import dagger.Module

/**
 * Declares no bindings; the network factories (HTTP logging, auth interceptor, trust managers, SSL
 * socket factory, OkHttpClient) only store the instance they receive in create.
 */
@Module
class NetworkModule {

}
