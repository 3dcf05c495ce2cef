/*
 * Fragment screen that removes ads in one of three ways: buying a Play subscription, restoring an
 * existing one, or watching a rewarded ad. onViewCreated builds the billing client and starts its
 * connection, and it must run before any query method uses billingClient. Plan rows built by
 * loadSubscriptionPlans hand clicks to PlanClickListener. Purchase results from the client
 * listener and from the restore query both go to handlePurchaseListener, which sends each purchase
 * to handlePurchase. reopenTheApp then stores the premium flag and restarts MainActivity. The
 * rewarded-ad path steps through adUnitIds, keeping its position in adIndex between load attempts.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import app.billing.BillingSetupListener
import app.billing.HiltBuyAdfreeFragment
import app.billing.PlanClickListener
import app.config.AdConfig
import app.config.RemoteConfig
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.startup.MainActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.prefs.AppHelper
import app.prefs.DataManager
import app.prefs.AppUtils.show
import app.prefs.showToast
import app.prefs.AppUtils.showTryAgainToast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BuyAdfreeBinding
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen for removing ads:
 * - a Google Play subscription purchase
 * - a rewarded ad
 */

@AndroidEntryPoint
class BuyAdfree : HiltBuyAdfreeFragment(R.layout.activity_buy_adfree) {
    @Inject
    lateinit var dataManager: DataManager
    private var rewardedAd: RewardedAd? = null
    /**
     * This listener passes userPurchase false, so an empty list from the purchase flow is not
     * reported as "no purchase found", unlike a restore.
     */
    private val purchaseListener = PurchasesUpdatedListener { result, list -> handlePurchaseListener(result, list, false) }
    private lateinit var binding: BuyAdfreeBinding
    lateinit var billingClient: BillingClient
    /**
     * Filled from remote config on the first rewarded-ad request and reused afterwards; adIndex is
     * the unit to try next.
     */
    private var adUnitIds = listOf<String>()
    private var adIndex = 0
    companion object {
        @JvmField
        val defaultFlag: Int = 0
    }

    // Acknowledges a completed purchase if needed, then restarts the app.
    suspend fun handlePurchase(purchase: Purchase) {
        // Pending and unspecified purchases are ignored; only a completed purchase unlocks
        // premium.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // A purchase that was already acknowledged, for example one found by a restore, skips
        // straight to the restart.
        if (purchase.isAcknowledged) {
            reopenTheApp()
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        // The acknowledge call runs on the IO dispatcher, and the restart happens only after it
        // returns.
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params.build())
        }
        reopenTheApp()
    }

    suspend fun loadSubscriptionPlans() {
        showLoading()
        // Both product ids are queried as subscriptions ("subs").
        val skus = arrayListOf("remove_ads_6months", "remove_ads_year")

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType("subs")
            .build()

        val skuDetailsResult =
            withContext(Dispatchers.IO) { billingClient.querySkuDetails(params) }
        val skuDetailsList = skuDetailsResult.skuDetailsList
        hideLoading()
        // Old rows are cleared first so that repeated taps on "remove ads now" do not stack
        // duplicate plans.
        binding.subsContainer.removeAllViews()
        if (skuDetailsList == null) {
            activity?.let { showToast(it, getString(R.string.not_load_plans)) }
            return
        }

        for ((index, skuDetail) in skuDetailsList.withIndex()) {
            // This checks the fragment's view, not the inflated row, so no rows are added once the
            // screen is gone.
            if (view == null) continue
            val view = layoutInflater.inflate(R.layout.item_subs, null, false)
            val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (descView != null && titleView != null) {
                val itemView = view as LinearLayout
                val rawTitle = skuDetail.title
                val cleanTitle = try {
                    // Play titles end with the app name in parentheses, so "Remove ads (App Name)"
                    // becomes "Remove ads ". A title without "(" is kept whole, because split
                    // always returns at least one element.
                    rawTitle.split("(")[0]
                } catch (e: Exception) {
                    rawTitle
                }

                titleView.text = cleanTitle
                descView.text = skuDetail.price

                // The row's index and SkuDetails go to the click listener, which uses them to
                // start the purchase for that plan.
                itemView.setOnClickListener(PlanClickListener(index, this, skuDetail))
                binding.subsContainer.addView(itemView)
                show(binding.subsContainer)
            } else {
                // The row layout must contain both desc and title; if one is missing, the error
                // names it, and desc is checked first.
                val missingId = view.resources.getResourceName(if (descView == null) R.id.desc else R.id.title)
                throw NullPointerException("Missing required view with ID: "+missingId)
            }

        }
    }

    /**
     * userPurchase is true only for the restore path, where an empty or null list means the user
     * owns nothing to restore.
     */
    fun handlePurchaseListener( result: BillingResult, list: List<Purchase>?, userPurchase: Boolean) {
        if (view==null) {
            return
        }
        if (userPurchase){
            if (list==null || list.isEmpty()){
                showErrorInBuying(getString(R.string.no_pruchase_found))
                return
            }
        }

        when {
            // Code 0 is BillingResponseCode.OK and 1 is USER_CANCELED; every other code shows the
            // retry message.
            result.responseCode == 0 && list != null -> {
                // Purchases are handled one by one in a coroutine tied to the view's lifecycle,
                // and the first one that reaches reopenTheApp restarts the app.
                viewLifecycleOwner.lifecycleScope.launch {
                    list.forEach {
                        handlePurchase(it)
                    }

                }
            }
            result.responseCode == 1 -> {
                viewLifecycleOwner.lifecycleScope.launch { showErrorInBuying(getString(R.string.user_cancelled_buy)) }
            }
            else -> {
                viewLifecycleOwner.lifecycleScope.launch { showErrorInBuying(getString(R.string.retry_buy)) }

            }
        }

    }

    fun showRewardedAd() {
        AppHelper.logEvent("RemoveFreeClicked")
        if (adUnitIds.isEmpty()){
            adUnitIds = RemoteConfig.getList("rewarded_ads", AdConfig.adUnitIdSlot2)
        }
        showLoading()
        val adRequest = AdRequest.Builder().build()
        // On failure, the next unit is tried by calling this method again. With three ids, units
        // 0, 1 and 2 are tried; when unit 2 fails, 2 >= 2, so adIndex goes back to 0 and a
        // try-again toast is shown.
        RewardedAd.load(requireContext(), adUnitIds[adIndex], adRequest,object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Try the next ad unit until the last one has failed.
                if (adIndex>=adUnitIds.size-1){
                    adIndex=0
                    rewardedAd=null
                    hideLoading()
                    activity?.let { showTryAgainToast(it) }
                    return
                }
                adIndex++
                showRewardedAd()

            }
            override fun onAdLoaded(loadedAd: RewardedAd) {
                rewardedAd = loadedAd
                hideLoading()
                // scheduleTrialEndAlarm runs only when the user earns the reward, not when the ad
                // is merely shown.
                rewardedAd?.let { ad -> ad.show(requireActivity(), OnUserEarnedRewardListener { viewLifecycleOwner.lifecycleScope.launch { scheduleTrialEndAlarm(this@BuyAdfree) } }) }?: activity?.let { showTryAgainToast(it) }
            }
        })
    }

    suspend fun reopenTheApp() {
        showLoading()
        // The premium flag is written before the restart, so the new MainActivity reads it as set.
        dataManager.writeBoolean(DataManager.isPremiumKey,true)
        hideLoading()
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // finishAffinity closes every activity in this task, which leaves only the freshly started
        // MainActivity.
        ActivityCompat.finishAffinity(requireActivity())
    }
    fun queryPurchases() {
        showLoading()
        // The callback hides the loader and then treats the result as a restore (userPurchase
        // true).
        billingClient.queryPurchasesAsync("subs") { result, list ->
            hideLoading()
            handlePurchaseListener(result, list, true)
        }
    }

    fun showErrorInBuying(msg: String) {
        // Dispatching to Main lets billing callbacks call this from any thread and still show the
        // toast on the UI thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            activity?.let { showToast(it, msg) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BuyAdfreeBinding.bind(view)
        setupToolbar(binding.tl.toolbar,null) {
            findNavController().navigateUp()
        }
        // Every purchase-flow result is routed to purchaseListener.
        billingClient = BillingClient.newBuilder(requireContext())
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(BillingSetupListener(this))
        binding.restorePurchase.setOnClickListener {
            queryPurchases()
        }

        binding.removeAdsNow.setOnClickListener {
            lifecycleScope.launch { loadSubscriptionPlans() }
        }
        // The !! throws if the layout has no removeAdsFree view.
        view.findViewById<View>(R.id.removeAdsFree)!!.setOnClickListener(app.ui.ClickDispatcher2(this, 14))
    }

}
