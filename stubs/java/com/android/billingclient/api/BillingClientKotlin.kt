// Stand-in for the Kotlin extensions of Play Billing 4.0.0 (billing-ktx), which no registry
// serves (the billing library itself is served and on the classpath): suspending forms of
// BillingClient's asynchronous calls. They only wait for the real client's answer; purchases and
// their state come from billing itself.
package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The answer to querySkuDetails: the billing result and the details found (null on failure). */
data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { continuation ->
        querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (continuation.isActive) continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
        }
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params) { billingResult ->
            if (continuation.isActive) continuation.resume(billingResult)
        }
    }
