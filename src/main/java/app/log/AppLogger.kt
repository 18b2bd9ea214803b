/*
 * Writes to Android Log through one private instance whose level byte gates each call. A call
 * writes only while the level is at or below its own limit, and setLevel changes that level for
 * every later call. formatMessage builds the text from the arguments.
 */
package app.log

import android.util.Log

class AppLogger private constructor() {
    /**
     * Starts at 0, so every method writes until setLevel raises it. At 1, debug, log, logDetail
     * and logSection stop; at 4, every method is silent.
     */
    private var level: Byte = 0

    private var tag = "APP"

    companion object {
        private val instance = AppLogger()

        fun debug(vararg objects: Any?) {
            if (instance.level > 0) return

            Log.d(instance.tag, formatMessage(*objects))
        }

        fun error(vararg objects: Any?) {
            if (instance.level > 3) return

            Log.e(instance.tag, formatMessage(*objects))
        }

        fun info(vararg objects: Any?) {
            if (instance.level > 2) return

            Log.i(instance.tag, formatMessage(*objects))
        }

        fun setLevel(level: Byte) {
            instance.level = level
        }

        /** The logger itself, for callers that reach it as `AppLogger.logger`. */
        @JvmField
        val logger = this

        fun log(vararg objects: Any?) = debug(*objects)

        fun logDetail(vararg objects: Any?) = debug(*objects)

        fun logError(vararg objects: Any?) = error(*objects)

        fun warn(vararg objects: Any?) {
            if (instance.level > 1) return
            Log.w(instance.tag, formatMessage(*objects))
        }

        fun logSection(vararg objects: Any?) {
            // Gated like debug, yet written at error priority between banner lines.
            if (instance.level > 0) return

            Log.e(instance.tag, "@====================================LOG STAR=======================================@")
            Log.e(instance.tag, "@")
            Log.e(instance.tag, formatMessage(*objects))
            Log.e(instance.tag, "@")
            Log.e(instance.tag, "@===================================================================================@")
        }
    }
}
