package com.selviren.mobile.sdk.core.util.platform

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

internal object FileUtils {
   /** Get uri for file */
   fun getFileUri(context: Context, authority: String, file: File): Uri {
    // FileProvider throws IllegalArgumentException when the file lies outside the paths configured
    // for this authority.
    return FileProvider.getUriForFile(context, authority, file)
   }

   /** Extract file extension */
   fun getFileExtension(filename: String?): String? {
    // if filename is null, blank or ends with ., then return null
   if (filename.isNullOrBlank()) return null
   val extension = filename.substringAfterLast(".", "")
   // No dot or a trailing dot gives an empty extension. Examples: "archive.tar.gz" gives "gz",
   // ".bashrc" gives "bashrc".
   if (extension.isEmpty()) return null
   if (extension == filename) return null
   return extension
   }

   /** Clear all shared files from the cache directory */
   fun clearSharedFiles(context: Context) {
    // get shared directory
   val directory = File("${context.cacheDir}/klarna_mobile_sdk_shared_files")

   // delete directory
   directory.deleteRecursively()
   }

   /** Checks whether a file exists */
   fun fileExists(file: File): Boolean {
    return file.exists()
   }

   /** Resolve extension for mime type */
   fun getExtensionForMimeType(mimeType: String): String? {
    // Returns null for MIME types the platform does not know.
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
   }

   /** Checks whether file can be read */
   fun isFileReadable(file: File): Boolean {
    return file.canRead()
   }
}
