/*
 * Listens for SMS Retriever broadcasts and turns each one into a single event on an injected
 * shared flow. A missing or non-SUCCESS status, or a message with no six-digit code, becomes
 * SmsReceiveFail; a found code becomes SmsReceiveSuccess. Broadcasts with any other action are
 * ignored.
 */
package com.valdadex.valdadex.screens.verification.onetimepassword

import android.content.Context
import android.content.Intent
import app.core2.SmsReceiveFail
import app.core2.SmsReceiveSuccess
import app.core2.ViewAction
import app.receiver.AppBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.regex.Pattern
import javax.inject.Inject

class SmsBroadcastReceiver : AppBroadcastReceiver() {

    /**
     * Must be injected before onReceive uses it; tryEmit is used because onReceive cannot suspend,
     * and it drops the event when the flow has no buffer room.
     */
    @Inject
    lateinit var resultEvents: MutableSharedFlow<ViewAction>

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras!!
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status?
            val statusCode = status?.statusCode
            // A missing status yields SmsReceiveFail(null).
            if (statusCode == null || statusCode != CommonStatusCodes.SUCCESS) {
                resultEvents.tryEmit(SmsReceiveFail(statusCode))
            } else {
                val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                val pin = extractOtpCode(message)
                resultEvents.tryEmit(
                    if (pin == null) SmsReceiveFail(status!!.statusCode) else SmsReceiveSuccess(
                        pin
                    )
                )
            }
        }
    }

    // Picks the first six-digit code out of the SMS text.
    private fun extractOtpCode(message: String?): String? {
        if (message == null) return null
        // For "Code 123456", the group is "123456". In an eight-digit run such as "12345678", the
        // first six digits "123456" are taken.
        val pattern = Pattern.compile("(\\d{6})")
        val matcher = pattern.matcher(message)
        if (matcher.find()) {
            return matcher.group(1)
        }
        return null
    }
}
