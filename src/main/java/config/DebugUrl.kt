package config

/** Address of a local app-api for the developer settings' "Connect to local app-api" preset; none is configured in this build. */
object DebugUrl {
    const val NONE = ""
}
