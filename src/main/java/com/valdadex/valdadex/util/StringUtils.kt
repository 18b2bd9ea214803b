/*
 * Reads a stream fully into a byte array, 1 KB at a time, and always closes it, even if a read
 * throws.
 */
package com.valdadex.valdadex.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object StringUtils  {

    /**
     * Get a byte array from an input stream
     */
    @Throws(IOException::class)
    fun getBytesFromStream(inputStream: InputStream): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(1024)
            while (true) {
                val len = inputStream.read(buffer)
                // read gives -1 at end of stream; only the len bytes actually read are written.
                if (len < 0) break
                outputStream.write(buffer, 0, len)
            }
            return outputStream.toByteArray()
        } finally {
            inputStream.close()
        }
    }
}
