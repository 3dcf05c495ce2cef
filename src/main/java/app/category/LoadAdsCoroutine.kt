package app.category

import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import com.google.android.gms.ads.AdRequest

suspend fun AddCategories.LoadAdsCoroutine() {
    // Load Ads if user is not premium
    if (!dataManager.isPremiumUser()) {
        val adRequest = AdRequest.Builder().build()
        // Premium users never send a request, so their ad view stays unloaded.
        binding.adView.loadAd(adRequest)
    }
}
