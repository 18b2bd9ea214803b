/*
 * Shows digit groups of three by marking characters with padding spans rather than by inserting
 * spaces. A format pass first detaches the previous spans through the callback's replaceText,
 * which can also rewrite text that contains spaces. It then places one new span per group to the
 * left of the decimal separator.
 */
package app.core

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder

class AmountTextFormatter(private val context: Context?, private val formatter: Callback) {

    /**
     * Spans found at the start of a format pass, kept here so resetText can detach them.
     */
    private var spans: Array<TextPaddingSpan> = arrayOf(TextPaddingSpan())

    fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun format(s: Editable?) {
        s ?: return
        spans = s.getSpans(0, s.length, TextPaddingSpan::class.java)
        formatter.replaceText(s)
        var pos = findDecimalIndex(s)
        if (pos == -1) {
            pos = s.length
        }
        for(i in 0 until pos) {
            val offset = pos - i
            // Counting back from the separator, every third position gets a span on the character
            // just left of it. For "1234567", pos is 7, so i = 3 marks index 3 ('4') and i = 6
            // marks index 0 ('1').
            if (i != 0 && (i % 3 == 0)) {
                formatter.applySpan(s, TextPaddingSpan(), i, offset - 1, offset )
            }
        }
    }

    fun resetText(s: Editable)
    {
        spans.forEach { span -> s.removeSpan(span) }
        val str = s.toString()
        if (str.contains(" ")) {
            s.replace(0, s.length,  SpannableStringBuilder(sanitizeAmount(str)))
        }
    }

    private fun findDecimalIndex(s: Editable): Int {
        // First search for comma or period in string
        var pos = -1
        for (j in 0 until s.length) {
            if (s[j] == '.' || s[j] == ',') {
                pos = j
                break
            }
        }
        // If no comma or period, use the index before the first 'S' or 'K'
        if (pos == -1) {
            for (i in 0 until s.length) {
                if (Character.toUpperCase(s[i]) == 'S' || Character.toUpperCase(s[i]) == 'K' ) {
                    pos = i - 1
                    break
                }
            }
        }
        return pos
    }

    public interface Callback {
        fun applySpan(s: CharSequence, span: TextPaddingSpan, start: Int, end: Int, exclusiveEnd: Int)
        fun replaceText(s: CharSequence)
    }
}
