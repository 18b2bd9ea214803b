package app.extensions

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter(decimalDigits: Int): InputFilter {
    private val pattern: Pattern

    init {
        // Accepts a lone minus sign, a number with up to decimalDigits decimals,
        // a number ending in a separator, or an integer
        val digits = "(\\d{1,${decimalDigits}})"
        val decimal = "((\\d+)[\\.\\,]$digits)"
        val decimalOnly = "((\\d+)[\\.\\,])"
        val integerOnly = "((\\d+))"
        pattern = Pattern.compile(
            "(-)|$decimal|$decimalOnly|$integerOnly"
        )
    }

    /**
     * Checks the text as it would read after the edit. If it doesn't match, "" drops the whole
     * insertion, and null keeps it. Deletions have an empty source, so they always go through.
     * With decimalDigits = 2, "12,5" and "12." pass, while "12.345" and "-5" fail, because the
     * minus only matches on its own.
     */
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val startPart = dest.toString().substring(0, dstart)
        val insertedPart = source.subSequence(start, end)
        val endPart = dest.toString().substring(dend)
        val changedValue = startPart + insertedPart + endPart
        if (!pattern.matcher(changedValue).matches()) {
            return ""
        }
        return null
    }
}
