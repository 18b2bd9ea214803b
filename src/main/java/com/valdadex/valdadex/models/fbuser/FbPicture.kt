/*
 * Holds the optional picture data nested inside a parsed FbUser.
 */
package com.valdadex.valdadex.models.fbuser

data class FbPicture(
    val data : FbPictureData? = null
)
