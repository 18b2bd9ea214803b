/*
 * Finds where a substring first occurs in a parent string, at or after a start index, and exposes
 * the start and end of that match. Case is optionally ignored by lowercasing both strings with the
 * default locale.
 */
package app.text2

import java.util.Locale

class TextRange(substring: String, parent: String, startIndex: Int, caseInsensitive: Boolean) {

  constructor(substring: String, parent: String,
              caseInsensitive: Boolean) : this(substring, parent, 0, caseInsensitive)

  val start: Int
  private val length: Int

  val end: Int
    get() = start + length

  init {
    val fixedSearchText=if (caseInsensitive) substring.lowercase(Locale.getDefault()) else substring
    val fixedText=if (caseInsensitive)  parent.lowercase(Locale.getDefault()) else parent
    // -1 when the substring is not found
    start = fixedText.indexOf(fixedSearchText, startIndex)
    length = fixedSearchText.length
  }
}
