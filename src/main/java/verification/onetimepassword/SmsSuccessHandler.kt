/*
 * Listener for the SMS retriever start task; on success it only writes a log line.
 */
package verification.onetimepassword

import app.log.AppLogger
import com.google.android.gms.tasks.OnSuccessListener

object SmsSuccessHandler : OnSuccessListener<Void> {
    override fun onSuccess(it: Void?) {
        AppLogger.logger.log("SmsRetriever Success")
    }
}
