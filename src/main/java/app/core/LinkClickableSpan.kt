/*
 * A clickable span that opens a mail composer or a browser, depending on whether its text is an
 * email address or a URL, and that draws its text without an underline.
 */
package app.core

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util2.ContextActions

class LinkClickableSpan(underlineThis: CharSequence) : ClickableSpan() {
    private val underlinedText: String = underlineThis.toString()
    override fun onClick(widget: View) {
        val url = underlinedText
        val emailPattern = HtmlPatterns.emailPattern

        // matches needs the whole text to fit the pattern, so text with extra words around a link
        // does nothing. Email is tested first, so text that fits both patterns sends mail.
        if (Regex(emailPattern.pattern()).matches(url)) {
            ContextActions.sendEmail(widget.context, underlinedText, "")
        } else if (Regex(HtmlPatterns.urlPattern.pattern()).matches(url)) {
            ContextActions.openUrl(underlinedText.trim { it <= ' ' },widget.context)
        }
    }
    /**
     * Override updateDrawState to prevent the link from being underlined
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
