package app.core2

import android.net.Uri

/** Images picked for the draft through the SybeRia sheet, handed to the SYI photos screen. */
data class PhotoUrisSelectedEvent(val uris: List<Uri>) : ViewEvent
