package attribution

import android.content.Intent
import android.os.Bundle

/**
 * Reads the app-link attribution that an ad or another app attaches to the intent that opens the
 * app (the "al_applink_data" extra of the App Links protocol).
 */
object AttributionHelper {
    private const val APP_LINK_DATA = "al_applink_data"

    /** The attribution data, or null when the intent carries none. */
    @JvmStatic
    fun readAttribution(intent: Intent?): Bundle? = intent?.getBundleExtra(APP_LINK_DATA)
}
