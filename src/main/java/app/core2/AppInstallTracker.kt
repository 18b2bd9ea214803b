package app.core2

import javax.inject.Inject
import javax.inject.Singleton

/** Held by the install and Swish receivers; the receivers call nothing on it. */
@Singleton
class AppInstallTracker @Inject constructor()
