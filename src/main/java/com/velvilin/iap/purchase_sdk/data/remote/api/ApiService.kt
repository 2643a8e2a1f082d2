/*
 * Declares the Retrofit endpoints for products, purchases, entitlements, sandbox checks and user
 * relations, each a suspend function returning its payload inside a ResponseModel. Paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance builds this
 * interface.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api

import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

 @GET("api/iap/products")
 suspend fun getProducts(): ResponseModel<List<Product>>

 /**
  * The type argument is substituted into the {type} segment and URL-encoded by Retrofit.
  */
 @GET("api/iap/products/type/{type}")
 suspend fun getProductsByType(@Path("type") type:String): ResponseModel<List<Product>>

 /**
  * Same path as getProducts but sent as POST, with the wanted product ids serialized as the
  * request body.
  */
 @POST("api/iap/products")
 suspend fun queryProducts(@Body ids: List<String>): ResponseModel<List<Product>>

 @GET("api/iap/purchases")
 suspend fun getPurchases(): ResponseModel<List<PurchaseInfo>>

 /**
  * Shares its path with getPurchases; only the method tells reading apart from uploading.
  */
 @POST("api/iap/purchases")
 suspend fun uploadPurchases(@Body purchases: List<PurchaseInfo>): ResponseModel<PurchaseResponse>

 /**
  * The tokens to consume go in the body as a plain list, and the reply carries only a Boolean.
  */
 @POST("api/iap/purchases/consume")
 suspend fun consumePurchases(@Body purchaseTokens: List<String>): ResponseModel<Boolean>

 /**
  * Unlike consumePurchases, the single token travels in the query string as purchaseToken, not in
  * a body.
  */
 @POST("api/iap/purchases/unsubscribe")
 suspend fun unsubscribePurchase(@Query("purchaseToken")purchaseToken: String): ResponseModel<Boolean>

 @GET("api/iap/purchases/querypurchases")
 suspend fun queryPurchases(): ResponseModel<List<PurchaseInfo>>

 /**
  * The tokens are wrapped with a platform string in PurchaseTokenRequest, and the reply is a list
  * of strings.
  */
 @POST("api/iap/purchases/user/find")
 suspend fun findUserPurchases(@Body tokenRequest: PurchaseTokenRequest):ResponseModel<List<String>>

 @GET("api/iap/purchases/entitlements")
 suspend fun getEntitlements(): ResponseModel<List<String>>

 @GET("api/app/sandboxuser/check")
 suspend fun checkSandboxUser(): ResponseModel<Boolean>

 @POST("api/user/createRelation")
 suspend fun createUserRelation(@Body requestModel: UserIdRelationRequest): ResponseModel<UserRelation>

 @HTTP(method = "DELETE", path="api/user/deleteRelation", hasBody = true )
 suspend fun deleteUserRelation(@Body requestModel: UserIdDeleteRelationRequest): ResponseModel<Boolean>

}
