/*
 * Pairs a search id with the URI of its selected photo.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.net.Uri

data class OpenImageResults(val valdadexSearchId: String, val selectedPhotoUri : Uri)
