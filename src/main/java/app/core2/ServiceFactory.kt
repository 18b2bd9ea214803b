package app.core2

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object ServiceFactory {
    /**
     * Builds the result through AppUpdateManagerFactory.create with the given context, and nothing is cached here.
     */
    fun create2(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
