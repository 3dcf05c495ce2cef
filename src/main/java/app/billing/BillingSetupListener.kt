/*
 * Reacts to the billing client's connection result. On success it loads subscription plans in the
 * BuyAdfree fragment's view scope; otherwise it logs the response code and debug message.
 */
package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import androidx.lifecycle.lifecycleScope

import app.prefs.AppUtils

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree

import kotlinx.coroutines.launch

class BillingSetupListener(private val context: BuyAdfree) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is the library's OK response; any other code goes only to the log, so no plans
        // are loaded.
        if (billingResult.responseCode == 0) {
            // The coroutine is bound to the fragment's view lifecycle, so it is cancelled when the
            // view is destroyed.
            context.viewLifecycleOwner.lifecycleScope.launch {
                context.loadSubscriptionPlans()
            }
        } else {
            AppUtils.logger(
                message = "${billingResult.responseCode} : ${billingResult.debugMessage}"
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
