/*
 * A SpannableString that applies foreground colors and typefaces to character ranges, with each
 * method returning this object so calls can be chained. setColor first removes the color spans it
 * recorded, then colors the whole text, so repeated calls leave just one tracked color span.
 * Typeface calls for a substring pass through TextRange, which finds its first case-insensitive
 * match, and then through setTypeface, which does nothing for a missing match or a null typeface.
 */
package app.text2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.log.AppLogger
import app.typeface.MediumTypefaceSpan as CustomTypefaceSpan

class StyledText(
  charSequence: CharSequence
) : SpannableString(charSequence) {

  /**
   * Every span that setTypeface adds is recorded here.
   */
  private val typefaceSpans = ArrayList<CustomTypefaceSpan>()
  private val colorSpans = ArrayList<ForegroundColorSpan>()
  private val styleSpans = ArrayList<StyleSpan>()
  private var enabled = true

  private fun applySpan(color: Int, startIndex: Int, endIndex: Int): StyledText {
    // -1 marks a range that was not found
    if (startIndex == -1) {
      AppLogger.debug("Cannot apply span, range invalid")
      return this
    }
    // Clamping the end keeps setSpan within the text; for a 5-character text, an end of 8 becomes
    // 5.
    val maxLength = if (endIndex > length) length else endIndex
    val span = ForegroundColorSpan(color)
    colorSpans.add(span)
    setSpan(
      span, startIndex, maxLength,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
  }

  private fun clearSpans(): StyledText {
    // Only color spans recorded in colorSpans are removed; spans added to this text in other ways
    // stay.
    colorSpans.forEach { span ->
      removeSpan(span)
    }
    colorSpans.clear()
    return this
  }

  fun setColor(color: Int) = clearSpans().applySpan(
    color,
    0,
    length
  )

  fun setTypeface(
    typeface: Typeface?,
    startIndex: Int,
    endIndex: Int
  ): StyledText {
    // -1 marks a range that was not found
    if (startIndex == -1) {
      AppLogger.debug("Cannot apply span, range invalid")
      return this
    }
    if (typeface == null) {
      return this
    }

    val maxLength = if (endIndex > length) length else endIndex
    val span = CustomTypefaceSpan(typeface)
    typefaceSpans.add(span)
    setSpan(
      span, startIndex, maxLength,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
  }

  fun setTypefaceForSubstring(
    typeface: Typeface?,
    substring: String?
  ): StyledText {
    if (substring == null) {
      return this
    }
    val fullString = toString()
    val stringRange = TextRange(
      substring,
      fullString,
      true
    )
    return setTypefaceForRange(
      typeface,
      stringRange
    )
  }

  fun setTypefaceForRange(
    typeface: Typeface?,
    stringRange: TextRange
  ): StyledText {
    return setTypeface(
      typeface,
      stringRange.start,
      stringRange.end
    )
  }

  companion object
}
