package biz.obretia.fenvelor.modules.dialer.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.GoogleAdManager
import app.bravelio.AfterCallAdBaseActivity
import app.contacts.CallDisplayUtils
import app.obretia.incall.CallManager2
import app.prefs.DataManager
import biz.obretia.fenvelor.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Opened after a call ends (for users without premium): the number and length of the call, call
 * back / close, and a native ad below; while no ad has loaded the ad place stays empty.
 */
class AfterCallAdActivity : AfterCallAdBaseActivity() {

    lateinit var googleAdManager: GoogleAdManager
    lateinit var dataManager: DataManager

    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_call)

        val manager = CallManager2.getInstance()
        val number = manager.lastNumber
        findViewById<TextView>(R.id.afterCallNumber)!!.text = number ?: ""
        val seconds = (manager.lastDurationMillis / 1000L).toInt()
        findViewById<TextView>(R.id.afterCallDuration)!!.text =
            getString(R.string.after_call_duration, CallDisplayUtils.formatDuration(seconds))

        findViewById<View>(R.id.afterCallClose)!!.setOnClickListener { finish() }
        val callBack = findViewById<View>(R.id.afterCallCallBack)!!
        callBack.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
        callBack.setOnClickListener {
            CallDisplayUtils.callNumber(this, number)
            finish()
        }
        loadAd()
    }

    private fun loadAd() {
        val adContainer = findViewById<FrameLayout>(R.id.adContainer)!!
        AdLoader.Builder(this, getString(R.string.after_call_native_ad_unit))
            .forNativeAd { ad ->
                if (isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                nativeAd?.destroy()
                nativeAd = ad
                googleAdManager.populateRowAd(this, ad, adContainer)
                adContainer.visibility = View.VISIBLE
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // No ad: the place stays empty.
                    adContainer.visibility = View.INVISIBLE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
