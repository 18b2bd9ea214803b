/*
 * Adapts the formatter to Android's TextWatcher, where only afterTextChanged does work. The
 * formatter calls back here to detach old spans and attach new ones on the Editable.
 */
package app.core

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher

class AmountTextWatcher(context: Context?) : TextWatcher, AmountTextFormatter.Callback {

    private val formatter = AmountTextFormatter(context, this)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        formatter.onBeforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        formatter.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        formatter.format(s)
    }

    /**
     * Only the one character from end to exclusiveEnd gets the span; start is not used.
     */
    override fun applySpan(s: CharSequence, span: TextPaddingSpan, start: Int, end: Int, exclusiveEnd: Int) {
        (s as Editable).setSpan(span, end, exclusiveEnd,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    override fun replaceText(s: CharSequence) {
        formatter.resetText(s as Editable)
    }
}
