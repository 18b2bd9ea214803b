/*
 * The text stays plain digits, and only the display gets spaces, with offsets mapped both ways.
 */
package components.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a whole amount typed as digits in groups of three ("12 500"); any other text is shown as
 * typed.
 */
object PriceVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        // Empty text or any non-digit keeps the text as typed, with identity offsets.
        if (raw.isEmpty() || !raw.all { it.isDigit() }) return TransformedText(text, OffsetMapping.Identity)
        val n = raw.length
        val out = StringBuilder()
        raw.forEachIndexed { i, c ->
            if (i > 0 && (n - i) % 3 == 0) out.append(' ')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                offset + (1 until offset.coerceIn(0, n)).count { (n - it) % 3 == 0 }

            override fun transformedToOriginal(offset: Int): Int =
                (0..n).last { originalToTransformed(it) <= offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
