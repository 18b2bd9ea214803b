/*
 * Builds the feedback dialog's body in code, with a question line picked from a feature key, a sad
 * and a happy face switch, a comment field that starts hidden and a row linking to support.
 * Picking a face records selectedFace, shows the comment field and divider, and turns the buttons
 * into Cancel and Send. Send posts the feedback through FeedbackManager while ActionBlocker stops
 * repeat taps. On success it tags analytics, sets the in-app review flag for a happy choice, shows
 * a notice and dismisses. onDismiss then asks HomeActivity to show the review, so the flag must be
 * set before dismissing.
 */
package com.valdadex.valdadex.screens.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView

import com.evdelix.apimanager.GsonObject
import com.evdelix.toolkit.android.AndroidServices
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.FeedbackManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch
import com.valdadex.valdadex.util.InAppReviewUtil
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Hilt fills the injected inAppReviewUtil field through this annotation; the field is only read
 * inside the send callback.
 */
@AndroidEntryPoint
class FeedbackDialog : Hilt_FeedbackDialog() {

    companion object {
        /**
         * Argument name callers use to pass the feature key; bindView reads it into key, which
         * picks the question and goes with the feedback.
         */
        const val FEATURE_FEEDBACK_KEY = "FEEDBACK_KEY"
    }

    enum class SelectedFace {
        HAPPY,
        SAD,
        NONE,
    }

    private var comment: EditText? = null
    @Inject lateinit var inAppReviewUtil: InAppReviewUtil
    /**
     * This literal stays in use only when the dialog has no arguments bundle; with a bundle that
     * lacks the entry, key becomes FeedbackManager.APP_KEY_PART instead.
     */
    private var key = "android-native-general-"
    private var supportCell: LinearLayout? = null
    /**
     * Written by the face listeners and read when sending; anything other than HAPPY, NONE
     * included, is sent and tracked as negative.
     */
    var selectedFace: SelectedFace = SelectedFace.NONE

    override fun bindView(
        container: ViewGroup,
        savedInstanceState: Bundle?,
    ) {
        super.bindView(container, savedInstanceState)

        // Without a context no views can be built, so the dialog dismisses itself and bindView
        // returns early.
        val context: Context =
            context ?: return dismiss()

        setTitle(R.string.misc_give_feedback_title)

        // For example, a bundle holding "messaging" gives key "messaging" and the messaging
        // question; a null bundle falls through the elvis to the general key.
        key =
            arguments?.getString(FEATURE_FEEDBACK_KEY, FeedbackManager.APP_KEY_PART)
                ?: "android-native-general-"

        val scrollView = NestedScrollView(context)

        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            ViewHelper.animateChanges(this)
        }

        // add question
        linearLayout.addView(
            ValdadexTextView(context).apply {
                // getQuestion returns an empty string for any key it does not list, so an unknown
                // feature key shows a blank question line.
                text = getQuestion(key)
                textSize = 16f
                typeface = ValdadexFont.SEMI_BOLD
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTextColor(R.color.appText.toColorInt(context))
                setPadding(Utils.dpToPx(20), 0, Utils.dpToPx(20), 0)
            },
            ParamBuilder.lin()
                .wrapped()
                .centerHorizontal()
                .marginTop(25)
                .build(),
        )

        // Resize mode shrinks the window when the keyboard opens, so the scroll view can still
        // bring the comment field into view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // add feedback
        comment = EditText(context).apply {
            // Hidden until onFaceSelected runs, so the field only appears once a face has been
            // picked.
            visibility = View.GONE
        }.also { editText ->
            editText.setMinLines(3)
            // The multi-line IME flag makes Enter insert a new line rather than trigger a keyboard
            // action, and sentence caps capitalise each sentence.
            editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
            editText.background = RoundRectDrawable(R.color.leaveFeedbackInputField.toColorInt(context))
                .setCornerRadius(5f)
            editText.setTextColor(R.color.appText.toColorInt(context))
            val padding10 = ViewHelper.px(10f)
            editText.setPadding(padding10, padding10, padding10, padding10)
            editText.setHint(R.string.misc_give_feedback_why)
            editText.gravity = Gravity.START or Gravity.TOP
            editText.textSize = 14f
        }

        // add faces
        val faceScroll = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        // sad is created first so happy's listener can refer to it; sad's own listener is attached
        // afterwards, once happy exists.
        val sad = FaceSwitch(context)
        val happy = FaceSwitch(context).apply {
            setIcon(getString(R.string.icon_happy_face))
            setColors(R.color.appDefinedSuccess.toColorInt(context), R.color.appBackground.toColorInt(context))
            listener = object : FaceSwitch.OnFaceClickListener {
                override fun isClicked() {
                    // Clearing the other face first keeps at most one face switched on, and
                    // selectedFace follows the last face clicked.
                    sad.unClick()
                    onFaceSelected()
                    selectedFace = SelectedFace.HAPPY
                }
            }
        }
        sad.apply {
            setIcon(getString(R.string.icon_sad_face))
            setColors(R.color.appDefinedDanger.toColorInt(context), R.color.appBackground.toColorInt(context))
            listener = object : FaceSwitch.OnFaceClickListener {
                override fun isClicked() {
                    happy.unClick()
                    onFaceSelected()
                    selectedFace = SelectedFace.SAD
                }
            }
        }

        // sad is added first, so it sits on the left with a 20 margin before happy; both are 60 in
        // size.
        faceScroll.addView(sad, ParamBuilder.lin().of(60).marginRight(20).build())
        faceScroll.addView(happy, ParamBuilder.lin().of(60).build())
        linearLayout.addView(
            faceScroll,
            ParamBuilder.lin()
                .center()
                .wrapped()
                .centerHorizontal()
                .marginTop(30)
                .marginBottom(20)
                .build(),
        )

        linearLayout.addView(
            comment,
            ParamBuilder.lin()
                .center()
                .fillWrapped()
                .centerHorizontal()
                .marginX(15)
                .build(),
        )

        // The whole row is the tap target, opening the configured contact link in place of leaving
        // feedback in the dialog.
        supportCell =
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.END
                setOnClickListener {
                    AndroidServices.openURL(ConfigManager.Links.CONTACT.link, context)
                }
                setPadding(0, 15.toPx, 0, 15.toPx)
            }

        supportCell?.addView(
            ValdadexTextView(context).apply {
                setText(R.string.misc_give_feedback_support)
                typeface = ValdadexFont.SEMI_BOLD
                textSize = 12f
                setTextColor(R.color.appDefinedPrimaryDarkMode.toColorInt(context))
            },
            ParamBuilder.lin()
                .wrapped()
                .build(),
        )

        supportCell?.addView(
            AppCompatImageView(context).apply {
                setImageResource(R.drawable.ic_arrow_next)
                setColorFilter(R.color.appDefinedPrimaryDarkMode.toColorInt(context))
            },
            ParamBuilder.lin()
                .of(16)
                .marginLeft(8)
                .marginRight(15)
                .build(),
        )

        linearLayout.addView(
            supportCell,
            ParamBuilder.frm()
                .fillWrapped()
                .build(),
        )
        // The scroll view holds this single vertical layout, so the content scrolls when the
        // keyboard shrinks the window.
        scrollView.addView(linearLayout, ParamBuilder.frm().centerHorizontal().fillWrapped().build())

        container.addView(scrollView)
    }

    /**
     * Runs on each face click; repeat calls set the same visibility and buttons again, so
     * switching faces changes nothing here.
     */
    private fun onFaceSelected() {
        // clear support cell background
        supportCell?.setBackgroundResource(0)

        // show comment input and divider
        comment?.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE

        // update buttons
        setLeftButton(R.string.misc_give_feedback_cancel)
        setRightButton(R.string.misc_give_feedback_send)
    }

    private fun getQuestion(key: String): String = when (key) {
        "android-native-general-" -> getString(R.string.feedback_question_app)
        "image-search" -> getString(R.string.feedback_question_image_search)
        "messaging" -> getString(R.string.feedback_question_messaging)
        else -> ""
    }

    /**
     * Cancel closes without sending; onDismiss still runs and can show the review only if the flag
     * was already set.
     */
    override fun onLeftClick() {
        dismissDialog()
    }

    /**
     * The blocker is taken before the request and released only at the end of the callback, on
     * success and on failure alike, so a second tap while sending returns at once.
     */
    override fun onRightClick() {
        // Prevent double submit
        if (com.evdelix.toolkit.util.ActionBlocker.blocked()) return
        com.evdelix.toolkit.util.ActionBlocker.block()

        setRightButtonLoading(true)
        val feedback = comment?.text.toString()

        // track analytics
        val map = HashMap<String, String>()
        // A logged-in user with no current user gives the alias "null", since toString is called
        // on the nullable value; logged-out users are tagged "Unknown".
        map["Logged In"] = AccountManager.getInstance().isLoggedIn().toString()
        map["Alias"] =
            if (AccountManager.getInstance().isLoggedIn()) AccountManager.getInstance().currentUser?.alias.toString() else "Unknown"
        map["Device Id"] = com.evdelix.toolkit.device.DeviceDetails.getDeviceInfo(context).deviceId
        // No face selected is reported as "Negative", the same as the sad face.
        map["Type"] =
            if (selectedFace == SelectedFace.HAPPY) "Positive" else "Negative"
        map["Comment Length"] = feedback.length.toString()

        // The boolean after the feedback text is true only for the happy face, matching the Type
        // value tracked above.
        FeedbackManager.instance
            .placeFeedback(
                key,
                getString(R.string.misc_give_feedback_question),
                feedback,
                selectedFace == SelectedFace.HAPPY,
                true,
                object : ValdadexCallback() {
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?,
                    ) {
                        // Analytics are tagged only after the server accepts the feedback, so
                        // failed sends leave no event.
                        if (success) {
                            AnalyticsManager.tagEvent("App Feedback", map)

                            // This is set before dismissDialog so the flag is already true when
                            // onDismiss calls showInAppReview on HomeActivity.
                            if (selectedFace === SelectedFace.HAPPY) {
                                // notify homescreen the review should be triggered
                                inAppReviewUtil.setShowInAppReview(true)
                            }
                            NotificationDropdown.success().show(
                                R.string.misc_give_feedback_success,
                                activity,
                            )

                            dismissDialog()
                        } else {
                            // On failure the dialog stays open with the typed comment kept, so the
                            // user can tap Send again once the blocker is released below.
                            NotificationDropdown.error().show(
                                R.string.misc_give_feedback_failure,
                                activity,
                            )
                        }
                        setRightButtonLoading(false)
                        com.evdelix.toolkit.util.ActionBlocker.release()
                    }
                },
            )
    }

    /**
     * Runs on every dismissal, whether after Cancel or after a successful send, and calls
     * showInAppReview only when the host is HomeActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity?
            homeActivity!!.showInAppReview()
        }
    }
}
