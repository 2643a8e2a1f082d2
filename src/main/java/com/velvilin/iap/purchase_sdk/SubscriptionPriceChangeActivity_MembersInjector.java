/*
 * Two static setters fill the activity's network purchases and temp purchases use case fields;
 * they are independent of each other and of call order, and a repeat call overwrites the earlier
 * value.
 */
package com.velvilin.iap.purchase_sdk;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

/**
 * Sets each @Inject field of an existing SubscriptionPriceChangeActivity by writing the field
 * directly.
 */
public final class SubscriptionPriceChangeActivity_MembersInjector {
  public static void injectNetworkPurchasesUseCases(SubscriptionPriceChangeActivity instance,
      NetworkPurchasesUseCases networkPurchasesUseCases) {
    instance.networkPurchasesUseCases = networkPurchasesUseCases;
  }

  public static void injectLocalPurchasesTempUseCases(SubscriptionPriceChangeActivity instance,
      LocalPurchasesTempUseCases localPurchasesTempUseCases) {
    instance.localPurchasesTempUseCases = localPurchasesTempUseCases;
  }
}
