/*
 * Helpers that treat null, empty and whitespace-only text, and the literal text "null", as blank.
 * They use that test to return null, an empty string or a default, or to parse trimmed HTML.
 */
package app.text2

import android.text.Spanned
import androidx.core.text.HtmlCompat

object TextUtils2 {

  /**
   *  Trims leading and trailing whitespace and turns line breaks into <br> before parsing the HTML
   */
  fun toHtml(string: String): Spanned? {
    if (isBlankOrNull(string)) {
      return null
    }

    return HtmlCompat.fromHtml(
      string.trim { it <= ' ' }.replace(
        "\n",
        "<br>"
      ),
      HtmlCompat.FROM_HTML_MODE_LEGACY
    )
  }

  fun isBlankOrNull(input: String?): Boolean {
    return when {
      input == null -> {
        true
      }
      input.isEmpty() -> {
        true
      }
      // Trimming every character up to a space also drops control characters, so "\t\n" counts as
      // blank.
      input.trim { it <= ' ' }.isEmpty() -> {
        true
      }
      // Text such as "NULL" or "Null" also counts as blank, because case is ignored.
      input.equals("null", ignoreCase = true) -> {
        true
      }
      else -> {
        false
      }
    }
  }

  fun hasText(input: String?): Boolean = !isBlankOrNull(input)

  fun orEmpty(input: String?): String? = if (isBlankOrNull(input)) "" else input

  fun orDefault(input: String?, default: String?): String? = if (isBlankOrNull(input)) default else input
}
