package app.core2

/** A snackbar message that a screen posts to the app-wide snackbar stream (e.g. "user blocked"). */
data class UserDataRepository(val message: String)
