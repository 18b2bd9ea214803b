/*
 * Builds coloured in-app notification dropdowns and hands them to DropdownCenter for display. The
 * factory creates each dropdown with a fixed type, which picks the background colour and the icon
 * and, for errors, a vibration when the view is attached to a window. Most show methods reject a
 * null activity or application context, drop text that contains the cancellation phrase, build the
 * view with DropdownBuilder, pass it to setView, and then call show, showAnimated, showIn or
 * addInfo on DropdownCenter. Building also stores a hash of the title and message, which getOffset
 * returns. For the error type, text routed through buildMessage first logs an analytics event.
 */
package ui.dropdown

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.account.BaseActivity
import app.core.AppFonts
import app.dropdown.DropdownCenter
import app.dropdown.OverlayAttachment
import app.layout.ViewPaddingHelper
import app.layout3.ParamBuilder
import app.resources2.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.valdadex.valdadex.components.ValdadexIcon
import com.valdadex.valdadex.components.ValdadexTextView
import ui.shapes.RoundedRectDrawable

/**
 * Instances come only from the companion factory, and the type stays fixed for the object's life,
 * so every view built for one object has the same colour and icon.
 */
class NotificationDropdown private constructor(private val type: NotificationType) :
    OverlayAttachment() {
    /**
     * Set by DropdownBuilder.build to the hash of the title followed by the message; it stays 0
     * until a view has been built.
     */
    private var contentHash: Int = 0


    override fun onViewAttached() {
        //No op
    }

    /**
     * Returns the content hash, so two dropdowns with the same title and message text give the
     * same value; showTextWithAnalytics returns it to its caller.
     */
    override fun getOffset(): Int {
        return contentHash
    }

    /**
     * Fixed at 5000 for every type.
     */
    override fun getDelay(): Long {
        return 5000
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * False only for DEBUG dropdowns; every other type reports true.
     */
    override fun isAttached(): Boolean {
        return type != NotificationType.DEBUG
    }

    /**
     * Builds and sets the view from two string resources but does not show it; the view is built
     * with the application context, not the activity.
     */
    fun showResources(
        @StringRes title: Int,
        @StringRes message: Int,
        activity: Activity
    ): NotificationDropdown {
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitleRes(title)
            .setMessageRes(message)
            .build(this)
        setView(dropdownView)
        return this
    }

    /**
     * A resId of 0 gives an empty title string instead of calling getString. The title only feeds
     * the analytics event; the returned value is the given text, possibly with the seller suffix
     * added.
     */
    private fun resolveResWithText(@StringRes resId: Int, text: String?, activity: Activity): String? {
        val resString = if (resId != 0) activity.getString(resId) else ""
        return buildMessage(resString, text, activity)
    }

    private fun resolveTextWithRes(text: String?, @StringRes resId: Int, activity: Activity): String? {
        val resString = if (resId != 0) activity.getString(resId) else ""
        return buildMessage(text, resString, activity)
    }

    /**
     * The first resource becomes the title and the second the message: for ids A and B this ends
     * in buildMessage(getString(A), getString(B)). That works because resolveTextWithRes takes its
     * text first and forwards it as the title.
     */
    private fun resolveResMessage(@StringRes resId: Int, @StringRes messageRes: Int, activity: Activity): String? {
        return resolveTextWithRes(if (resId != 0) activity.getString(resId) else "", messageRes, activity)
    }

    /**
     * For ERROR dropdowns, every call logs toast_error_presented with the title, even when the
     * text is null. In seller mode on a BaseActivity, a marker is appended to non-null text. Other
     * types get the text back unchanged. A null text stays null, which later hides the message
     * view.
     */
    private fun buildMessage(title: String?, text: String?, activity: Activity): String? {
        return if (type == NotificationType.ERROR) {
            val bundle = Bundle()
            bundle.putString("title", title)
            FirebaseAnalytics.getInstance(activity).logEvent("toast_error_presented", bundle)
            if (activity is BaseActivity && activity.sellerMode) {
                text?.let { it + "\n\nEVENT SENT TO GA!" }
            } else {
                text
            }
        } else {
            text
        }
    }

    /**
     * The title comes from the resource and the message from text, and a null text hides the
     * message line; the dropdown is shown through DropdownCenter.show.
     */
    fun showResWithText( resId: Int,  text: String?, activity: Activity?) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        // Returns silently when the text contains the cancellation phrase.
        if (isCancelled(text)) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitleRes(resId)
            .setMessage(resolveResWithText(resId, text, activity))
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().show(activity, this)
    }

    /**
     * No cancellation check is made here; both the title and the message come from resources.
     */
    fun showResMessage( resId: Int,  messageRes: Int,activity: Activity?) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitleRes(resId)
            .setMessage(
                resolveResMessage(resId,messageRes, activity)
            )
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().show(
            activity,  this
        )
    }

    fun showResTitle( resId: Int,  activity: Activity?) {
        showResWithText(
            resId,
            null,
            activity
        )
    }

    /**
     * Goes through showResWithMessage, so the dropdown reaches DropdownCenter.addInfo rather than
     * show, unlike showResTitle.
     */
    fun showRes( resId: Int,  activity: Activity?) {
        showResWithMessage(
            resId,
            null,
            activity
        )
    }


    /**
     * The message is set as given, without buildMessage, so error dropdowns from this path log no
     * analytics event and get no seller suffix.
     */
    fun showResWithMessage( resId: Int,  message: String?,
                           activity: Activity?
    ) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        if (isCancelled(message)) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitleRes(resId)
            .setMessage(message)
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().addInfo(this)
    }

    fun showText(
        text: String?,
         activity: Activity?
    ) {
        // The text becomes the title and the message line is hidden.
        showTitleText(
            text,
            null,
            activity
        )
    }
    fun showTextInGroup(
        text: String?,
        activity: Activity?,
         group : ViewGroup?
    ) {
        showTitleTextInGroup(
            text,
            null,
            activity,
            group
        )
    }

    /**
     * Returns -1 when nothing is shown and otherwise the content hash from getOffset; the delay
     * flag goes straight to showAnimated.
     */
    fun showTextWithAnalytics(title: String?, text: String?, delay: Boolean,
                              activity: Activity?): Int {
        if (activity == null) return -1
        if (activity.applicationContext == null) return -1
        if (isCancelled(text)) return -1
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitle(title)
            .setMessage(buildMessage(title, text, activity))
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().showAnimated(delay, activity, this)
        return getOffset()
    }

    fun showTitleText( title: String?,  text: String?,
                      activity: Activity?
    ) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        if (isCancelled(text)) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitle(title)
            .setMessage(buildMessage(title, text, activity))
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().show(activity, this)
    }

    fun showTitleTextInGroup(title: String?, text: String?,
                      activity: Activity?,
                      group:ViewGroup?
    ) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        if (isCancelled(text)) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitle(title)
            .setMessage(buildMessage(title, text, activity))
            .build(this)
        setView(dropdownView)
        // Placed inside the given group through showIn; a null group is passed on unchanged.
        DropdownCenter.getInstance().showIn(activity, this,group)
    }

    fun showResInGroup(resId: Int, text: String?, activity: Activity?, group: ViewGroup?) {
        if (activity == null) return
        if (activity.applicationContext == null) return
        if (isCancelled(text)) return
        val dropdownView = DropdownBuilder(activity.applicationContext, type)
            .setTitleRes(resId)
            .setMessage(resolveResWithText(resId, text, activity))
            .build(this)
        setView(dropdownView)
        DropdownCenter.getInstance().showIn(activity, this, group)
    }

    fun show(title: String?, activity: Activity?) = showTitleText(title, null, activity)

    fun show(title: String?, message: String?, activity: Activity?) = showTitleText(title, message, activity)

    fun show(@StringRes resId: Int, activity: Activity?) = showResTitle(resId, activity)

    /** Builds the dropdown for the two resources without showing it, for a caller that queues it. */
    fun build(@StringRes title: Int, @StringRes message: Int, activity: Activity): NotificationDropdown =
        showResources(title, message, activity)

    /**
     * showTextRes, showMessageRes, showStringResource and showMessage(Int) all show the resource
     * as a title only, with no message line.
     */
    fun showTextRes(@StringRes resId: Int, activity: Activity?) = showResTitle(resId, activity)

    fun showMessageRes(@StringRes resId: Int, activity: Activity?) = showResTitle(resId, activity)

    fun showStringResource(@StringRes resId: Int, activity: Activity?) = showResTitle(resId, activity)

    fun showMessage(text: String?, activity: Activity?) = showText(text, activity)

    fun showMessage(@StringRes resId: Int, activity: Activity?) = showResTitle(resId, activity)

    /**
     * This overload takes the message before the title and swaps them back when forwarding;
     * showInContainer takes them in title, message order.
     */
    fun showMessage(text: String?, title: String?, activity: Activity?, container: ViewGroup?) =
        showTitleTextInGroup(title, text, activity, container)

    fun showInContainer(title: String?, message: String?, activity: Activity?, group: ViewGroup?) =
        showTitleTextInGroup(title, message, activity, group)

    /**
     * A null message never counts as cancelled; any message that contains the phrase anywhere
     * does.
     */
    private fun isCancelled(message: String?): Boolean {
       return message?.contains("Job was cancelled") ?: false
    }

    /**
     * Every factory call returns a new dropdown; none is cached.
     */
    companion object NotificationFactory {
         fun createSuccess(): NotificationDropdown =
            NotificationDropdown(NotificationType.SUCCESS)
        fun createInfo(): NotificationDropdown =
            NotificationDropdown(NotificationType.INFO)
        fun createError(): NotificationDropdown =
            NotificationDropdown(NotificationType.ERROR)
        fun createDebug(): NotificationDropdown =
            NotificationDropdown(NotificationType.DEBUG)

        // The names the callers use for each kind of dropdown.
        fun success(): NotificationDropdown = createSuccess()
        fun successDropdown(): NotificationDropdown = createSuccess()
        fun getTextDropdown(): NotificationDropdown = createSuccess()
        fun dropdown(): NotificationDropdown = createSuccess()
        fun info(): NotificationDropdown = createInfo()
        fun notice(): NotificationDropdown = createInfo()
        /**
         * warning has no type of its own and looks the same as an info dropdown.
         */
        fun warning(): NotificationDropdown = createInfo()
        fun getMailInstance(): NotificationDropdown = createInfo()
        fun error(): NotificationDropdown = createError()
        fun errorDropdown(): NotificationDropdown = createError()
        fun getErrorInstance(): NotificationDropdown = createError()
        fun getTitleDropdown(): NotificationDropdown = createError()
        /**
         * getInstance and instance return a new error-type dropdown on each call, not a shared
         * one.
         */
        fun getInstance(): NotificationDropdown = createError()
        fun instance(): NotificationDropdown = createError()
        fun getDropdown(): NotificationDropdown = createError()
        fun getResourceInstance(): NotificationDropdown = createError()
    }

    /**
     * DEBUG dropdowns share the info colour and icon and differ only in reporting isAttached as
     * false.
     */
    enum class NotificationType {
        INFO, ERROR, SUCCESS, DEBUG
    }

    class DropdownBuilder(context: Context, notificationType: NotificationType) {
        /**
         * Initialized before the init block, since Kotlin runs initializers and init blocks in
         * declaration order; init then adds all content to it.
         */
        private val root: RelativeLayout = RelativeLayout(context)
        private val messageView: ValdadexTextView

        private val titleView: ValdadexTextView
        /**
         * Forwards a click to the view that holds root, so the close icon acts like a click on
         * that holder; nothing happens while root has no parent or its parent is not a View.
         */
        private fun performParentClick(view: View) {
            val holder = root.parent as? View
            if (holder != null) {
                holder.performClick()
            }
        }

        fun setMessageRes(@StringRes messageRes: Int): DropdownBuilder {
            messageView.setText(messageRes)
            return this
        }

        /**
         * Null hides the message view, and a non-null text never shows it again; each show method
         * builds a fresh builder, so the view starts visible.
         */
        fun setMessage(text: String?): DropdownBuilder {
            if (text == null) {
                messageView.visibility = View.GONE
            } else {
                messageView.text = text
            }
            return this
        }

        /**
         * A zero resource leaves the title empty instead of being resolved.
         */
        fun setTitleRes(@StringRes titleRes: Int): DropdownBuilder {
            if(titleRes != 0)
                titleView.setText(titleRes)
            return this
        }

        fun setTitle(text: String?): DropdownBuilder {
            titleView.text = text
            return this
        }

        /**
         * Reads the text currently in both views, so every setter must run first. For title "A"
         * and message "B" the hash is that of "AB", which is 2081; title "AB" with an empty
         * message gives the same value. The caller still has to pass the returned root to setView.
         */
        fun build(dropdown: NotificationDropdown): RelativeLayout {
            val title = titleView.text.toString()
            val text = messageView.text.toString()
            dropdown.contentHash = ("" + title + text).hashCode()
            return root
        }

        init {
            @ColorInt var color: Int
            val errorColor = ResourcesCompat.getColor(context.resources, R.color.colorRed, context.theme)
            val infoColor = ResourcesCompat.getColor(context.resources, R.color.colorDarkBlue, context.theme)
            val successColor = ResourcesCompat.getColor(context.resources, R.color.colorWhiteBlue, context.theme)
            val iconRes: Int
            // The type decides the colour and the icon; only ERROR also gives root the
            // errorDropdown id and, further down, the vibration listener. Every type in the enum
            // is matched before the else branch, so the gray fallback with no icon is reached only
            // by a type not listed here.
            if (notificationType == NotificationType.SUCCESS) {
                color = successColor
                iconRes = R.string.iconSuccess
            } else if (notificationType == NotificationType.ERROR) {
                color = errorColor
                iconRes = R.string.iconError
                root.id = R.id.errorDropdown
            } else if(notificationType == NotificationType.INFO || notificationType == NotificationType.DEBUG ){
                color = infoColor
                iconRes = R.string.iconInfo
            } else {
                color = Color.GRAY
                iconRes = 0
            }
            val content = LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL
            // A corner radius of 0 gives square corners.
            content.background = RoundedRectDrawable(color).setCornerRadii(0.0f)
            ViewPaddingHelper.setPadding(10, 10, 10, 10, content)

            // The coloured content box is 400 wide, has a horizontal margin of 20 and is centred
            // in root; its height follows the content.
            root.addView(content, ParamBuilder.newRelative().setSize(400, ViewGroup.LayoutParams.WRAP_CONTENT)
                .marginHorizontal(20)
                .centerHorizontalInParent().layoutParams)

            val topLayout : ViewGroup = RelativeLayout(context)
            content.addView(topLayout,  ParamBuilder.newLinear().matchWidthWrapHeight().layoutParams)

            val icon = ValdadexIcon(context)
            icon.textSize = 14f
            icon.gravity = Gravity.CENTER
            icon.setText(iconRes)
            icon.setTextColor(Color.WHITE)
            topLayout.addView(icon, ParamBuilder.newRelative()
                .setSquare(25)
                .centerVerticalInParent().layoutParams)

            titleView = ValdadexTextView(context)
            titleView.textSize = 15f
            titleView.setTextColor(Color.WHITE)
            titleView.typeface = AppFonts.getSemiBold()
            titleView.ellipsize = TextUtils.TruncateAt.END
            // The right margin of 30 keeps the title clear of the divider and the close icon at
            // the right edge, and long titles end in an ellipsis.
            topLayout.addView(titleView, ParamBuilder.newRelative().wrapContent()
                .rightOf(icon).marginLeft(5)
                    .marginRight(30)
                .centerVerticalInParent().layoutParams)

            val close = ValdadexIcon(context)
            close.textSize = 12f
            close.setText(R.string.iconClose)
            close.setTextColor(Color.WHITE)
            close.gravity = Gravity.CENTER_VERTICAL
            topLayout.addView(close, ParamBuilder.newRelative()
                .setSquare(20)
                .alignParentRight()
                .centerVerticalInParent().layoutParams)
            close.setOnClickListener { view: View -> performParentClick(view) }

            val divider = View(context)
            divider.setBackgroundColor(Color.WHITE)
            divider.alpha = 0.2f
            // A 1 by 20 line at 20% opacity, placed 30 from the right edge, so it sits 10 to the
            // left of the 20-wide close icon.
            topLayout.addView(divider, ParamBuilder.newRelative().setSize(1, 20)
                .marginRight(30).alignParentRight().centerVerticalInParent().layoutParams)

            messageView = ValdadexTextView(context)
            messageView.textSize = 14f
            messageView.setTextColor(Color.WHITE)
            content.addView(messageView, ParamBuilder.newLinear()
                .matchWidthWrapHeight()
                    .marginTop(10)
                    .marginBottom(4)
                    .marginHorizontal(8)
                .layoutParams)
            // Added only for error dropdowns; the listener fires on every attach, so attaching the
            // same view again vibrates again.
            if(notificationType == NotificationType.ERROR) {
                root.addOnAttachStateChangeListener(VibrationListener())
            }
        }

        class VibrationListener : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // API 31 and later get the default vibrator from VibratorManager; older versions
                // use the vibrator service.
                val apiVersion = Build.VERSION.SDK_INT
                val vibrator: Vibrator
                if (apiVersion >= 31) {
                    val manager = v.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibrator = manager.defaultVibrator
                } else {
                    vibrator = v.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                // From API 26 on, this is a single 100 ms pulse at default amplitude. Before that,
                // the pattern waits 0 ms, vibrates for 100 ms, and does not repeat because the
                // repeat index is -1.
                if (apiVersion >= 26) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            100,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    val pattern = longArrayOf(0, 100)
                    vibrator.vibrate(pattern, -1)
                }
            }

            /**
             * Detaching does nothing, so a pulse that has already started is not cancelled.
             */
            override fun onViewDetachedFromWindow(v: View) {}
        }

    }
}
