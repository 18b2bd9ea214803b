/*
 * Shows a bottom sheet asking the user to accept marketing push notifications. The text, close
 * button and underlined info link are set once, and the icon, caption and message follow the
 * dialog type in the view model's state. newInstance stores the type in the arguments, where the
 * view model reads it from saved state.
 */
package app.marketingoptin

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.RowBinding
import com.valdadex.valdadex.components.InfoFragment
import dagger.hilt.android.AndroidEntryPoint
import push.OptInPrompts.DialogType
import ui.bottomsheet.BaseSheetFragment

@AndroidEntryPoint
class OptInDialogFragment : BaseSheetFragment<RowBinding>() {

    private val viewModel: OptInViewModel by viewModels()

    override fun setupContent() {
        binding = RowBinding.inflate(inflater)
    }

    override fun setupListeners() {
        title = null
        closeButtonEnabled = true
        setDismissAction(null)
        setMessage(getString(R.string.push_ask_subscribe_first_time_users))
        binding.labelText.run {
            // Underline
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Debouncing keeps rapid taps from stacking several info sheets.
        binding.labelText.setDebouncedClickAction {
            InfoFragment
                .fromResources(requireContext())
                .show(parentFragmentManager, null)
        }

        // Only RECOMMENDATIONS picks the recommendations resources; TIPS and every other type get
        // the tips icon and texts.
        controller.selectLiveData(MarketingOptInState::dialogType).observe(viewLifecycleOwner) { type ->
            binding.run {
                iconImage.setImageResource(if (type == DialogType.RECOMMENDATIONS) R.drawable.ic_push_recommendations else R.drawable.ic_push_tips)
                captionText.setText(if (type == DialogType.RECOMMENDATIONS) R.string.title_task_push_relevant else R.string.title_task_push_valuable)
                valueText.setText(if (type == DialogType.RECOMMENDATIONS) R.string.message_task_push_relevant  else R.string.message_task_push_valuable)
            }
        }
    }

    /**
     * The base sheet drives its presenter through this, so state and lifecycle calls go to the
     * Hilt view model.
     */
    override val controller: OptInViewModel
        get() = viewModel

    companion object {
        fun newInstance(dialogType: DialogType) = OptInDialogFragment().apply {
            // The key must stay "arg_type", because the view model reads this exact key from its
            // SavedStateHandle.
            arguments = Bundle().apply { putParcelable("arg_type", dialogType) }
        }
    }
}
