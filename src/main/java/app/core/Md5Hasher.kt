/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters. Null input or a missing
 * MD5 provider yields an empty string instead of throwing.
 */
package app.core

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Hasher
{
    fun md5Hex(toMD5: String?): String
    {
        var mdEnc: MessageDigest
        try
        {
            mdEnc = MessageDigest.getInstance("MD5")
            if (toMD5 != null)
            {
                mdEnc.update(toMD5.toByteArray(Charsets.UTF_8))
                val digest = mdEnc.digest()
                val sb: StringBuilder = StringBuilder()

                for (b in digest)
                {
                    // Masking makes the signed byte non-negative, and %02x pads it to two digits:
                    // byte -1 becomes "ff" and byte 10 becomes "0a".
                    sb.append(String.format("%02x", b.toInt() and 0xff))
                }

                return sb.toString()
            }
            else
            {
                return ""
            }

        }
        catch (e: NoSuchAlgorithmException)
        {
            e.printStackTrace()
            return ""
        }
    }
}
