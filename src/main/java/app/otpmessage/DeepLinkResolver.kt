package app.otpmessage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the verification SMS that the SMS Retriever delivers and hands its text to [callback].
 * A timeout or any other status delivers nothing.
 */
class DeepLinkResolver : BroadcastReceiver() {

    /** Takes the text of an OTP message. */
    interface OtpInputCallback {
        fun showPhoneSuffix(content: String)
    }

    var callback: ((String) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { callback?.invoke(it) }
        }
    }
}
