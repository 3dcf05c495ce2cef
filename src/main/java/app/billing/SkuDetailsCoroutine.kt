package app.billing

import android.text.TextUtils

import a6.BillingResponseCode
import a6.SkuDetailsContinuation
import a6.SkuDetailsRunnable
import a6.SkuDetailsTimeoutRunnable
import a6.SkuItem
import a6.SkuQueryParams

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree

import com.android.billingclient.api.BillingClientImpl
import com.google.android.gms.internal.play_billing.zzb

import j1.SkuBuilder

import kotlinx.coroutines.CompletableDeferred

class SkuDetailsCoroutine(private val context: BuyAdfree, private val work: SkuQueryParams) {

    suspend fun executeRequest(): Any? {
        val client = context.billingClient
        // A null type or SKU list throws; an empty type instead reports DEVELOPER_ERROR through
        // the callback.
        val itemType = work.skuType ?: throw IllegalArgumentException("SKU type must be set")
        val item = work.skus ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")

        val deferred = CompletableDeferred<Any?>()

        val callback = SkuDetailsContinuation(deferred)

        val clientImpl = client as BillingClientImpl

        // Local failures pass null as the details to the callback.
        if (!clientImpl.isReady) {
            callback.onSkuDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, null)
        } else if (TextUtils.isEmpty(itemType)) {
            zzb.zzn("BillingClient", "Please fix the input params. SKU type can't be empty.")
            callback.onSkuDetailsResponse(BillingResponseCode.DEVELOPER_ERROR, null)
        } else {
            val skuNames2 = ArrayList<SkuItem>()

            // An empty SKU throws partway through the loop, so no request is sent for any item in
            // the list.
            item.forEach { skuName ->
                val builder = SkuBuilder(2)
                builder.sku = skuName
                if (TextUtils.isEmpty(skuName)) {
                    throw IllegalArgumentException("SKU must be set.")
                }
                skuNames2.add(SkuItem(builder.sku as String))
            }

            // deferred is completed only through callback, whether from the runnable, the timeout
            // runnable or the null-result branch below.
            if (clientImpl.g(SkuDetailsRunnable(clientImpl, itemType, skuNames2, callback), 30000L, SkuDetailsTimeoutRunnable(callback), clientImpl.c()) == null) {
                callback.onSkuDetailsResponse(clientImpl.e(), null)
            }
        }
        return deferred.await()
    }
}
