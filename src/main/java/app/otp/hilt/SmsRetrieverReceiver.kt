/*
 * Receives SMS Retriever broadcasts and passes either a one-time code or a timeout to an optional
 * listener; on success the code is cut from the message text.
 */
package app.otp.hilt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {

    var listener: OtpListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle = intent.extras!!
            val status: Status = extras[SmsRetriever.EXTRA_STATUS] as Status
            // Status codes other than SUCCESS and TIMEOUT are ignored, and with no listener set
            // both outcomes are dropped.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                    Log.d("OTP_Message", message)
                    // The code is the second space-separated word of the message
                    val strings = message.split(" ")
                    // For "Code 4821 sent" this yields "4821"; a message without a space splits
                    // into one element, so this index throws.
                    val otpNumber = strings[1]
                    Log.d("OTP_Message CODE ", otpNumber)
                    listener?.onCodeReceived(otpNumber)
                }
                CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
            }
        }
    }

    /*************************** inner classes/interface **************************/

    interface OtpListener {
        fun onTimeout()
        fun onCodeReceived(code: String?)
    }
}
