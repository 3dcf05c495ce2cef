package biz.obretia.fenvelor.ui.activities.startup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.otp.hilt.OtpConfig
import app.prefs.AppUtils
import app.prefs.DataManager
import app.ui.ViewClickListener
import app.ui.fragments.SecondaryClickHandler
import bindings.ActivityMainBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.request.UserDataRequest
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.viewmodel.UserViewModel
import biz.obretia.smsverification.OtpVerification
import biz.obretia.smsverification.OtpVerificationKalerya
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import press.PressAnimation
import java.util.Locale

/**
 * Phone number entry, opened from GetStarted once the app is the default dialer. The number is
 * verified by an OTP screen (the result comes back through verificationLauncher to
 * handleVerificationResult), then registered on the server; the returned user and token are
 * stored and the app continues to Home. A stored user goes to Home at once, which is how the
 * restart after a purchase lands there.
 */
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    private val userModel: UserViewModel by viewModels()
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /** ISO region of the number ("IN"); empty until one is known, then the number must carry its "+" code. */
    var countryIso: String = ""

    private lateinit var verificationLauncher: ActivityResultLauncher<Intent>
    private lateinit var contactLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        countryIso = savedInstanceState?.getString(KEY_COUNTRY_ISO) ?: defaultCountryIso()
        showCountry()

        // Launchers must be registered before the activity is started.
        @Suppress("UNCHECKED_CAST")
        verificationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { result -> handleVerificationResult(this, result) }
        )
        contactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                onContactPicked(uri)
            }
        }

        binding.countryPicker.setOnClickListener(SecondaryClickHandler(this, 8))
        binding.pickContact.setOnClickListener(ViewClickListener(this, 6))
        binding.continueBtn.setOnClickListener(StartupClickListener(this, verificationLauncher, 0))
        PressAnimation.attachTo(binding.continueBtn)

        setBusy(true)
        lifecycleScope.launch {
            if (userModel.dataManager.userDataFlow.first() != null) {
                openHome()
            } else {
                setBusy(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_COUNTRY_ISO, countryIso)
    }

    /**
     * The region of the SIM, else of the network, else of the device locale; empty when none of
     * them is a region with a calling code.
     */
    private fun defaultCountryIso(): String {
        val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val candidates = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        return candidates
            .map { it.orEmpty().uppercase(Locale.ROOT) }
            .firstOrNull { it.isNotEmpty() && phoneUtil.getCountryCodeForRegion(it) != 0 }
            .orEmpty()
    }

    private fun showCountry() {
        binding.countryPicker.text = if (countryIso.isEmpty()) {
            getString(R.string.choose_country)
        } else {
            "$countryIso +${phoneUtil.getCountryCodeForRegion(countryIso)}"
        }
    }

    private fun setBusy(busy: Boolean) {
        if (busy) AppUtils.show(binding.progress) else AppUtils.hide(binding.progress)
        binding.continueBtn.isEnabled = !busy
    }

    /**
     * Refuses an empty or invalid number on the field; otherwise opens the OTP screen with the
     * national number and the region. Indian numbers get their code by SMS from the Kaleyra
     * provider; all others, and the test numbers of OtpConfig, through Firebase phone sign-in.
     */
    private fun onContinue(launcher: ActivityResultLauncher<Intent>) {
        binding.phoneLayout.error = null
        val typed = binding.phoneNumber.text?.toString()?.trim().orEmpty()
        if (typed.isEmpty()) {
            binding.phoneLayout.error = getString(R.string.invalid_phone)
            return
        }
        val number = parse(typed)
        if (number == null) {
            binding.phoneLayout.error = getString(R.string.invalid_phone)
            return
        }
        val fullNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
        val isTestNumber = fullNumber in OtpConfig.allowedNumbers
        // Test numbers are not real numbers, so they skip the validity check.
        if (!isTestNumber && !phoneUtil.isValidNumber(number)) {
            binding.phoneLayout.error = getString(R.string.invalid_phone)
            return
        }
        countryIso = phoneUtil.getRegionCodeForNumber(number)
            ?: phoneUtil.getRegionCodeForCountryCode(number.countryCode)
        showCountry()
        AppUtils.hideKeyboard(this)

        val screen = if (number.countryCode == INDIA_CALLING_CODE && !isTestNumber) {
            OtpVerificationKalerya::class.java
        } else {
            OtpVerification::class.java
        }
        launcher.launch(
            Intent(this, screen)
                .putExtra(EXTRA_PHONE_NUMBER, phoneUtil.getNationalSignificantNumber(number))
                .putExtra(EXTRA_COUNTRY_CODE, countryIso)
        )
    }

    /** The number read against the chosen region, or null when it cannot be read as a phone number. */
    private fun parse(text: String): Phonenumber.PhoneNumber? {
        return try {
            phoneUtil.parse(text, countryIso.ifEmpty { UNKNOWN_REGION })
        } catch (e: NumberParseException) {
            null
        }
    }

    private fun showCountryPicker() {
        val regions = phoneUtil.supportedRegions.sortedBy { Locale("", it).displayCountry }
        val labels = regions.map {
            "${Locale("", it).displayCountry} (+${phoneUtil.getCountryCodeForRegion(it)})"
        }.toTypedArray()
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
            .setTitle(R.string.choose_country)
            .setItems(labels) { dialog, which ->
                countryIso = regions[which]
                showCountry()
                dialog.dismiss()
            }
            .show()
    }

    private fun pickContact() {
        try {
            contactLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Fills the field with the picked contact's number; a number with a "+" code also sets the region. */
    private fun onContactPicked(uri: Uri) {
        val picked = try {
            contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        } ?: return
        val number = parse(picked)
        if (number == null) {
            binding.phoneNumber.setText(picked)
            return
        }
        phoneUtil.getRegionCodeForNumber(number)?.let {
            countryIso = it
            showCountry()
        }
        binding.phoneNumber.setText(phoneUtil.getNationalSignificantNumber(number))
    }

    private fun onVerificationResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        if (!data.getBooleanExtra(EXTRA_VERIFIED_STATUS, false)) return
        val phone = data.getStringExtra(EXTRA_PHONE_NUMBER) ?: return
        register(phone)
    }

    /**
     * Registers the verified number with the names typed. On success the country, the token and
     * last the user are stored (a stored user is what marks the app as signed in) and Home opens.
     */
    private fun register(phone: String) {
        setBusy(true)
        val request = UserDataRequest.create(
            binding.firstName.text?.toString()?.trim().orEmpty(),
            binding.lastName.text?.toString()?.trim().orEmpty(),
            phone
        )
        lifecycleScope.launch {
            val result = userModel.repository.callRegisterAPI(request)
            if (result != null && result.result) {
                val store = userModel.dataManager
                store.writeString(DataManager.COUNTRY_CODE, countryIso)
                if (result.token.isNotEmpty()) store.updateApiToken(result.token)
                store.updateUserData(result.data)
                openHome()
            } else {
                setBusy(false)
                val message = result?.message?.takeIf { it.isNotBlank() } ?: getString(R.string.unable_try_again)
                AppUtils.showToast(this@MainActivity, message)
            }
        }
    }

    private fun openHome() {
        startActivity(Intent(this, Home::class.java))
        // Nothing of the sign-in flow stays behind Home.
        finishAffinity()
    }

    companion object {
        const val EXTRA_PHONE_NUMBER = "PHONE_NUMBER"
        const val EXTRA_COUNTRY_CODE = "COUNTRY_CODE"
        const val EXTRA_VERIFIED_STATUS = "VERIFIED_STATUS"
        private const val KEY_COUNTRY_ISO = "COUNTRY_ISO"
        private const val INDIA_CALLING_CODE = 91
        private const val UNKNOWN_REGION = "ZZ"

        @JvmStatic
        fun onContinueClicked(activity: MainActivity, launcher: ActivityResultLauncher<Intent>, view: View?) {
            activity.onContinue(launcher)
        }

        @JvmStatic
        fun onCountryPickerClicked(activity: MainActivity, view: View?) {
            activity.showCountryPicker()
        }

        @JvmStatic
        fun openContacts(activity: MainActivity, view: View?) {
            activity.pickContact()
        }

        @JvmStatic
        fun handleVerificationResult(activity: MainActivity, result: ActivityResult) {
            activity.onVerificationResult(result)
        }
    }
}
