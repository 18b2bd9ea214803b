/*
 * Creates a new AirshipConfigOptions builder on each call, sets literal string and boolean options
 * through chained calls, and returns the built options.
 */
package app.push

import com.urbanairship.AirshipConfigOptions

object AirshipConfig {
    fun buildOptions(): AirshipConfigOptions {
        val config = AirshipConfigOptions.Builder()
           .g0("YOUR_AIRSHIP_APP_KEY")
           .h0("YOUR_AIRSHIP_APP_SECRET")
           .v0("YOUR_AIRSHIP_APP_KEY")
           .w0("YOUR_AIRSHIP_APP_SECRET")
           .n0(true)
           .m0("airship")
           .Z(false)
           .build()

        return config
    }
}
