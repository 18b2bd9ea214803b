/*
 * Holds an optional server URL, an optional internal Uri and a rotation.
 */
package app.listing5

import android.net.Uri

data class SybeRia(
    val serverUrl: String?,
    val internalUri: Uri?,
    val rotation: Float
)
