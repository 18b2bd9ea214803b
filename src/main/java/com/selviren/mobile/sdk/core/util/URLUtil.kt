/*
 * Splits a URL or a bare query string into a map from each decoded key to all of its decoded
 * values in arrival order, so "a=1&a=2" maps a to [1, 2].
 */
package com.selviren.mobile.sdk.core.util

import java.net.URLDecoder

internal object URLUtil {
   fun parseQueryParameters(url: String?): Map<String, List<String>> {
      val parameters = HashMap<String, MutableList<String>>()
      try {
         if (url == null) return parameters
         val urlPieces: Array<String> = url.split("\\?".toRegex()).dropLastWhile {
                     it.isEmpty()
                  }
         .toTypedArray()
         // Only the text between the first and second '?' is used. Trailing empty pieces are
         // dropped first, so "x?" falls back to "x" and yields key x with the value "".
         val queries = (if (urlPieces.size > 1) urlPieces[1] else urlPieces[0]).split("&".toRegex()).dropLastWhile {
                     it.isEmpty()
                  }
         .toTypedArray()
         for (query in queries) {
            // Splits at the first '=' only, so "c=d=e" maps c to "d=e", and a bare key maps to an
            // empty string.
            val queryParts: Array<String> = query.split("=".toRegex(), 2).toTypedArray()
            val key = URLDecoder.decode(queryParts[0], "UTF-8")
            val value: String = if (queryParts.size > 1) {
                  URLDecoder.decode(queryParts[1], "UTF-8")
               } else {
                  ""
               }

            var valuesList = parameters[key]
            if (valuesList == null) {
                  valuesList = ArrayList()
                  parameters[key] = valuesList
               }
            valuesList.add(value)
         }
      } catch (t: Throwable) {
         // malformed input returns the parameters parsed so far
      }
      return parameters
   }
}
