/*
 * Static helpers that return the system PowerManager and a fresh MainEvent shared flow.
 */
package app.core2

import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class PowerUtils {
    companion object {
        fun getPowerManager(context: Context): PowerManager {
            // The cast throws if the service is absent or of another type.
            return context.getSystemService(Context.POWER_SERVICE) as PowerManager
        }

        /**
         * No replay, so MainEvents emitted before any collector subscribes are lost.
         */
        fun createEventFlow() = MutableSharedFlow<MainEvent>()
    }
}
