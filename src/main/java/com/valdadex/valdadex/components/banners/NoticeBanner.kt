/*
 * A LinearLayout banner that shows an icon, a title and a message, colored by a five-level
 * severity. Severity turns XML ids or severity strings from system messages, warning labels and
 * outage messages into a level, and assigning the severity property restyles the background, the
 * icon tint and the text colors at once. The message setters fill the message view with plain
 * text, HTML, or text carrying a clickable span that opens a URL either externally or in
 * ValdadexWebActivity. The span color is read from readMoreColor when the span is built, and only
 * the severity styling sets that value, so set severity before building a clickable message.
 */
package com.valdadex.valdadex.components.banners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.spans.FontSpan
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.databinding.ViewNoticeBannerBinding
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.addRipple
import app.extensions.toColorInt

import java.net.URL

open class NoticeBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * when the system wants to warn that soemthing is broke we set use [Severity.SYSTEM_WARNING]
     * when the system wants to be informative with a message, we use [Severity.SYSTEM_INFO]
     * when an outage is critical we use [Severity.OUTAGE_CRITICAL]
     * when an outage has intermittent issues we use [Severity.OUTAGE_WARNING]
     * when we want to be informative about an outage we use [Severity.OUTAGE_INFO]
     */
    enum class Severity(private val id: Int, val severity: String) {
        /**
         * when the system wants to warn that soemthing is broke
         */
        SYSTEM_WARNING(0, "warning"),

        /**
         * the system wants to be informative with a message
         */
        SYSTEM_INFO(1, "info"),

        // outages
        /**
         * an outage is critical
         */
        OUTAGE_CRITICAL(2, "critical"),

        /**
         * an outage has intermittent issues
         */
        OUTAGE_WARNING(3, "warning"),

        /**
         * we want to be informative about an outage
         */
        OUTAGE_INFO(4, "info");

        companion object {
            @JvmStatic
            fun getById(id: Int): Severity {
                // Any id that matches no level falls back to OUTAGE_INFO, so an id of 7 gives
                // OUTAGE_INFO.
                return Severity.values().firstOrNull { it.id == id } ?: OUTAGE_INFO
            }

            @JvmStatic
            fun getWithSystemMessage(systemMessage: SystemMessage): Severity {
                // Only an exact "warning" gives SYSTEM_WARNING. Null, "critical" or any other
                // value gives SYSTEM_INFO.
                return if (systemMessage.severity == SYSTEM_WARNING.severity) SYSTEM_WARNING else SYSTEM_INFO
            }

            fun getWithWarningLabel(warningLabel: WarningLabel): Severity {
                return getWithOutageMessage(warningLabel.severity)
            }

            fun getWithContentfulOutageMessage(outageMessage: Contentful.OutageMessage): Severity {
                return getWithOutageMessage(outageMessage.type)
            }

            fun getWithValdadexOutageMessage(outageMessage: Config.ValdadexOutageMessage): Severity {
                return getWithOutageMessage(outageMessage.severity)
            }

            /**
             * SYSTEM_WARNING and OUTAGE_WARNING share the string "warning", so outage sources use
             * this separate mapping: "critical" gives OUTAGE_CRITICAL, "warning" gives
             * OUTAGE_WARNING, and null or anything else gives OUTAGE_INFO.
             */
            private fun getWithOutageMessage(type: String?): Severity {
                return when (type) {
                    OUTAGE_CRITICAL.severity -> OUTAGE_CRITICAL
                    OUTAGE_WARNING.severity -> OUTAGE_WARNING
                    else -> OUTAGE_INFO
                }
            }
        }
    }

    /**
     * These colors are resolved once, when the view is constructed, and are reused by every
     * restyle.
     */
    private val appDefinedWhite = R.color.appDefinedWhite.toColorInt(context)
    private val appDefinedPrimary = R.color.appDefinedPrimary.toColorInt(context)
    private val appDefinedPrimaryActive = R.color.appDefinedPrimaryActive.toColorInt(context)
    private val appDefinedGray600 = R.color.appDefinedGray600.toColorInt(context)
    private val appDefinedDanger = R.color.appDefinedDanger.toColorInt(context)
    private val appDefinedWarning = R.color.appDefinedWarning.toColorInt(context)
    private val appDefinedInfo = R.color.appDefinedInfo.toColorInt(context)
    protected val appDefinedBlack = R.color.appDefinedBlack.toColorInt(context)

    /**
     * When set from XML, this icon replaces the icon of every severity, but it is still tinted
     * with that severity's text color.
     */
    private val attrNoticeIcon: Drawable?
    private var readMoreColor = 0
    /**
     * Zero means unset; setMessageAsClickableURL then uses R.string.report_web_title as the web
     * page title.
     */
    private var webViewTitle = 0

    /**
     * The setter restyles the view on every assignment, including an assignment of the same value.
     */
    var severity = Severity.SYSTEM_INFO
        set(value) {
            field = value
            setStyleBasedOnSeverity()
        }

    protected val binding: ViewNoticeBannerBinding

    init {
        // The attributes are read by index into the NoticeBanner styleable, so these indices must
        // match its declaration order.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoticeBanner)
        val attrNoticeTitle = typedArray.getString(3)
        val attrNoticeMessage = typedArray.getString(0)
        // The default 0 maps through getById to SYSTEM_WARNING, so a banner with no severity
        // attribute starts with danger styling, not the property's initial SYSTEM_INFO.
        val attrSeverity = typedArray.getInt(2, 0)
        attrNoticeIcon = typedArray.getDrawable(1)
        typedArray.recycle()

        // The layout is inflated without a parent, so its layout params must be supplied when it
        // is added here.
        binding = ViewNoticeBannerBinding.inflate(LayoutInflater.from(context))
        addView(
            binding.root, ParamBuilder.lin().fillWrapped().build()
        )

        setTitle(attrNoticeTitle)
        setMessage(attrNoticeMessage)
        severity = Severity.getById(attrSeverity)
        setStyleBasedOnSeverity()
    }

    /**
     * Starts from an info icon, black title and gray message, then each case overrides these. The
     * three warning and critical levels use a danger background with white text, message and link
     * color. SYSTEM_INFO uses a warning background with a black link. OUTAGE_INFO uses an info
     * background with a primary-colored link.
     */
    private fun setStyleBasedOnSeverity() {
        var icon: Drawable? = VectorDrawableCompat.create(resources, R.drawable.ic_info, null)
        var textColor = appDefinedBlack
        var messageColor = appDefinedGray600
        when (severity) {
            Severity.SYSTEM_WARNING,
            Severity.OUTAGE_CRITICAL,
            Severity.OUTAGE_WARNING -> {
                binding.root.setBackgroundColor(appDefinedDanger)
                textColor = appDefinedWhite
                messageColor = textColor
                readMoreColor = textColor
                icon = VectorDrawableCompat.create(resources, R.drawable.ic_alert, null)
            }
            Severity.SYSTEM_INFO -> {
                binding.root.setBackgroundColor(appDefinedWarning)
                readMoreColor = appDefinedBlack
            }
            Severity.OUTAGE_INFO -> {
                binding.root.setBackgroundColor(appDefinedInfo)
                readMoreColor = appDefinedPrimary
            }
        }

        attrNoticeIcon?.let {
            icon = it
        }

        icon?.let {
            DrawableCompat.wrap(it)
        }
        binding.noticeIcon.setImageDrawable(icon)
        // The tint follows the title color, so the icon is white on danger backgrounds and black
        // otherwise.
        ImageViewCompat.setImageTintList(binding.noticeIcon, ColorStateList.valueOf(textColor))
        binding.noticeTitle.setTextColor(textColor)
        binding.noticeMessage.setTextColor(messageColor)
        // The progress text stays black at every severity.
        binding.progressBarText.setTextColor(appDefinedBlack)
    }

    fun setTitle(title: Int) = binding.noticeTitle.setText(title)

    fun setTitle(title: String?) = binding.noticeTitle.setText(title)

    fun setTitle(title: Spanned?) = binding.noticeTitle.setText(title)

    fun setTitleTypeface(typeface: Typeface?) = binding.noticeTitle.setTypeface(typeface)

    /**
     * The size is taken in scaled pixels, so the user's font scale applies.
     */
    fun setTitleSize(sp: Int) = binding.noticeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())

    fun setWebViewTitle(webViewTitle: Int) {
        this.webViewTitle = webViewTitle
    }

    /**
     * Sets the notice banner message from a string resource.
     */
    fun setMessage(messageResId: Int) {
        setMessage(resources.getString(messageResId))
    }

    /**
     * Sets the notice banner message.
     * Set to GONE if [message] is null or empty.
     */
    fun setMessage(message: String?) {
        // Visibility is judged before trimming, so a message of only spaces leaves the view
        // visible but blank.
        binding.noticeMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.noticeMessage.text = message?.trim()?.toString()
    }

    /**
     * set html message
     * @param message a message formatted as html
     */
    fun setHtmlMessage(message: String?) {
        binding.noticeMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null becomes an empty string and the view is hidden. Flag 0 is the legacy HTML parsing
        // mode.
        binding.noticeMessage.text =
            HtmlCompat.fromHtml(message?.trim()?.toString() ?: "", 0)
    }

    fun setMessageWithUrl(outageMessage: Contentful.OutageMessage, activity: Activity? = null) {
        // A missing Contentful text falls back to the default outage string. The Config overload
        // below passes its body through, even when null.
        val message = outageMessage.text ?: resources.getString(R.string.outage_message)
        setMessageWithUrl(message, outageMessage.webpageURL, activity = activity)
    }

    fun setMessageWithUrl(outageMessage: Config.ValdadexOutageMessage, activity: Activity? = null) {
        val message = outageMessage.body
        setMessageWithUrl(message, outageMessage.webpageURL, activity = activity)
    }

    private fun setMessageWithUrl(
        message: String?,
        url: String? = null,
        clickableText: String? = null,
        activity: Activity? = null
    ) {
        // Without both a URL and an activity, no link can be opened, so this branch shows plain
        // text exactly as setMessage does.
        if (url == null || activity == null) {
            binding.noticeMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.noticeMessage.text = message?.trim()?.toString()
        } else {
            val reportClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val roamActivity = SC.astActivity(activity ?: context)
                    // This opens the url in an external viewer through ACTION_VIEW, while
                    // setMessageAsClickableURL opens it inside ValdadexWebActivity.
                    roamActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

           val global = CoreManager.getString(R.string.read_more_here)
            val format = CoreManager.getString(R.string.two_strings_separated_with_newline)

            // The message and the link text are joined through a format string resource. A null
            // message counts as empty.
            val clickableSpannable = if (clickableText != null) {
                String.format(format, message ?: "", clickableText)
            } else {
                String.format(format, message ?: "", global)
            }

            // The span range works only if the format puts exactly one character between the two
            // parts. For example, a 4-character message and a 9-character link text give start 4
            // and end 14, covering the separator and the link text. A longer prefix in the format
            // would misplace the span, and an end past the text length makes setSpan throw.
            val start = message?.length ?: 0
            val end =  start +  (clickableText?.length ?: global.length) + 1

            val spannableString = SpannableString(clickableSpannable)
            spannableString.setSpan(
                reportClickableSpan,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannableString.setSpan(
                FontSpan(ValdadexFont.SEMI_BOLD),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(readMoreColor),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            binding.noticeMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.noticeMessage.visibility =
                if (spannableString.isEmpty()) View.GONE else View.VISIBLE
            // The text is trimmed after the spans are set. The trimmed sequence keeps the spans on
            // the characters that remain.
            binding.noticeMessage.text = spannableString.trim()
        }
    }

    /**
     * Makes the whole message one link that opens url inside ValdadexWebActivity. This method does
     * not change visibility, so a message view hidden by an earlier empty message stays hidden.
     */
    fun setMessageAsClickableURL(message: String, url: URL, activity: Activity?) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ValdadexWebActivity.show(
                    SC.astActivity(activity),
                    if (webViewTitle > 0) webViewTitle else R.string.report_web_title,
                    url.toString()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline is removed, so the link shows only through the semi-bold font and
                // readMoreColor.
                ds.isUnderlineText = false
            }
        }

        val start = 0
        val end = message.length

        val spannableString = SpannableString(message)
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannableString.setSpan(
            FontSpan(ValdadexFont.SEMI_BOLD),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(readMoreColor),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.noticeMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.noticeMessage.text = spannableString.trim()
    }

    fun showActions() {
        // Shows the action container in the inflated layout; hideActions removes it from layout
        // with GONE.
        binding.actionContainer.visibility = View.VISIBLE
    }

    fun hideActions() {
        binding.actionContainer.visibility = View.GONE
    }

    fun setShowRipple(show: Boolean) {
        if (show) {
            addRipple(true)
        } else {
            // Clearing the foreground removes any foreground drawable, not just a ripple added
            // earlier.
            foreground = null
        }
    }
}
