/*
 * Runs a feedback screen where the user picks a sad or happy face, may type a comment and may tap
 * an underlined support link. Each input goes to FeedbackViewModel as an event. The fragment
 * renders what comes back: one-off events handle the keyboard, links, comment field, dialogs and
 * toasts, while state slices drive the question text, face choice and button enablement. On
 * dismissal it asks a hosting HomeActivity to show an in-app review.
 */
package app.feedback2

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.KeyboardUtils
import app.core.ListenerRegistry
import app.extensions.addAfterTextChangedListener
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt2
import app.resources2.R
import app.ui.binding.ProfileFormBinding
import app.util2.ContextActions
import com.valdadex.valdadex.screens.home.HomeActivity
import push.AppConfig
import ui.shapes.RoundedRectDrawable

class FeedbackFragment : BindingFragment<ProfileFormBinding>() {

    companion object {

        /**
         * Packs the feedback key and listing id into the arguments bundle; the id defaults to 0.
         */
        fun newInstance(feedbackKey: String, itemListingId: Int = 0): FeedbackFragment {
            return FeedbackFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_feature_feedback_key", feedbackKey)
                    putInt("arg_item_listing_id", itemListingId)
                }
            }
        }
    }

    /**
     * Must be assigned before setupViews runs, since setupViews passes it to setKeyboardWatcher
     * and reading an unset lateinit throws.
     */
    lateinit var watcher: ListenerRegistry

    override val viewModel: FeedbackViewModel by viewModels()

    override fun inflateBinding() {
        binding = ProfileFormBinding.inflate(inflater)
    }

    override fun setupViews() {
        setKeyboardWatcher(watcher)
        setTitle(getString(R.ResourceIds2.feedbackTitle))
        setCloseButtonEnabled(true)
        setSubtitle(null)
        setMessage(getString(R.ResourceIds2.feedbackMessage))
        // Buttons start disabled; the isPositiveButtonEnabled observer below is what turns them
        // on.
        setButtonsEnabled(false)

        binding.firstSwitch.setListener { onSadClick() }
        binding.secondSwitch.setListener { onHappyClick() }

        binding.nameField.background = RoundedRectDrawable(
            R.ResourceIdsMain.resourceN.toColorInt2(requireContext())
        )
            .setCornerRadii(0f)
            .setStrokeWidth(1)

        binding.nameField.addAfterTextChangedListener {
            // A null Editable is sent as an empty comment.
            viewModel.onEvent(CommentChangedEvent(it?.toString().orEmpty()))
        }

        binding.firstLabel.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.firstLabel.setDebouncedClickAction { viewModel.onEvent(SupportRequestedEvent) }

        viewModel.events.observe(viewLifecycleOwner) {
            when {
                it == OpenHelpCenterEvent -> KeyboardUtils.hideKeyboard(binding.nameField)
                it == ContactSupportEvent -> ContextActions.openUrl(AppConfig.WebLink.CONTACT.url, requireContext())
                // The comment field and support link stay hidden until the view model asks for
                // them.
                it == ShowCommentEvent -> {
                    binding.nameField.visibility = View.VISIBLE
                    binding.firstLabel.visibility = View.VISIBLE
                }
                it is ShowDialogEvent -> showDialog(it.value)
                it is ShowToastEvent -> showToast(it.value)
            }
        }

        viewModel.selectLiveData(FeedbackState::question)
            .observe(viewLifecycleOwner) {
                binding.secondLabel.setText(it)
            }

        viewModel.selectLiveData(FeedbackState::isSadFaceSelected)
            .observe(viewLifecycleOwner) { isSad ->
                when (isSad) {
                    // When the sad face is chosen, this clicks the other switch if it is
                    // unchecked, then marks the sad switch selected; false mirrors this. Null is
                    // the initial state and leaves both switches alone.
                    true -> {
                        if (!binding.secondSwitch.isChecked) {
                            binding.secondSwitch.callOnClick()
                        }
                        binding.firstSwitch.showSelected()
                    }
                    false -> {
                        if (!binding.firstSwitch.isChecked) {
                            binding.firstSwitch.callOnClick()
                        }
                        binding.secondSwitch.showSelected()
                    }
                    null -> {}
                }
            }

        viewModel.selectLiveData(FeedbackState::isPositiveButtonEnabled)
            .observe(viewLifecycleOwner) { enabled ->
                setButtonsEnabled(enabled)
            }
    }

    private fun onSadClick() {
        viewModel.onEvent(FrownSelectedEvent)
    }

    private fun onHappyClick() {
        viewModel.onEvent(SmileSelectedEvent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The safe cast means any host other than HomeActivity gets no review prompt.
        super.onDismiss(dialog)
        (activity as? HomeActivity)?.showInAppReview()
    }
}
