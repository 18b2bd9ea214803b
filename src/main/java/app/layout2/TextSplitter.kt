package app.layout2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// Simple visual transformation which keeps at most 9 characters and inserts a space every 3 characters.
// It also maps the usual offsets between the internal model and what's seen by the user.
object TextSplitter : VisualTransformation {

    private fun groupInThrees(input: String): String {
      // 123456789 -> 123 456 789
      var internalInput = input
      // Characters past the ninth are dropped, e.g. "1234567890" shows as "123 456 789".
      if (internalInput.length >= 9) {
        internalInput = internalInput.substring(0..8)
      }

      val split = internalInput.trim().reversed().chunked(3).map { it.reversed() }.reversed()
      return split.joinToString(" ")
          .trim()
    }

    override fun filter(text: AnnotatedString): TransformedText {
      val remainder=minOf(text.text.length, 9) % 3
      return TransformedText(
          AnnotatedString(groupInThrees(text.text)),
          OffsetMapper(remainder)
      )
    }

  /**
   *   Maps offsets between the original text and the text grouped by spaces.
   */
  class OffsetMapper(private val remainder:Int) : OffsetMapping {

    /**
     * With remainder 0, offsets 0..3 in the spaced text stay the same, 4..7 lose one space and later
     * ones lose two; with remainder 1 or 2 the first group has that many characters instead of 3.
     * For example, 5 in "123 456" maps to 4.
     */
    override fun transformedToOriginal(transformed: Int): Int {
      val group = if (remainder == 0) 3 else remainder
      return when {
        transformed <= group -> {
          transformed
        }
        transformed <= group + 4 -> {
          transformed - 1
        }
        else -> {
          transformed - 2
        }
      }
    }

    /**
     * Where one or two spaces are added depends on the text length mod 3. With remainder 0,
     * original 4 maps to 5.
     */
    override fun originalToTransformed(original: Int): Int {
      return minOf(when {
        remainder == 1 -> {
          when {
            original <= 1 -> {
              original
            }
            original <= 4 -> {
              original + 1
            }
            else -> {
              original + 2
            }
          }
        }
        remainder == 2 -> {
          when {
            original <= 2 -> {
              original
            }
            original <= 5 -> {
              original + 1
            }
            else -> {
              original + 2
            }
          }
        }
        else -> {
          when {
            original <= 3 -> {
              original
            }
            original <= 6 -> {
              original + 1
            }
            else -> {
              original + 2
            }
          }
        }
      }, 11)
    }
  }
}
