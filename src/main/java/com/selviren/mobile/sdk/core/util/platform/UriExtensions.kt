package com.selviren.mobile.sdk.core.util.platform

import android.net.Uri
import com.selviren.mobile.sdk.core.util.URLUtil
import com.selviren.mobile.sdk.core.util.normalize

/**
 * [Uri.getQueryParameter] does not work on opaque uris, so a safer more complete version is needed
 */
internal fun Uri.getQueryParameterCompat(key: String): String? {
   return if (this.isOpaque) {
      // Only the first value is returned when a key repeats.
      URLUtil.parseQueryParameters(this.encodedSchemeSpecificPart?.substringAfter('?', ""))[key]?.firstOrNull()
   } else {
      this.getQueryParameter(key)
   }
}

internal fun Uri.isExternalScheme(): Boolean {
   val forbiddenSchemes = listOf(
         "javascript",
         "content",
         "file",
         "data",
   )
   // A URI without a scheme passes as external. The scheme is normalized before it is checked
   // against the list.
   return !forbiddenSchemes.contains(this.scheme?.normalize())
}
