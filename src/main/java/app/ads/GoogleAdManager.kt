package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.DataManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loads Google native ads and fills them into the app's ad places (list rows, the voice message
 * screen). Premium users ([DataManager.isPremiumUser]) get no ads: every load gives null and no
 * ad is cached. A place whose load gives null keeps its no-ad state.
 */
class GoogleAdManager(private val dataManager: DataManager) {

    /** The ad kept by [preloadNativeAd], the latest one loaded; null until one is. */
    @JvmField
    var nativeAd: NativeAd? = null

    /** Starts the Google Mobile Ads SDK; once it is up, [AdsInitListener] starts the mediation SDKs. */
    fun initialize(activity: Activity) {
        MobileAds.initialize(activity, AdsInitListener(activity))
    }

    /**
     * Loads one native ad of [adUnitId] and returns it, or null when the user is premium, there is
     * no context or unit, or the load fails (no fill included). [placement] names the ad place in
     * the listeners' messages.
     */
    suspend fun loadNativeAd(context: Context?, adUnitId: String?, placement: String?): NativeAd? {
        if (context == null || adUnitId.isNullOrEmpty()) return null
        if (dataManager.isPremiumUser()) return null
        val name = placement ?: ""
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<NativeAd?> { continuation ->
                val adLoader = AdLoader.Builder(context, adUnitId)
                    .forNativeAd(PlacementNativeAdListener(name, continuation))
                    .withAdListener(PlacementAdListener(name, continuation))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Starts loading an ad of [adUnitId] to keep in [nativeAd] for a place shown later; nothing
     * for premium users.
     */
    suspend fun preloadNativeAd(context: Context, adUnitId: String) {
        if (dataManager.isPremiumUser()) return
        withContext(Dispatchers.Main) {
            AdLoader.Builder(context, adUnitId)
                .forNativeAd(NativeAdListener(this@GoogleAdManager))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    /** Fills [ad] into a list row's ad container (contacts, recents, users, voicemail lists). */
    fun populateUserListAd(context: Context, ad: NativeAd, container: ViewGroup) {
        populate(context, ad, container, 15f, 13f, 8)
    }

    /** Fills [ad] into an ad row between list items, such as the obretia list's. */
    fun populateRowAd(context: Context, ad: NativeAd, container: ViewGroup) {
        populate(context, ad, container, 16f, 14f, 12)
    }

    /** Fills [ad] into the voice message screen's ad container. */
    fun populateVmessageAd(context: Context, ad: NativeAd, container: ViewGroup) {
        populate(context, ad, container, 17f, 14f, 16)
    }

    // The ad view replaces whatever the container held, so a repeated fill never stacks ads.
    private fun populate(
        context: Context,
        ad: NativeAd,
        container: ViewGroup,
        headlineSp: Float,
        bodySp: Float,
        paddingDp: Int
    ) {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, paddingDp.toFloat(), context.resources.displayMetrics
        ).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val headline = TextView(context).apply {
            text = ad.headline
            setTextSize(TypedValue.COMPLEX_UNIT_SP, headlineSp)
            setTypeface(typeface, Typeface.BOLD)
        }
        content.addView(headline)
        val body = ad.body
        if (!body.isNullOrEmpty()) {
            content.addView(TextView(context).apply {
                text = body
                setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySp)
            })
        }
        val adView = NativeAdView(context)
        adView.addView(content)
        // The texts are the ad's assets, so a tap on them opens the ad and counts as a click.
        adView.setHeadlineView(headline)
        adView.setBodyView(content.getChildAt(1))
        adView.setNativeAd(ad)
        container.removeAllViews()
        container.addView(adView)
    }
}
