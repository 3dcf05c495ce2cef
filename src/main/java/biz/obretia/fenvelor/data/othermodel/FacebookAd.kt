/*
 * Pairs an integer id with an optional Google Mobile Ads native ad.
 */
package biz.obretia.fenvelor.data.othermodel

import com.google.android.gms.ads.nativead.NativeAd

data class FacebookAd(
    val id: Int = 0,
    var nativeAd: NativeAd? = null
)
