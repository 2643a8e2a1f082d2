/*
 * Empty Dagger module interface with no bindings or included modules.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.Module

@Module
public interface LegacyModule
