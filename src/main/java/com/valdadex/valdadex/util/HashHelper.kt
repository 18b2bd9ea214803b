/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. It returns an
 * empty string for null input or when MD5 is unavailable.
 */
package com.valdadex.valdadex.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashHelper {

    fun getMD5String(string: String?): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(string?.toByteArray(Charsets.UTF_8) ?: return "")
            val messageDigest = digest.digest()
            val hexStringBuilder = StringBuilder()
            for (item in messageDigest) {
                // The mask turns a signed byte into 0..255, so byte -1 becomes "ff", and the loop
                // below pads 10 ("a") to "0a".
                var h = Integer.toHexString(0xFF and item.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexStringBuilder.append(h)
            }
            return hexStringBuilder.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
