/*
 * Estimates how far the device clock differs from the server and reports device time shifted by
 * that offset. syncServerTime fetches the server-time endpoint on the IO dispatcher. It updates
 * offsetMillis only when a parsable time arrives within five seconds. currentMillis reads the
 * offset on every call, and until a sync succeeds the offset is zero.
 */
package push

import api.GsonObjectWrapper
import app.core.ResultState
import app.data.HttpClient
import app.log.AppLogger
import app.push.PromptController
import app.push.ResultCallback
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("CheckResult", "ConstantConditions")
class ServerClock(private val legacyRepository: HttpClient) : Clock {
    private var offsetMillis: Long = 0
    private var serverDate: Date? = null

    /**
     * Together with maxAdjustMillis this bounds the accepted offset; anything outside half a
     * second to two days is reset to zero in syncServerTime.
     */
    private val minAdjustMillis = TimeUnit.MILLISECONDS.toMillis(500)
    private val maxAdjustMillis = TimeUnit.DAYS.toMillis(2)
    private val maxSyncDelayMillis = TimeUnit.SECONDS.toMillis(5)

    override fun currentMillis(): Long =
        System.currentTimeMillis() + offsetMillis

    suspend fun syncServerTime(callback: ResultCallback? = null) {
        val syncBeginMillis = System.currentTimeMillis()
        val res = withContext(Dispatchers.IO) {
            legacyRepository.get("server-time")
        }

        if (res is ResultState.SuccessState) {
            val serverDateResponse = PromptController.getDataObject(res.successData as GsonObjectWrapper)
            serverDate = serverDateResponse.getDate("time")
            if (serverDate?.time == 0L) {
                AppLogger.error("Failed to parse server-time response")
                // Early returns like this leave offsetMillis at its previous value, and the
                // callback still gets the request's isSuccess.
                return callback?.onResult(res.isSuccess, null) ?: Unit
            }

            // A missing server date counts as epoch 0, which the range check below discards
            var serverMillis = serverDate?.time ?: 0L

            val syncFinishMillis = System.currentTimeMillis()
            if (syncFinishMillis - syncBeginMillis > maxSyncDelayMillis) {
                AppLogger.error("Took too long to sync server time")
                return callback?.onResult(res.isSuccess, null) ?: Unit
            }

            // The offset is measured against the finish time, so up to 5 s of request latency is
            // folded into it. For example, server 1,003,000 minus device 1,000,000 gives 3,000.
            offsetMillis = serverMillis - syncFinishMillis

            val offsetMillisAbs = abs(offsetMillis)
            // For example, offsets of 300 ms or of three days both fall back to 0, keeping the raw
            // device clock.
            if (offsetMillisAbs < minAdjustMillis || offsetMillisAbs > maxAdjustMillis) {
                offsetMillis = 0
            }

            AppLogger.debug("Correcting device time by $offsetMillis")
        } else {
            AppLogger.error("Server error in server-time response")
        }

        return callback?.onResult(res.isSuccess, null) ?: Unit
    }
}
