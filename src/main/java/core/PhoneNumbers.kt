package core

import app.prefs.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The number in E.164 form for the default region [countryCode]. A number that does not parse
 * (a private or short service number) is kept as written.
 */
fun String.formatPhoneNumber(countryCode: String): String =
    AppUtils.formatPhoneNumber(this, countryCode).ifEmpty { this }

/** The Remote Config string for [key] ("" when neither fetched nor defaulted). */
fun getConfigValue(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)
