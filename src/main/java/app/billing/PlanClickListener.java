package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import a6.BillingResult;
import a6.BillingResults;
import a6.BuyIntentCallable;
import a6.ExtraParamsBuyIntentCallable;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Click handler for one plan button. It wraps the plan's SkuDetails in purchase parameters, tries
 * to open the purchase screen, then turns the result code into a message for the user.
 */
public final class PlanClickListener implements View.OnClickListener {

    public final int planId;
    public final BuyAdfree fragment;
    public final SkuDetails skuDetails;

    public PlanClickListener(int plan_id, BuyAdfree this$0, SkuDetails detail) {
        this.planId = plan_id;
        this.fragment = this$0;
        this.skuDetails = detail;
    }

    /**
     * Each tap logs an event and makes a new launch attempt. Nothing stops a second tap while a
     * launch is still running.
     */
    @Override
    public final void onClick(View it) {
        int planId = this.planId;
        BuyAdfree fragment = this.fragment;
        SkuDetails skuDetails = this.skuDetails;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(skuDetails, "$skuDetail");
        // The event name joins "PlanClicked" with the plan id, so every plan logs its own event.
        EventLogger.INSTANCE.logEvent(Intrinsics.stringPlus("PlanClicked", planId));
        ArrayList list = new ArrayList<>();
        list.add(skuDetails);
        // Only one entry is ever added above, so the empty and multi-item checks cannot trigger
        // here. They matter only if more items are put in the list.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (list.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // All items must share one type and one b() value, unless either side of a comparison is
        // "play_pass_subs". Both loops start at index 0, so the first item is also compared with
        // itself.
        if (list.size() > 1) {
            SkuDetails first = (SkuDetails) list.get(0);
            String type = first.getType();
            int size = list.size();
            for (int index = 0; index < size; index++) {
                SkuDetails other = (SkuDetails) list.get(index);
                if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !type.equals(other.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = first.b();
            int packageCount = list.size();
            for (int index = 0; index < packageCount; index++) {
                SkuDetails other = (SkuDetails) list.get(index);
                if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !packageName.equals(other.b())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        BillingFlowParams params = new BillingFlowParams();
        // a is true when the first item's b() is non-empty. That makes the extra-params test below
        // apply, so a client whose j is false then fails with EXTRA_PARAMS_NOT_SUPPORTED.
        params.a = !((SkuDetails) list.get(0)).b().isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.g = new ArrayList<>(list);
        params.h = false;
        params.f = zzu.zzh();
        // billingClient must be set before any plan is tapped. If it is still null, the tap ends
        // with an uninitialized-property exception.
        BillingClient billingClient = fragment.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        Activity activity = fragment.requireActivity();
        // This cast assumes the concrete BillingClientImpl. Any other BillingClient would throw
        // ClassCastException.
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        // Every path assigns result before leaving this block, either through break launch or by
        // falling through. The checks run in a fixed order: ready, subscriptions, extra params,
        // multi-item, product details, alternative billing. The first one that fails decides the
        // result, and no request is sent.
        launch: {
            // Each failure result is also passed to client.d before the user message is shown
            // below.
            if (!client.isReady()) {
                result = BillingResults.SERVICE_DISCONNECTED;
                client.d(result);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(params.g);
                List productParamsList = params.f;
                SkuDetails details = (SkuDetails) zzz.zza(skuDetailsList, null);
                c_2 productParams = (c_2) zzz.zza(productParamsList, null);
                Objects.requireNonNull(details);
                // The first item's "productId" goes as the main sku. Any further items travel in
                // additionalSkus.
                String sku = details.b.optString("productId");
                String skuType = details.getType();
                if (skuType.equals("subs") && !client.h) {
                    zzb.zzn("BillingClient", "Current client doesn't support subscriptions.");
                    result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                    client.d(result);
                } else if ((!params.h && params.b == null && params.d == null && params.e == 0 && !params.a ? 0 : 1) != 0 && !client.j) {
                    zzb.zzn("BillingClient", "Current client doesn't support extra params for buy intent.");
                    result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                    client.d(result);
                } else if (skuDetailsList.size() > 1 && !client.o) {
                    zzb.zzn("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                    client.d(result);
                } else if (!productParamsList.isEmpty() && !client.p) {
                    zzb.zzn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                    client.d(result);
                } else {
                    boolean alternativeBilling = client.r;
                    if (alternativeBilling && !client.j) {
                        zzb.zzn("BillingClient", "Current client doesn't support alternative billing.");
                        result = BillingResults.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                        client.d(result);
                    } else {
                        Future future;
                        // When j is false, the plain buy-intent callable is used and none of the
                        // bundle below is built.
                        if (client.j) {
                            Bundle bundle = zzb.zzf(params, client.k, client.q, alternativeBilling, client.b);
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdTokens = false;
                                boolean hasOfferIds = false;
                                int hasOfferTypes = 0;
                                boolean hasSerializedDocIds = false;
                                // Empty skuDetailsToken values are dropped, so that list can be
                                // shorter than the item count. The other four lists get one entry
                                // per item, empty or not, so index i always belongs to item i.
                                for (SkuDetails skuItem : (ArrayList<SkuDetails>) skuDetailsList) {
                                    if (!skuItem.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(skuItem.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = skuItem.b.optString("offerIdToken");
                                    // Falls back to the key "offer_id_token" when "offerIdToken"
                                    // is missing or empty.
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = skuItem.b.optString("offer_id_token");
                                    }
                                    String offerId = skuItem.b.optString("offer_id");
                                    int offerType = skuItem.b.optInt("offer_type");
                                    String serializedDocId = skuItem.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    boolean empty = TextUtils.isEmpty(offerIdToken);
                                    // The flag is 1 for any nonzero offer_type. A missing
                                    // offer_type reads as 0 through optInt.
                                    int offerTypeFlag = 1;
                                    hasOfferIdTokens |= !empty;
                                    offerIds.add(offerId);
                                    hasOfferIds |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    if (offerType == 0) {
                                        offerTypeFlag = 0;
                                    }
                                    hasOfferTypes |= offerTypeFlag;
                                    hasSerializedDocIds |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                // Each list is attached only if at least one item gave a value.
                                // For example, offer ids ["", "x"] are sent as two entries, while
                                // ["", ""] are not sent at all.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdTokens) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferIds) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferTypes != 0) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocIds) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                // Items 1..n-1 become additional skus, each with its type at the
                                // same index. Three items give two entries.
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    for (int index = 1; index < skuDetailsList.size(); index++) {
                                        additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).b.optString("productId"));
                                        additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).getType());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                if (productParamsList.size() > 0) {
                                    c_2 firstProductParams = (c_2) productParamsList.get(0);
                                    throw null;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // A bundle carrying offer-id tokens needs m. Without it the result is
                            // OFFER_ID_TOKEN_NOT_SUPPORTED and nothing is sent.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                result = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                client.d(result);
                                break launch;
                            }
                            // Set to 1 only when the first item's b() is non-empty. It feeds the
                            // API version choice below.
                            int hasPackageName;
                            if (!TextUtils.isEmpty(details.b())) {
                                bundle.putString("skuPackageName", details.b());
                                hasPackageName = 1;
                            } else {
                                if (productParams != null) {
                                    throw null;
                                }
                                hasPackageName = 0;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // Reads the hosting activity's own intent. A null intent is only
                            // logged. A PROXY_PACKAGE extra is forwarded together with that
                            // package's versionName.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                zzb.zzn("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // A proxy package that is not installed is recorded as
                                    // "package not found" instead of stopping the launch.
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Billing API version requested for the buy intent.
                            int apiVersion;
                            // The first matching rule wins: 17, then 15, then 9, then 7 or 6
                            // depending on h. For example, with p false, n true and a non-empty
                            // b(), the version is 15.
                            if (client.p && !productParamsList.isEmpty()) {
                                apiVersion = 17;
                            } else if (client.n && hasPackageName != 0) {
                                apiVersion = 15;
                            } else if (client.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = params.h ? 7 : 6;
                            }
                            // Both callables are scheduled with a 5000 ms limit, and the wait
                            // below uses another 5000 ms.
                            future = client.g(new ExtraParamsBuyIntentCallable(client, apiVersion, sku, skuType, params, bundle), 5000L, null, client.c);
                        } else {
                            future = client.g(new BuyIntentCallable(client, sku, skuType), 5000L, null, client.c);
                        }
                        try {
                            // The click thread waits here for up to 5000 ms. A timeout or
                            // cancellation becomes SERVICE_TIMEOUT. Any other exception becomes
                            // SERVICE_DISCONNECTED.
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(bundle, "BillingClient");
                            String debugMessage = zzb.zzj(bundle, "BillingClient");
                            // A nonzero code from the bundle is passed on unchanged, together with
                            // its debug message.
                            if (responseCode != 0) {
                                zzb.zzn("BillingClient",
                                        new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                        .append(responseCode).toString());
                                result = new BillingResult();
                                result.responseCode = responseCode;
                                result.debugMessage = debugMessage;
                                client.d(result);
                                break launch;
                            }
                            Activity launchingActivity;
                            // The PendingIntent under "BUY_INTENT" is handed to
                            // ProxyBillingActivity, which is started from the fragment's activity.
                            Intent intent = new Intent(launchingActivity = activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            launchingActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            zzb.zzo("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            result = BillingResults.SERVICE_TIMEOUT;
                            client.d(result);
                            break launch;
                        } catch (Exception e) {
                            zzb.zzo("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            result = BillingResults.SERVICE_DISCONNECTED;
                            client.d(result);
                            break launch;
                        }
                        // OK means only that the purchase screen was started, not that anything
                        // was bought.
                        result = BillingResults.OK;
                    }
                }
            }
        }
        // Code mapping: 0 shows nothing; 1 is user cancelled; 3 is service unavailable; 4 is not
        // available; 7 shows the already-bought message and calls onAlreadyPurchased. Codes 5 and
        // 6, and any code not listed (such as 2 or -1), show the retry message.
        int responseCode = result.responseCode;
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode != 3) {
                    if (responseCode != 4) {
                        if (responseCode != 5 && responseCode != 6) {
                            if (responseCode != 7) {
                                androidx.appcompat.widget.a0_2.c(fragment, R.string.retry_buy, "getString(R.string.retry_buy)");
                            } else {
                                String string = fragment.getString(R.string.you_have_already_bought);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_have_already_bought)");
                                fragment.showMessage(string);
                                fragment.onAlreadyPurchased();
                            }
                        } else {
                            androidx.appcompat.widget.a0_2.c(fragment, R.string.retry_buy, "getString(R.string.retry_buy)");
                        }
                    } else {
                        androidx.appcompat.widget.a0_2.c(fragment, R.string.this_not_available,
                                "getString(R.string.this_not_available)");
                    }
                } else {
                    androidx.appcompat.widget.a0_2.c(fragment, R.string.billing_service_unavailable,
                            "getString(R.string.billing_service_unavailable)");
                }
            } else {
                androidx.appcompat.widget.a0_2.c(fragment, R.string.user_cancelled_buy,
                        "getString(R.string.user_cancelled_buy)");
            }
        }
    }
}
