package com.selviren.mobile.sdk.core.util

internal class DataUri private constructor(val type: String, val content: String, val isBase64: Boolean) {
   companion object {
       fun parse(uri: String?): DataUri? {
   var isBase64: Boolean
   if (uri == null) return null
   val parts = uri.split(",", limit = 2)
   // The split is on the first comma only, so content that itself contains a comma stays whole;
   // a URI with no comma yields null.
   if (parts.size != 2) return null
   if (!parts[0].startsWith("data:")) return null
   var typeString = parts[0].stripPrefix("data:")
   val content = parts[1]

   // If type ends with base64, extract it and set flag
   if (typeString.endsWith(";base64")) {
      // Only the text before the first ";" is kept, so "text/plain;base64" becomes "text/plain".
      typeString = typeString.split(";")[0]
      isBase64 = true
   } else {
      isBase64 = false
   }

   // If type is blank, set it to wildcard
   if (typeString.isBlank()) {
      typeString = "*/*"
   }
   return DataUri(typeString, content, isBase64)
   }
   }
}
