/*
 * Starts a Google Play purchase for one subscription plan when its button is tapped, and turns the
 * immediate launch result into a message. Each listener captures a plan id, the BuyAdfree fragment
 * and that plan's SkuDetails. A click logs the plan, builds billing parameters from the SkuDetails
 * and launches the flow through the fragment's BillingClient from its activity. On any response
 * other than OK, it shows an explanation through showErrorInBuying.
 */
package app.billing;

import android.app.Activity;
import android.view.View;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppHelper;


public final class PlanClickListener implements View.OnClickListener {

    public final int planId;
    public final BuyAdfree fragment;
    public final SkuDetails skuDetails;

    public PlanClickListener(int plan_id, BuyAdfree this$0, SkuDetails detail) {
        this.planId = plan_id;
        this.fragment = this$0;
        this.skuDetails = detail;
    }

    @Override
    public final void onClick(View it) {
        int planId = this.planId;
        BuyAdfree fragment = this.fragment;
        SkuDetails skuDetails = this.skuDetails;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(skuDetails, "$skuDetail");
        // The event name is the plan id appended to a fixed prefix, so plan 2 logs PlanClicked2.
        AppHelper.INSTANCE.logEvent(Intrinsics.stringPlus("PlanClicked", planId));
        // The purchase parameters carry this plan's SkuDetails only.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingClient billingClient = fragment.billingClient;
        // billingClient must be assigned on the fragment before any plan is clicked. If it is
        // still null, this throws UninitializedPropertyAccessException naming the property.
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        Activity activity = fragment.requireActivity();
        // launchBillingFlow checks that the client is ready and supports the request, then starts
        // the purchase screen from the fragment's activity. OK means only that the purchase screen
        // was started, not that anything was bought.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        int responseCode = result.getResponseCode();
        // Codes follow BillingClient.BillingResponseCode. OK (0) shows nothing, USER_CANCELED (1)
        // shows user_cancelled_buy, BILLING_UNAVAILABLE (3) shows billing_service_unavailable,
        // ITEM_UNAVAILABLE (4) shows this_not_available, and DEVELOPER_ERROR and ERROR (5, 6) show
        // retry_buy. Any other code, such as 2 or a negative value, also ends at retry_buy.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode != 3) {
                    if (responseCode != 4) {
                        if (responseCode != 5 && responseCode != 6) {
                            if (responseCode != 7) {
                                showString(fragment, R.string.retry_buy, "getString(R.string.retry_buy)");
                            } else {
                                // Code 7 is ITEM_ALREADY_OWNED. After showing
                                // you_have_already_bought, this branch alone also calls
                                // queryPurchases on the fragment.
                                String string = fragment.getString(R.string.you_have_already_bought);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_have_already_bought)");
                                fragment.showErrorInBuying(string);
                                fragment.queryPurchases();
                            }
                        } else {
                            showString(fragment, R.string.retry_buy, "getString(R.string.retry_buy)");
                        }
                    } else {
                        showString(fragment, R.string.this_not_available, "getString(R.string.this_not_available)");
                    }
                } else {
                    showString(fragment, R.string.billing_service_unavailable, "getString(R.string.billing_service_unavailable)");
                }
            } else {
                showString(fragment, R.string.user_cancelled_buy, "getString(R.string.user_cancelled_buy)");
            }
        }
    }

    // Shows the string resource as the fragment's message.
    private static void showString(BuyAdfree fragment, int resId, String expression) {
        String string = fragment.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        fragment.showErrorInBuying(string);
    }
}
