/*
 * Groups helpers that act through an Android Context: opening a web address, copying text to the
 * clipboard and composing an email. Each helper that takes a nullable Context does nothing when it
 * is null, and openUrl then returns false. sendEmail chains MailIntentBuilder, which fills one
 * SENDTO intent step by step and launches it through a chooser on send.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

object ContextActions {
    fun openUrl(
        url: String?,
        context: Context?
    ): Boolean {
        if (context == null) return false
        if (url == null) return false
        // Fall back to https when the url has no scheme
        val urlScheme = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "https://$url"
        } else {
            url
        }

        val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme))

        // Verify that the intent will resolve to an activity
        if (deepLinkIntent.resolveActivity(context.packageManager) != null) {
            // Only start activities that are exported
            if (deepLinkIntent.resolveActivityInfo(context.packageManager, deepLinkIntent.flags).exported) {
                context.startActivity(deepLinkIntent)
                return true
            }
        }

        // Reached when no activity resolves or the resolved one is not exported, so true means an
        // activity was started.
        return false
    }

    fun copyToClipboard(
        text: String?,
        context: Context?
    ) {
        if (context == null) return

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Text", text)
        clipboard.setPrimaryClip(clip)
    }

    fun createMailBuilder(): MailIntentBuilder {
        return MailIntentBuilder()
    }

    fun sendEmail(
        context: Context,
        email: String?,
        subject: String?
    ) {
        createMailBuilder()
            .withRecipient(email)
            .withSubject(subject)
            .send(context)
    }

    class MailIntentBuilder {
        private val intent = Intent(Intent.ACTION_SENDTO).apply {
            // A mailto: data URI limits SENDTO to apps that handle email.
            data = Uri.parse("mailto:")
        }

        fun withRecipient(recipient: String?): MailIntentBuilder {
            // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in one,
            // and calling this again replaces it.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            return this
        }

        fun withSubject(subject: String?): MailIntentBuilder {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            return this
        }

        fun withBody(body: String?): MailIntentBuilder {
            intent.putExtra(Intent.EXTRA_TEXT, body)
            return this
        }

        fun send(context: Context?) {
            val chooser = Intent.createChooser(intent, null as CharSequence?)
            context?.startActivity(chooser)
        }
    }
}
