package com.valdadex

import com.evdelix.toolkit.RoamToolkit
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.util.FacebookEventUtil
import com.valdadex.valdadex.util.theme.ThemeHelper
import dagger.hilt.android.HiltAndroidApp
import developeroptions.DebugFlagRepository
import javax.inject.Inject
import push.DeveloperSettings
import app.prefs2.PrefStore
import io.realm.Realm

/**
 * The application: the root of the Hilt graph (its base injects it and keeps the singleton
 * component) and the start-up that every screen, receiver and singleton takes for granted.
 */
@HiltAndroidApp
class ValdadexApplication : Hilt_ValdadexApplication() {

    @Inject
    lateinit var developerOptions: DebugFlagRepository

    override fun onCreate() {
        super.onCreate()
        initFirebase()
        Realm.init(this)
        // The app's own preferences file, which PushManager's tag migrations and others write at once.
        PrefStore.init(this)
        // The toolkit's context, storage and package info (the x-app-version/x-app-build headers),
        // then the app's own managers, as PushActionReceiver does when it starts without an activity.
        RoamToolkit.setContext(this)
        CoreManager.getInstance().setContext(this)
        // The developer options and the newer views' typefaces, which string and font look-ups read
        // from the first screen on (the deep-link trampoline does the same when it starts first).
        DeveloperSettings.getInstance().init(this, developerOptions)
        // The newer code's string look-ups (push.Strings) read the context here; no activity sets it.
        app.manager.AppManager.getInstance().context = this
        // Until these run, every analytics event is dropped.
        AnalyticsManager.setContext(this)
        FacebookEventUtil.initialize(this)
        // The night mode chosen in the app settings is process-wide, so it is applied at each start.
        val themeHelper = ThemeHelper.newInstance()
        themeHelper.applyTheme(themeHelper.getSavedTheme(this))
    }

    /**
     * The default app serves Crashlytics and Analytics. Chat, auth, functions and storage run on the
     * app named "secondary", which AppModule and the chat controllers look up by name.
     */
    private fun initFirebase() {
        val options = FirebaseOptions.Builder()
            .setApplicationId(FIREBASE_APPLICATION_ID)
            .setApiKey(FIREBASE_API_KEY)
            .setProjectId(FIREBASE_PROJECT_ID)
            .build()
        val names = FirebaseApp.getApps(this).map { it.name }
        if (FirebaseApp.DEFAULT_APP_NAME !in names) {
            FirebaseApp.initializeApp(this, options)
        }
        if (SECONDARY_APP !in names) {
            FirebaseApp.initializeApp(this, options, SECONDARY_APP)
        }
    }

    private companion object {
        const val SECONDARY_APP = "secondary"
        const val FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000"
        const val FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY"
        const val FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    }
}
