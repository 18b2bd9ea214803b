/*
 * Shows a bottom sheet listing one attribute's selectable values, with a search field that filters
 * the list. Each slice of the view model's state (the values, the current selection, the filter
 * text and the last action) is observed separately and pushed into the adapter or the sheet. A
 * save or cancel action closes the sheet. Drafts are handed to the hosting activity's listener,
 * and lifecycle events such as saving state and dismissal are reported back to the view model.
 */
package com.valdadex.valdadex.syi.attributes

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiButtonAttributeBottomSheetBinding
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.KeyboardWatcher
import com.valdadex.valdadex.util.extensions.expand
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ButtonsBottomSheet : Hilt_ButtonsBottomSheet() {

    companion object {
        /**
         * The attribute id goes under "ARG_DATA" and a true "ARG_SHEET" flag goes alongside it in
         * the arguments.
         */
        fun newInstance(attributeId: String) = ButtonsBottomSheet().apply {
            arguments = Bundle().apply {
                putString("ARG_DATA", attributeId)
                putBoolean("ARG_SHEET", true)
            }
        }
    }

    override val viewModel by viewModels<ButtonsViewModel>()
    private lateinit var activityListener: ActivityListener
    private lateinit var attributesAdapter: ButtonsBottomSheetAdapter

    @Inject
    lateinit var watcher: KeyboardWatcher

    override fun setBinding() {
        val binding = SyiButtonAttributeBottomSheetBinding.inflate(inflater)
        with(binding.syiButtonAttributeBottomSheetRecycler) {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter is assigned here, so this must run before the observers in setup use
            // attributesAdapter; otherwise the lateinit access throws.
            attributesAdapter = ButtonsBottomSheetAdapter(viewModel)
            adapter = attributesAdapter
        }
        binding.syiButtonAttributeBottomSheetSearch.setTextChangeAction {
            viewModel.onFilter(it)
        }
        binding.syiButtonAttributeBottomSheetSearch.setFocusChangeAction {
            // Only a gain of focus expands the sheet. Losing focus leaves the recycler's height
            // unchanged.
            if (it) expand {
                // Uses the fragment's binding property rather than the local one, and relies on
                // _binding having been assigned by the time the callback runs.
                this@ButtonsBottomSheet.binding.syiButtonAttributeBottomSheetRecycler.minimumHeight = it
            }
        }
        _binding = binding
    }

    override fun setup() {
        setKeyboardWatcher(watcher)
        setPositiveButton(getString(R.string.seller_review_title_error))
        with(viewModel) {
            selectObserve(ButtonAttributeState::buttons).observe(
                viewLifecycleOwner,
                ::setData
            )
            selectObserve(ButtonAttributeState::selectedButtons).observe(
                viewLifecycleOwner,
                ::setSelected
            )
            selectObserve(ButtonAttributeState::filter).observe(viewLifecycleOwner) {
                attributesAdapter.filter.filter(it)
            }
            // Any action other than SAVE or CANCEL is ignored here.
            selectObserve(ButtonAttributeState::buttonStateAction).observe(viewLifecycleOwner) { action ->
                if (action == ButtonAttributeStateAction.SAVE || action == ButtonAttributeStateAction.CANCEL) dismiss()
            }
            saveDraftEvent.observe(viewLifecycleOwner) { draft ->
                activityListener.onSaveContent(draft) { }
            }
            // Called only after every observer above is registered.
            onCreated()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model is notified before the superclass writes outState.
        viewModel.onSaveInstance()
        super.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onDismiss()
        super.onDismiss(dialog)
    }

    private fun setData(buttonsWrapper: ButtonAttributeStateButtons?) {
        val buttons = buttonsWrapper?.buttons ?: return

        setTitle(
            if (buttons.max < 2) {
                buttons.title
            } else {
                val lowercase = buttons.title.lowercase(Locale.getDefault())
                resources.getString(
                    R.string.syi_buttons_attributes_title_sheet,
                    lowercase,
                    buttons.max
                )
            }
        )

        attributesAdapter.setData(buttons.attributeValues)
        // Reapplies the current search text so that newly set data stays filtered.
        attributesAdapter.filter.filter(viewModel.currentState().filter)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) expand()
    }

    private fun setSelected(buttonsWrapper: ButtonAttributeStateSelected?) {
        // A null wrapper or null selection is skipped. Only the value ids reach the adapter.
        val selectedAttributes = buttonsWrapper?.selectedButtons ?: return
        attributesAdapter.setSelected(selectedAttributes.map { it.attributeValueId })
    }
}
