/*
 * Builds a bottom sheet whose content is the inflated TitleBinding. setupListeners hides the title
 * and negative button, enables closing, and labels the positive button. It also makes the
 * underlined title text open an InfoFragment. The base sheet gets its controller from
 * getController, which returns the fragment-scoped view model.
 */
package app.account

import android.widget.TextView
import androidx.fragment.app.viewModels
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.TitleBinding
import ui.bottomsheet.BaseSheetFragment
import com.valdadex.valdadex.components.InfoFragment

class LinkedInfoFragment : BaseSheetFragment<TitleBinding>() {
    private val viewModel: OptInPushDialogActivity by viewModels()

    override fun setupContent() {
        setBinding(TitleBinding.inflate(inflater))
    }

    override fun setupListeners() {
        setTitle(null)
        setCloseButtonEnabled(true)
        setNegativeButton(null)
        setPositiveButton(getString(R.string.linked_info_button))
        // The cast relies on setupContent having installed a TitleBinding; any other binding type
        // would make it throw ClassCastException.
        val titleText: TextView = (getBinding() as TitleBinding).titleText
        // Flag 8 underlines the text.
        titleText.setPaintFlags(titleText.getPaintFlags() or 8)
        titleText.setDebouncedClickAction { InfoFragment.fromResources(requireContext()).show(getParentFragmentManager(), null) }
    }

    protected override fun getController(): OptInPushDialogActivity {
        return viewModel
    }

    companion object {
        fun newInstance(): LinkedInfoFragment {
            return LinkedInfoFragment()
        }
    }
}
