package biz.obretia.smsverification

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.listeners.ClickDispatcher
import app.otp.binding.OtpVerificationBinding
import app.otp.hilt.HiltOtpKaleryaActivity
import app.otp.hilt.SmsRetrieverReceiver
import app.prefs.AppUtils
import app.ui.fragments.PrimaryClickHandler
import app.ui.fragments.SecondaryClickHandler
import biz.obretia.fenvelor.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import java.security.SecureRandom

/**
 * Phone-number verification by an SMS from the Kaleyra provider. The screen makes a one-time code,
 * has SmsRepo send it to the number (the text ends with the app's hash, so the SMS Retriever hands
 * it back and the code fills itself in), and accepts only that code. Extras in: PHONE_NUMBER (the
 * national number) and COUNTRY_CODE (the ISO region); result out: PHONE_NUMBER (with its "+" code)
 * and VERIFIED_STATUS, as OtpVerification returns them.
 */
class OtpVerificationKalerya : HiltOtpKaleryaActivity() {

    lateinit var binding: OtpVerificationBinding
    private lateinit var smsViewModel: SMSViewModel

    var countryCode: Int = 0
    var phoneNumber: String? = null

    /** The code last sent; empty until a send succeeded. */
    private var sentOtp: String = ""
    private var resendTimer: CountDownTimer? = null
    private val random = SecureRandom()

    private val smsReceiver = SmsRetrieverReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        val toolbar = binding.tl.header as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // The up button closes the screen (ToolbarActivity.onOptionsItemSelected).
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        smsViewModel = ViewModelProvider(this).get(SMSViewModel::class.java)

        phoneNumber = intent?.getStringExtra("PHONE_NUMBER")
        val countryIso = intent?.getStringExtra("COUNTRY_CODE").orEmpty()
        countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryIso)

        // The number is fixed by the caller, so the field is display-only.
        binding.phoneNumber.isEnabled = false
        binding.phoneNumber.setText(formatPhoneNumber())
        binding.verify.setOnClickListener(ClickDispatcher(this, 16))
        binding.verifyCode.setOnClickListener(PrimaryClickHandler(this, OTP_HANDLER_ID))
        binding.resendCode.setOnClickListener(SecondaryClickHandler(this, OTP_HANDLER_ID))
        // A complete code verifies itself, as a tap on the verify button would.
        binding.otpView.setOtpCompletionListener { binding.verifyCode.callOnClick() }

        smsReceiver.listener = object : SmsRetrieverReceiver.OtpListener {
            override fun onCodeReceived(code: String?) {
                if (!code.isNullOrEmpty()) binding.otpView.setText(code)
            }

            override fun onTimeout() {
                Log.d(className, "SMS retriever timed out")
            }
        }
        registerSmsReceiver()

        // Same rule as OtpVerification: without a calling code for the region no SMS is sent.
        if (countryCode <= 0 || phoneNumber.isNullOrEmpty()) {
            finish()
            AppUtils.showToast(this, getString(R.string.invalid_phone))
            return
        }
        sendOtp()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelResendTimer()
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /** The permission Play services holds when it broadcasts a retrieved SMS. */
    private val SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    /** Only Play services may deliver the retrieved SMS, hence the sender permission. */
    private fun registerSmsReceiver() {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, SMS_SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, filter, SMS_SEND_PERMISSION, null)
        }
    }

    /**
     * Makes a new code and sends it; the retriever is started first so the SMS cannot arrive before
     * it listens. A failed send returns to the phone layout with a message naming the number.
     */
    fun sendOtp() {
        AppUtils.hideKeyboard(this)
        showLoading(getString(R.string.please_wait), getString(R.string.verify_num_sending, formatPhoneNumber()))
        SmsRetriever.getClient(this).startSmsRetriever().addOnFailureListener { }
        val otp = (OTP_MIN + random.nextInt(OTP_MAX - OTP_MIN + 1)).toString()
        val phone = formatPhoneNumber()
        lifecycleScope.launch {
            val response = smsViewModel.repository.sendOtp(phone, otp)
            if (response != null && response.status.equals(STATUS_OK, ignoreCase = true)) {
                sentOtp = otp
                showOtpEntry()
                cancelResendTimer()
                startResendTimer()
                binding.otpView.requestFocus()
            } else {
                showPhoneEntry()
                showTopMessage(getString(R.string.verify_num_sending_failed, phone))
            }
        }
    }

    /** Accepts only the code last sent; any other code leaves the screen open with a message. */
    fun verifyOtp(code: String) {
        if (sentOtp.isNotEmpty() && code == sentOtp) {
            val result = Intent()
            result.putExtra("PHONE_NUMBER", formatPhoneNumber())
            result.putExtra("VERIFIED_STATUS", true)
            setResult(RESULT_OK, result)
            finish()
            return
        }
        showTopMessage(getString(R.string.invalid_code))
    }

    /** "+", the calling code and the national number: 91 and "9876543210" give "+919876543210". */
    fun formatPhoneNumber(): String = "+$countryCode$phoneNumber"

    fun showTopMessage(message: String) {
        binding.topMessage.text = message
        binding.topMessage.visibility = View.VISIBLE
    }

    private fun clearTopMessage() {
        binding.topMessage.text = null
        binding.topMessage.visibility = View.GONE
    }

    private fun showLoading(title: String, message: String) {
        clearTopMessage()
        binding.resendLayout.visibility = View.GONE
        binding.title.text = title
        binding.message.text = message
        binding.phoneLayout.visibility = View.GONE
        binding.otpLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun showOtpEntry() {
        clearTopMessage()
        binding.loadingLayout.visibility = View.GONE
        binding.phoneLayout.visibility = View.GONE
        binding.otpLayout.visibility = View.VISIBLE
    }

    private fun showPhoneEntry() {
        clearTopMessage()
        cancelResendTimer()
        binding.resendLayout.visibility = View.GONE
        binding.otpLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.phoneLayout.visibility = View.VISIBLE
    }

    /** 60 s before a new code may be asked for; the resend button is enabled when it runs out. */
    private fun startResendTimer() {
        binding.resendLayout.visibility = View.VISIBLE
        binding.resendCode.isEnabled = false
        resendTimer = object : CountDownTimer(RESEND_WAIT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendText.text = getString(R.string.resend_after, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.resendText.text = getString(R.string.code_not_received)
                binding.resendCode.isEnabled = true
            }
        }.start()
    }

    private fun cancelResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
    }

    companion object {
        const val DEFAULT_ID = 0

        /** Read by FailureHandler.onFailure (the retriever's failure listener) to load this class. */
        @JvmField
        var `$r8$clinit`: Int = 0

        /** Outside the ids of PrimaryClickHandler and SecondaryClickHandler, so both take their OTP branch. */
        private const val OTP_HANDLER_ID = 99
        /** Six digits, as many as the code field of the shared layout holds (and as Firebase sends). */
        private const val OTP_MIN = 100000
        private const val OTP_MAX = 999999
        private const val RESEND_WAIT_MS = 60_000L
        private const val STATUS_OK = "OK"
    }
}
